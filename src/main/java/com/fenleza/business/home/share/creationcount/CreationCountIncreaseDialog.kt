/*
 * Shows a bottom sheet listing creation records in a horizontal row; one can be picked and shared,
 * and pulling the row left opens a recent-records album with more choices. The companion show sets
 * the count and records on a new instance. onViewCreated then reads them to fill the title and the
 * list, wires the share button to the binder's selectedPosition, and ties exposure tracking to the
 * same records. Shares from the button and from the album both go through shareImage, and a
 * ShareSuccessEvent closes the album and this sheet.
 */
package com.fenleza.business.home.share.creationcount

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.extension.isVideoCreationImage
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsActivity
import com.bytedance.flow.butterfly.imageviewer.setColorPlaceholder
import com.bytedance.flow.butterfly.livedatabus.i.ShareSuccessEvent
import com.bytedance.flow.butterfly.livedatabus.observeEvent
import com.bytedance.flow.butterfly.mob.ExposureHelper
import com.bytedance.flow.butterfly.recyclerview.multitype.KotlinViewHolder
import com.bytedance.flow.butterfly.recyclerview.multitype.MultiTypeAdapter
import com.bytedance.flow.butterfly.recyclerview.multitype.binder.LayoutViewBinder
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.service.ShareCallback
import com.bytedance.flow.butterfly.utils.getCreationImageUrl
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.DimensionUtils.dpToPx
import com.bytedance.flow.butterfly.widget.LoadingDialog
import com.bytedance.flow.butterfly.widget.PullLeftToLoadMoreLayout
import com.bytedance.flow.butterfly.widget.recyclerView.FixedLinearLayoutManager
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.button.TuxButton
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.home.R
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONObject

class CreationCountIncreaseDialog : BottomSheetDialogFragment() {
    /**
     * Set only by show and formatted into the title in onViewCreated; it stays 0 if the instance
     * was not built by show.
     */
    private var increaseCount = 0
    /**
     * A null list shows an empty row; the exposure generator and lookup in onViewCreated also read
     * this list by position and id.
     */
    private var records: List<CreationRecord>? = null

    /**
     * Kept so a ShareSuccessEvent can also dismiss the album; it stays null if the album service
     * is absent, and each left pull replaces it.
     */
    private var albumFragment: DialogFragment? = null

