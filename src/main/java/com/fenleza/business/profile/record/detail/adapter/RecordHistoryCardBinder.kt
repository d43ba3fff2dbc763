/*
 * Binds each RecordHistoryCardData into item_record_history_card and sends the card's taps to the
 * record view model. The multi-select state, the selected flag and the selection index are read
 * from the item at bind time, so a change only appears once the card is rebound with an updated
 * item. Both click listeners are set again on every bind, so a recycled card always acts on its
 * current item.
 */
package com.fenleza.business.profile.record.detail.adapter

import android.view.View
import butterfly.api.aigc.creation.kotlin.ImageStatus
import com.fenleza.business.profile.R
import com.fenleza.business.profile.record.detail.RecordHistoryViewModel
import com.fenleza.business.profile.record.detail.widget.RecordHistoryCardScanView
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.record.IRecordService
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData
import com.bytedance.flow.butterfly.record.detail.isProcessing
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * One generated image of a record: its cover, its progress while it is generated, and in
 * multi-select its place in the selection. A tap opens the image's preview, or in multi-select
 * selects it; a long press starts multi-select with it.
 */
class RecordHistoryCardBinder(private val viewModel: RecordHistoryViewModel?) :
    BaseRecordItemBinder<RecordHistoryCardData>() {

    override fun getLayoutResId(): Int = R.layout.item_record_history_card

    override fun bindItem(holder: VideoViewHolder, item: RecordHistoryCardData) {
        val image = item.coverImg
        holder.containerView.findViewById<SimpleDraweeView>(R.id.card_cover)?.loadSmallImage(image?.img)
        // A video is bound only when the cover image has one.
        image?.video?.let { holder.bindVideo(it) }
        val scanView = holder.containerView.findViewById<RecordHistoryCardScanView>(R.id.card_scan_view)
        // A processing image shows the scan view's loading state, with the image bound to it. For
        // any other image, the scan view is hidden.
        if (image?.isProcessing() == true) {
            scanView?.showLoading()
            scanView?.bindImage(image)
        } else {
            scanView?.hide()
        }
        holder.containerView.findViewById<TuxTextView>(R.id.card_select_index)?.run {
            if (item.isMultiSelectEnabled) visible() else gone()
            // The selection index is shown 1-based, so a selectedIndex of 0 reads "1". A card that
            // is not selected shows empty text.
            text = if (item.isSelected) (item.selectedIndex + 1).toString() else ""
        }
        holder.containerView.setDebouncedClickListener {
            if (item.isMultiSelectEnabled) {
                // Passes the opposite of the card's current state, so each tap moves the card into
                // or out of the selection.
                viewModel?.toggleSelectImage(image, !item.isSelected)
            } else if (image?.imgStatus == ImageStatus.Succeed) {
                ServiceLocator.getService(IRecordService::class)?.openPreviewPage(
                    it.context,
                    IRecordService.RecordPreviewEnterParams(defaultData = item, enterFrom = "work_history")
                )
            }
        }
        holder.containerView.setOnLongClickListener {
            // Returns false, leaving the long press unconsumed, when multi-select is already on or
            // the image has not succeeded. Otherwise the long press starts multi-select with this
            // image.
            if (item.isMultiSelectEnabled || image?.imgStatus != ImageStatus.Succeed) return@setOnLongClickListener false
            viewModel?.setMultiSelectMode(true, image)
            true
        }
    }
}
