// Stands in for Google's flexbox library (com.google.android.flexbox): a list's layout manager that
// puts the items in rows from the start (FlexDirection.ROW), wrapping to a new row when the next one
// does not fit (FlexWrap.WRAP); other directions, no wrap and other justifications are laid out the same.
package com.google.android.flexbox

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

open class FlexboxLayoutManager(context: Context) : RecyclerView.LayoutManager() {

    var flexDirection: Int = FlexDirection.ROW
    var flexWrap: Int = FlexWrap.WRAP
    var justifyContent: Int = JustifyContent.FLEX_START

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val maxWidth = width - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            val left = paddingLeft + x + lp.leftMargin
            val top = paddingTop + y + lp.topMargin
            layoutDecorated(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view))
            x += w
            rowHeight = max(rowHeight, h)
        }
    }
}
