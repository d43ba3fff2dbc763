package com.bytedance.ies.xelement.viewpager.foldview

import com.bytedance.ies.xelement.viewpager.LynxFoldView
import com.zenlafen.tasm.behavior.LynxContext

/** The x-foldview-ng element: the fold view, whose bar clips the toolbar as the toolbar asks. */
class LynxFoldViewNG(context: LynxContext) : LynxFoldView(context) {

    /** The toolbar's overflow: hidden clips what sticks out of the bar, visible lets it show. */
    fun onToolbarOverflowChanged(overflowHidden: Boolean) {
        appBar.clipChildren = overflowHidden
        appBar.clipToPadding = overflowHidden
    }
}