    /**
     * Declared inner so its click handler can call the dialog's private trackClickShareItem.
     */
    private inner class CreationRecordBinder : LayoutViewBinder<CreationRecord>() {

        /**
         * Three cells share the screen width left after fixed dp gaps, and height is width times
         * 4/3. For example, at density 1 on a 360 px screen: (360 - 32 - 7 - 20 - 25) / 3 = 92, so
         * the height is 122 after truncating 122.67.
         */
        private val itemWidth = (ScreenUtils.getSystemScreenWidth() - dpToPx(32) - dpToPx(7) - dpToPx(10) * 2 - dpToPx(25)) / 3
        private val itemHeight = (itemWidth * 4f / 3).toInt()

        /**
         * Adapter position of the highlighted cell. It starts at 0, so the first record is
         * preselected, and the share button reads it directly.
         */
        var selectedPosition = 0

        override fun getLayoutResId2(): Int = R.layout.business_home_view_holder_creation_record

        override fun bindItem(holder: KotlinViewHolder, item: CreationRecord) {
            holder.itemView.findViewById<SimpleDraweeView>(R.id.privacyBtn_mine)?.apply {
                this.setColorPlaceholder()
                // Only the record's first image is shown as the thumbnail.
                val image = item.creationImgs.firstOrNull()
                this.setImageURI(image?.getCreationImageUrl())
            }

            holder.itemView.setOnClickListener {
                // Both the old and new positions are refreshed so the old cell loses its border
                // and the new one gains it, because the look is decided only in bindItem.
                val old = selectedPosition
                selectedPosition = holder.bindingAdapterPosition
                requireAdapter().notifyItemChanged(old)
                requireAdapter().notifyItemChanged(selectedPosition)
                trackClickShareItem(item)
            }

            val itemView = holder.itemView
            // The cell is 10dp wider and 6dp taller than the image area, which leaves room for the
            // 3dp inset applied when selected.
            itemView.setViewSize(itemWidth + dpToPx(10), itemHeight + dpToPx(6))

            // Both branches set the border and margins because holders are recycled; without the
            // else branch, a reused view would keep the selected look.
            if (selectedPosition == holder.bindingAdapterPosition) {
                holder.itemView.findViewById<FrameLayout>(R.id.fl_record_selected_border)?.setBackgroundResource(R.drawable.business_home_bg_creation_record_selected_border)
                holder.itemView.findViewById<SimpleDraweeView>(R.id.privacyBtn_mine)?.apply {
                    this.setMargins(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3))
                } ?: return
            } else {
                holder.itemView.findViewById<FrameLayout>(R.id.fl_record_selected_border)?.background = null
                holder.itemView.findViewById<SimpleDraweeView>(R.id.privacyBtn_mine)?.apply {
                    this.setMargins(0, 0, 0, 0)
                } ?: return
            }
        }

    }

    /**
     * One binder instance is shared with the share button, which reads this binder's items and
     * selectedPosition.
     */
    private val recordBinder = CreationRecordBinder()

    private val adapter = MultiTypeAdapter().apply {
        register(CreationRecord::class, recordBinder)
    }

    /**
     * Skips a null record. image_uri falls back to an empty string, and template_id and image_id
     * come from the first entries. A null value leaves that key out, because JSONObject.put
     * removes a name given null.
     */
    private fun trackClickShareItem(record: CreationRecord?) {
        record ?: return
        CommonEventTracker.trackWithContext("click_share_item", JSONObject().apply {
            put("work_id", record.workId)
            put("record_id", record.recordId)
            put("image_uri", record.image?.imageUri ?: "")
            put("template_type", 0)
            put("template_source_type", 0)
            put("template_id", record.templateId?.firstOrNull())
            put("image_id", record.creationImgs.firstOrNull()?.imgId)
            put("share_content_source", "self_created_img")
        }, context = context)
    }

    /**
     * Same fields as click_share_item, but image_id comes from the image actually being shared
     * rather than the record's first image.
     */
    private fun trackClickShare(record: CreationRecord?, image: CreationImage?) {
        record ?: return
        image ?: return
        CommonEventTracker.trackWithContext("click_share", JSONObject().apply {
            put("work_id", record.workId)
            put("record_id", record.recordId)
            put("image_uri", record.image?.imageUri ?: "")
            put("template_type", 0)
            put("template_source_type", 0)
            put("template_id", record.templateId?.firstOrNull())
            put("image_id", image.imgId)
            put("share_content_source", "self_created_img")
        }, context = context)
    }

    /**
     * Returns without sharing or tracking when the record, image or activity is missing. If only
     * the share service is absent, no share opens but click_share is still logged.
     */
    private fun shareImage(record: CreationRecord?, image: CreationImage?, callback: ShareCallback?) {
        record ?: return
        image ?: return

        val activity = activity ?: return
        ServiceLocator.getService(IShareService::class)?.jumpShareCreation(
            activity,
            null,
            record = record,
            id = image.imgId,
            params = JSONObject().apply {
                put("share_content_source", "self_created_img")
                put("share_motivation", "quota_acquire")
                // work_id here is taken from the image, while the tracking events use the record's
                // workId.
                put("work_id", image.workId)
                put("record_id", record.recordId)
                put("image_uri", image.img.imageUri)
                put("template_id", record.templateId?.getOrNull(0))
                put("artwork_author_uid", "0")
                put("artwork_id", "0")
                put("image_id", image.imgId)
                put("audit_code", "0")
            },
            callback = callback,
        )
        trackClickShare(record, image)
    }

    /**
     * image_type is 2 for video creation images and 1 otherwise; the demo type names the source,
     * either list or gallery.
     */
    private fun trackExposeGeneratedImage(record: CreationRecord?, image: CreationImage?, quotaLimitItemDemoType: String) {
        record ?: return
        image ?: return
        CommonEventTracker.trackWithContext("expose_generated_image", JSONObject().apply {
            put("work_id", record.workId)
            put("record_id", record.recordId)
            put("image_uri", record.image?.imageUri ?: "")
            put("template_id", record.templateId?.firstOrNull())
            put("image_id", image.imgId)
            put("quota_limit_item_demo_type", quotaLimitItemDemoType)
            put("image_type", if (image.isVideoCreationImage()) 2 else 1)
        }, context = context)
    }

    /**
     * Lazy, so the ExposureHelper is built on the first getTracker call in onViewCreated rather
     * than when the fragment is constructed.
     */
    private val trackerLazy = lazy { ExposureHelper(this, "creation_count_increase_dialog") }

    private fun getTracker() = trackerLazy.value

    /**
     * Needs the dialog and its design_bottom_sheet view, so it must run after the dialog exists;
     * it is called from onViewCreated. Dragging the sheet to hidden dismisses the fragment.
     */
    private fun setupBottomSheet() {
        val dialog = dialog ?: return
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissAllowingStateLoss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Only the first selected record and image pair is shared; an empty selection reaches
     * shareImage with nulls and does nothing. Each album share gets its own loading dialog, shown
     * before sharing and dismissed on success or failure.
     */
    private fun openAlbum() {
        val activity = context.findFragmentActivity() ?: return
        albumFragment = ServiceLocator.getService(IAlbumService::class)?.showRecentRecordAlbumForShare(
            activity.supportFragmentManager,
            (activity as? BaseStatisticsActivity)?.getPageName() ?: "",
            onSelectedCallback = {
                val record = it.firstOrNull()?.first
                val image = it.firstOrNull()?.second
                shareImage(record, image, object : ShareCallback {
                    // Held strongly by the callback, so the loading dialog stays alive until used.
                    private val loadingDialog = LoadingDialog(activity)

                    override fun onPreShare() {
                        loadingDialog.show()
                    }

                    override fun onShareSuccess() {
                        loadingDialog.dismiss()
                    }

                    override fun onShareFailed() {
                        loadingDialog.dismiss()
                    }
                })
            },
            onExposeCallback = { record, image ->
                trackExposeGeneratedImage(record, image, "gallery")
            }
        )
    }

    /**
     * Replaces all items with records, or an empty list, and refreshes everything; it is called
     * once when the list is set up.
     */
    private fun updateList() {
        adapter.setItems(records ?: emptyList())
        adapter.notifyDataSetChanged()
    }

    private fun trackExposeList() {
        CommonEventTracker.trackWithContext("expose_share4quota_item_list", JSONObject(), context = context)
    }

    /**
     * Sent from onDismiss, so it fires once per dismissal rather than per scroll.
     */
    private fun trackSlideList() {
        CommonEventTracker.trackWithContext("slide_share4quota_item_list", JSONObject(), context = context)
    }

    /**
     * increaseCount and records are not saved in the bundle, so a restored instance would have 0
     * and null; it is dismissed right away instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Half-dim background, closable with back or a touch outside the sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.5f)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.business_home_dialog_creation_count_increase, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal path, including close button, swipe, outside touch and share
        // success, before the fragment's own dismiss handling.
        trackSlideList()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        trackExposeList()

        // Clears the sheet container's background so only the inflated layout's own background
        // shows.
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)

        view.findViewById<ImageView>(R.id.ivClose)?.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<BFTextView>(R.id.tvTitle)?.apply {
            val title = getString(R.string.share_creation_count_increase_dialog_desc)
            // The count is passed as a string into the resource's format placeholder, so a count
            // of 3 inserts "3".
            text = String.format(title, increaseCount.toString())
        }

        view.findViewById<RecyclerView>(R.id.rvList)?.apply {
            val mLayoutManager = FixedLinearLayoutManager(context)
            mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = mLayoutManager
            adapter = this@CreationCountIncreaseDialog.adapter
            updateList()
        }

        view.findViewById<PullLeftToLoadMoreLayout>(R.id.pullLeftToLoadMoreLayout)?.apply {
            // Pulling the list left past its end opens the album; every pull calls openAlbum
            // again.
            setLoadMoreBlock {
                openAlbum()
            }
        }

        view.findViewById<TuxButton>(R.id.btnOpen)?.setButtonSize(16)

        view.findViewById<BFTextView>(R.id.btnShare)?.apply {
            setDebouncedClickListener {
                // Uses the binder's selection, so without a tap the first record is shared. An
                // empty list gives a null record and shareImage returns; the empty callback means
                // no loading dialog appears here.
                val record = recordBinder.getItems().getOrNull(recordBinder.selectedPosition) as? CreationRecord
                val image = record?.creationImgs?.firstOrNull()
                shareImage(record, image, object : ShareCallback {})
            }
        }

        getTracker().bind(
            view.findViewById<RecyclerView>(R.id.rvList),
            // generator
            {
                // Maps a list position to its recordId string, or an empty string when the
                // position is outside records.
                records?.getOrNull(it)?.recordId?.toString() ?: ""
            },
            // onVisible
            { ids, _, _ ->
                ids.forEach {
                    // Each visible id is resolved back to a record with find, so duplicate
                    // recordIds report the first match.
                    val record = records?.find { record -> record.recordId.toString() == it }
                    val image = record?.creationImgs?.firstOrNull()
                    trackExposeGeneratedImage(record, image, "list")
                }
            },
        )
        // Tied to this fragment as owner. Any share success, from the list or the album, closes
        // the album first and then this sheet.
        observeEvent(ShareSuccessEvent::class.java, this) {
            albumFragment?.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * A null manager shows nothing. Exceptions thrown while building or showing, such as
         * showing after state is saved, are reported instead of thrown to the caller.
         */
        fun show(manager: FragmentManager?, count: Int, records: List<CreationRecord>?) {
            try {
                manager ?: return
                CreationCountIncreaseDialog().apply {
                    this.increaseCount = count
                    this.records = records
                }.show(manager, "creation_count_increase_dialog")
            } catch (t: Throwable) {
                ApmErrorReporter.reportException(t)
            }
        }
    }
}
