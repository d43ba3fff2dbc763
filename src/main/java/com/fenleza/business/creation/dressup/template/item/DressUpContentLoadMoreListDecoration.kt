/*
 * Spaces a RecyclerView's items by giving each one after the first an 8dp left offset; position 0,
 * and -1 for a view with no adapter position, get none.
 */
package com.fenleza.business.creation.dressup.template.item

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.util2.DimensionUtils

/** A template's row of dressings, 8dp apart. */
class DressUpContentLoadMoreListDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position > 0) DimensionUtils.dpToPx(8) else 0
    }
}
