package com.bytedance.ies.xelement

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.UIGroup

/** The x-scroll-view element: its children, one under another, in a vertical scroll view. */
open class LynxScrollView(context: LynxContext) : UIGroup<ScrollView>(context) {

    override fun createView(context: Context?): ScrollView = ScrollContainer(context!!)

    /** A scroll view holds one child: the element's children go into the column it scrolls. */
    class ScrollContainer(context: Context) : ScrollView(context) {
        private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

        init {
            super.addView(column, -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        override fun addView(child: View, index: Int) = column.addView(child, index)

        override fun removeView(view: View) = column.removeView(view)
    }
}
