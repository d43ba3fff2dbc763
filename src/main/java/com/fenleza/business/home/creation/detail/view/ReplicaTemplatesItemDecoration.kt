package com.fenleza.business.home.creation.detail.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.util2.DimensionUtils

/**
 * The replica templates page's two-column grid: 12dp at the screen's sides and 8dp between the
 * columns and the rows, as its cells size themselves.
 */
class ReplicaTemplatesItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 2
        val column = position % spanCount
        val side = DimensionUtils.dpToPx(12)
        val half = DimensionUtils.dpToPx(4)
        outRect.left = if (column == 0) side else half
        outRect.right = if (column == spanCount - 1) side else half
        outRect.top = if (position < spanCount) DimensionUtils.dpToPx(8) else 0
        outRect.bottom = DimensionUtils.dpToPx(8)
    }
}
