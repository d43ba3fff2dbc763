/*
 * Sets the horizontal spacing between list items. Views of type CreationStyleContainer get -18dp
 * on every side so neighbours overlap, except that the first item gets no left inset and the last
 * item gets a right inset of 0. Other views get 16dp at the two outer ends of the list and 4dp
 * everywhere else.
 */
package com.fenleza.business.home.creation.tab.view.list

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.util2.DimensionUtils.dpToPx

class CreationHorizontalItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val isCreationStyle = view is CreationStyleContainer
        val position = parent.getChildAdapterPosition(view)
        if (isCreationStyle) {
            if (position != 0) {
                outRect.left = dpToPx(-18)
            }
            // The last-item test is false when the adapter is null, so in that case the view takes
            // the -18dp branch.
            outRect.right = if (parent.adapter?.run { (position + 1) == itemCount } == true) {
                0
            } else {
                dpToPx(-18)
            }
            outRect.bottom = dpToPx(-18)
            outRect.top = dpToPx(-18)
        } else {
            outRect.left = if (position == 0) {
                dpToPx(16)
            } else {
                // Two middle items therefore sit 4 + 4 = 8dp apart.
                dpToPx(4)
            }
            outRect.right = if (parent.adapter?.run { (position + 1) == itemCount } == true) {
                dpToPx(16)
            } else {
                dpToPx(4)
            }
        }
    }
}
