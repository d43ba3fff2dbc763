package com.bytedance.ies.xelement.viewpager.childitem

import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.view.UIView

/** The element x-viewpager-item: one page of a view pager. */
class LynxViewpagerItem(context: LynxContext) : UIView(context)
