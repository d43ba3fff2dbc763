/*
 * Binds one selected image in the horizontal strip of the multi-select bar. It finds the thumbnail
 * and root views, sets the root's side margins from the item's position, makes a tap call
 * toggleSelectImage on the shared view model, and loads the cover image.
 */
package com.fenleza.business.profile.record.detail.adapter

import android.widget.RelativeLayout
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.record.detail.RecordHistoryViewModel
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 多选模式下图片的Binder
 * 简化UI：只展示图片
 */
class RecordHistoryMultiSelectItemBinder(
    private val viewModel: RecordHistoryViewModel
) : LayoutViewBinder<RecordHistoryMultiSelectItem>() {

    override fun getLayoutResId2(): Int = ProfileResources.Layout2.item_record_history_multi_select

    override fun bindItem(
        holder: KotlinViewHolder,
        item: RecordHistoryMultiSelectItem
    ) {
        // If either view is missing, binding stops here and the holder keeps whatever it showed
        // before.
        val ivThumbnail = holder.containerView?.findViewById<SimpleDraweeView>(ProfileResources.Id.iv_thumbnail) ?: return
        val rlRoot = holder.containerView?.findViewById<RelativeLayout>(ProfileResources.Id.rl_root) ?: return

        // 设置第一张和最后一张图片的marginStart和marginEnd
        val isFirstItem = holder.bindingAdapterPosition == 0
        // With three items, positions 0, 1 and 2 get start/end margins of 12/4, 4/4 and 4/12 dp; a
        // lone item gets 12 dp on both sides.
        val isLastItem = holder.bindingAdapterPosition == getItems().size - 1
        val marginStart = if (isFirstItem) DimensionUtils.dpToPx(12) else DimensionUtils.dpToPx(4)
        val marginEnd = if (isLastItem) DimensionUtils.dpToPx(12) else DimensionUtils.dpToPx(4)
        rlRoot.setMargins(left = marginStart, right = marginEnd)

        ivThumbnail.setOnClickListener { viewModel.toggleSelectImage(item.coverImg, false) }
        // 加载图片
        ivThumbnail.loadSmallImage(item.coverImg?.img)
    }

}
