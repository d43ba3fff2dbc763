package com.bytedance.ies.xelement

import android.content.Context
import android.view.View
import android.widget.ScrollView
import com.zenlafen.tasm.behavior.LynxContext

/** The x-bounce-view element: a scroll view whose content springs back when pulled past its edges. */
class LynxBounceView(context: LynxContext) : LynxScrollView(context) {

    override fun createView(context: Context?): ScrollView =
        super.createView(context).apply { overScrollMode = View.OVER_SCROLL_ALWAYS }
}
