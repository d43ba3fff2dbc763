/*
 * Sets the spacing for record history rows by finding each child's item in a MultiTypeAdapter and
 * choosing gaps by its data class. Every row gets 4dp on the left and right. Cards get 4dp above
 * and below. Expand rows get 8dp above when first, 14dp otherwise, and 6dp below. Prompt rows get
 * 16dp below. With any other adapter, outRect is left unchanged.
 */
package com.fenleza.business.profile.record.detail.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenleza.business.profile.record.detail.model.RecordHistoryExpandData
import com.fenleza.business.profile.record.detail.model.RecordHistoryPromptData
import com.bytedance.flow.butterfly.record.detail.RecordHistoryBaseData
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.util2.DimensionUtils

class RecordHistoryItemDecoration : RecyclerView.ItemDecoration() {

    companion object {
        private val ITEM_GAP = DimensionUtils.dpToPx(4)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter
        if (adapter is MultiTypeAdapter) {
            outRect.left = DimensionUtils.dpToPx(4)
            outRect.right = DimensionUtils.dpToPx(4)
            // A child with no adapter position gives -1, which getOrNull turns into null, so only
            // the side insets apply.
            val position = parent.getChildAdapterPosition(view)

            val itemData = adapter.items?.getOrNull(position) as? RecordHistoryBaseData
            if (itemData is RecordHistoryCardData) {
                outRect.top = ITEM_GAP
                outRect.bottom = ITEM_GAP
            }
            if (itemData is RecordHistoryExpandData) {
                outRect.top = if (position == 0) {
                    DimensionUtils.dpToPx(8)
                } else {
                    DimensionUtils.dpToPx(14)
                }
                outRect.bottom = DimensionUtils.dpToPx(6)
            }
            if (itemData is RecordHistoryPromptData) {
                outRect.bottom = DimensionUtils.dpToPx(16)
            }
        }
    }
}
