package com.bytedance.ies.xelement.viewpager.childitem

import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.view.UIView

/** The element x-foldview-slot-ng: the content of a fold view, scrolling under its header and toolbar. */
open class LynxFoldSlot(context: LynxContext) : UIView(context)
