package com.bytedance.ies.xelement

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.UIGroup

/** The nested-scroll-view element: its children in a column that scrolls inside a scrolling parent. */
class LynxNestedScrollView(context: LynxContext) : UIGroup<NestedScrollView>(context) {

    override fun createView(context: Context?): NestedScrollView = NestedContainer(context!!)

    /** A nested scroll view holds one child: the element's children go into its column. */
    class NestedContainer(context: Context) : NestedScrollView(context) {
        private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

        init {
            isNestedScrollingEnabled = true
            super.addView(column, -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        override fun addView(child: View, index: Int) = column.addView(child, index)

        override fun removeView(view: View) = column.removeView(view)
    }
}
