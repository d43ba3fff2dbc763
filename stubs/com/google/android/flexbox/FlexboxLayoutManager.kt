package com.google.android.flexbox

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for Google's flexbox library (not served here): a RecyclerView layout manager that lays
 * its items out in rows, from the start, each at its own measured size, starting a new row when an
 * item no longer fits (with [FlexWrap.WRAP]).
 */
open class FlexboxLayoutManager(context: Context) : RecyclerView.LayoutManager() {
    var flexDirection: Int = FlexDirection.ROW
    var flexWrap: Int = FlexWrap.NOWRAP
    var justifyContent: Int = JustifyContent.FLEX_START

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val right = width - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            if (flexWrap == FlexWrap.WRAP && x > paddingLeft && x + w > right) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }
}
