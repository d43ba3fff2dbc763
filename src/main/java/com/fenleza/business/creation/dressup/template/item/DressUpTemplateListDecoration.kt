/*
 * Gives each item after the first a 12dp top offset, so stacked rows are spaced with no gap above
 * the first; a view with no adapter position gets none.
 */
package com.fenleza.business.creation.dressup.template.item

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.util2.DimensionUtils

/** The template list's rows, 12dp apart. */
class DressUpTemplateListDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position > 0) DimensionUtils.dpToPx(12) else 0
    }
}
