package com.bytedance.ies.xelement.viewpager.childitem

import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.view.UIView

/** The element x-foldview-header: the part of a fold view that folds away as its content scrolls up. */
class LynxFoldHeader(context: LynxContext) : UIView(context)
