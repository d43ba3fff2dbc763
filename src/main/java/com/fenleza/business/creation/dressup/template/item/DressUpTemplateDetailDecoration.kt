/*
 * Offsets a two-column grid: odd positions, the right column, get an 8dp left gap, and positions
 * from 2 on get 8dp above, so the first row has no top gap.
 */
package com.fenleza.business.creation.dressup.template.item

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.util2.DimensionUtils

/** The detail's two-column grid: 8dp between columns and rows. */
class DressUpTemplateDetailDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position % 2 == 1) DimensionUtils.dpToPx(8) else 0
        outRect.top = if (position >= 2) DimensionUtils.dpToPx(8) else 0
    }
}
