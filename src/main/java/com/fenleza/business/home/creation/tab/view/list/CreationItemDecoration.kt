/*
 * Spaces grid items by the kind of data bound at each position. Block titles sit 2dp higher with
 * 2dp below them, templates get 4dp on every side, and anything else keeps the offsets it came in
 * with.
 */
package com.fenleza.business.home.creation.tab.view.list

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenleza.business.home.creation.tab.item.BlockTitleItem
import com.fenleza.business.home.creation.tab.item.CreationUGCTemplateItem
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.util2.dpToPxInt

class CreationItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // getOrNull turns a position of -1 or one past the end into null, as does an adapter that
        // is not a MultiTypeAdapter; a null item falls to the empty else branch.
        val item = (parent.adapter as? MultiTypeAdapter)?.items?.getOrNull(position)
        when (item) {
            is BlockTitleItem -> {
                outRect.top = -2.dpToPxInt()
                outRect.bottom = 2.dpToPxInt()
                outRect.left = 0
                outRect.right = 0
            }

            is CreationUGCTemplateItem -> {
                outRect.left = 4.dpToPxInt()
                outRect.right = 4.dpToPxInt()
                outRect.top = 4.dpToPxInt()
                outRect.bottom = 4.dpToPxInt()
            }

            else -> {}
        }
    }
}
