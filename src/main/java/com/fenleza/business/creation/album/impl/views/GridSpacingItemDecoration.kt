/*
 * Adds spacing between grid cells: a left gap except in the first column, and a top gap except in
 * the first row.
 */
package com.fenleza.business.creation.album.impl.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
  ) {
    // Any exception is swallowed, leaving the offsets unchanged.
    runCatching {
      val position = parent.getChildAdapterPosition(view)
      val layoutManager = parent.layoutManager
      val spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
      // With spanCount 4, position 5 gets column 1, so both left and top get spacing; position 0
      // gets none.
      val column = position % spanCount
      outRect.left = if (column == 0) 0 else spacing
      outRect.top = if (position >= spanCount) spacing else 0
    }
  }
}
