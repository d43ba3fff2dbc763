package com.bytedance.ies.xelement

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenlafen.tasm.behavior.LynxContext
import com.zenlafen.tasm.behavior.ui.UIGroup

/**
 * The x-refresh-view element: its children (an x-refresh-header, the content, an x-refresh-footer)
 * in a column that the user pulls down to refresh.
 */
class LynxPullRefreshView(context: LynxContext) : UIGroup<SwipeRefreshLayout>(context) {

    override fun createView(context: Context?): SwipeRefreshLayout = RefreshContainer(context!!)

    /** The refresh layout pulls one child: the element's children go into that column. */
    class RefreshContainer(context: Context) : SwipeRefreshLayout(context) {
        private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

        init {
            super.addView(column, -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        // The refresh layout's constructor adds its progress circle before the column exists.
        @Suppress("SENSELESS_COMPARISON")
        override fun addView(child: View, index: Int) {
            if (column == null) super.addView(child, index) else column.addView(child, index)
        }

        override fun removeView(view: View) = column.removeView(view)
    }
}
