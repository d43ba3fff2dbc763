package com.fenleza.business.creation.publish.assem

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.flow.butterfly.util2.dpToPx

/**
 * Gives the first and last items a 20dp edge margin and separates the others by [spacing].
 */
class RecommendItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * An adapter position of 0 gets the 20dp left edge and every other item gets no left offset,
     * so the gap between two items is only the earlier item's right offset.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        try {
            val position = parent.getChildAdapterPosition(view)
            val isFirst = position == 0
            outRect.left = if (isFirst) 20.dpToPx else 0
            val isEnd = parent.adapter?.let {
                // With 5 items, position 4 is the end. A single item gets 20dp on both sides. With
                // no adapter, the item gets [spacing].
                position + 1 == it.itemCount
            } ?: false
            outRect.right = if (isEnd) 20.dpToPx else spacing
        } catch (e: Throwable) {
            //ignore
        }
    }
}
