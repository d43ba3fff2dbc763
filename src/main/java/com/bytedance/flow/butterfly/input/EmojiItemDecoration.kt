/*
 * Item decoration that gives only first-row cells a top offset equal to spacing. The row is found
 * by dividing the adapter position by the grid's span count, or by 1 without a grid.
 */
package com.bytedance.flow.butterfly.input

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class EmojiItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any failure while computing the offset is swallowed, leaving outRect unchanged.
        runCatching {
            val position = parent.getChildAdapterPosition(view)
            val gridLayoutManager = parent.layoutManager as? GridLayoutManager
            val row = position / (gridLayoutManager?.spanCount ?: 1)
            outRect.top = if (row == 0) spacing else 0
        }
    }
}
