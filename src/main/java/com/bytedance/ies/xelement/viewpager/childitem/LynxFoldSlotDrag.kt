package com.bytedance.ies.xelement.viewpager.childitem

import com.zenlafen.tasm.behavior.LynxContext

/** The element x-foldview-slot-drag-ng: the part of a fold view's content by which the user drags it. */
class LynxFoldSlotDrag(context: LynxContext) : LynxFoldSlot(context)
