/*
 * A bottom-sheet dialog for saving a record's image without a watermark; each save that reaches
 * the skip callback uses up one download benefit. A restored instance closes itself in onCreate.
 * onStart styles the sheet and attaches a callback that closes it when the sheet settles.
 * onViewCreated wires the click handlers and subscribes to IncentiveCheckInManager's task and
 * benefit LiveData, which keeps the download button's label, colours and enabled state in step
 * with the remaining quota. A click logs an event, swaps the button for a loading button and
 * starts the download; each download callback restores the button.
 */
package com.fenleza.business.profile.record.preview.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import butterfly.api.common.incentive_benefit.kotlin.getBenefitKey
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.views.WatermarkCheckInLayout
import com.fenleza.venus.ShapeButton
import com.bytedance.common.utility.k
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.benefit.IncentiveCheckInManager
import com.bytedance.flow.butterfly.download.DownloadHelper
import com.bytedance.flow.butterfly.extensions.disable
import com.bytedance.flow.butterfly.extensions.enable
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.ext.fragment.ActivityNavigator
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.push.StrongNoticeGuideScene
import com.bytedance.flow.butterfly.push.StrongNoticeGuideUtil
import com.bytedance.flow.butterfly.record.detail.CreationImageWithRecord
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.util.resolveColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.json.JSONObject

class DownloadNoWatermarkDialog : BaseStatisticsBottomSheetDialogFragment() {

    /**
     * Read lazily from the navigation arguments under "current_record". It is null when that entry
     * is missing or of another type, and then the download gets a null path and no click event is
     * logged.
     */
    private val record: CreationImageWithRecord? by lazy {
        val arguments = ActivityNavigator.argumentsOf(this)
        arguments?.getSerializable("current_record") as? CreationImageWithRecord
    }

    /**
     * Lazy, so the context is read on first click rather than while the fragment is being
     * constructed.
     */
    private val downloadManager: DownloadHelper by lazy {
        DownloadHelper(context)
    }

    // Created once. addBottomSheetCallback skips an instance it already holds, so a repeated
    // onStart adds nothing.
    private val sheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        // Any move into STATE_SETTLING, such as after the user releases a drag, closes the dialog
        // instead of letting the sheet animate to a resting state.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_SETTLING) {
                dismissAllowingStateLoss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle means the fragment was recreated by the system, so the dialog closes
        // at once and only a fresh show displays it.
        if (savedInstanceState != null) {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ProfileResources.Layout.dialog_template_download_no_watermark, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onStart() {
        super.onStart()

        // Dims the content behind the sheet to 75% opacity.
        dialog?.window?.setDimAmount(0.75f)
        // The design bottom-sheet container is made transparent so only the inflated layout's own
        // background shows.
        val layout: FrameLayout? = dialog?.findViewById(ProfileResources.Id.design_bottom_sheet)
        layout?.background = ColorDrawable(Color.TRANSPARENT)

        val bottomSheetBehavior = BottomSheetBehavior.from(layout ?: View(context))
        bottomSheetBehavior.peekHeight = k.b(context)
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TuxButton>(ProfileResources.Id.downloadProgress)?.apply {
            setButtonSize(14)
        }

        // Both steps look views up through view, which is already set once onViewCreated runs.
        setupClickListeners()
        observeIncentiveData()
    }

    private fun setupClickListeners() {
        view?.findViewById<ShapeButton>(ProfileResources.Id.btnDownloadNoWatermark)?.setDebouncedClickListener {
            // Reported before the download starts, so watermark_cnt holds the quota as it was
            // before any decrement.
            this.reportClickDownloadEvent()

            // The download button is hidden and the loading button takes its place until a
            // callback swaps them back.
            view?.findViewById<ShapeButton>(ProfileResources.Id.btnDownloadNoWatermark)?.gone()
            view?.findViewById<TuxButton>(ProfileResources.Id.downloadProgress)?.visible()
            view?.findViewById<TuxButton>(ProfileResources.Id.downloadProgress)?.setLoading(true)

            // Both callbacks restore the download button and return false. Only the skip callback
            // also decrements the download benefit, closes the dialog and may show the
            // download-unwatermark notice guide.
            downloadManager.downloadImage(
                path = record?.creationImage?.img?.imageUrl,
                needWriteStorage = false,
                failureCondition = {
                    view?.findViewById<TuxButton>(ProfileResources.Id.downloadProgress)?.setLoading(false)

                    view?.findViewById<ShapeButton>(ProfileResources.Id.btnDownloadNoWatermark)
                        ?.visible()
                    view?.findViewById<TuxButton>(ProfileResources.Id.downloadProgress)?.gone()
                    false
                },
                skipCondition = {
                    view?.findViewById<TuxButton>(ProfileResources.Id.downloadProgress)?.setLoading(false)

                    view?.findViewById<ShapeButton>(ProfileResources.Id.btnDownloadNoWatermark)
                        ?.visible()
                    view?.findViewById<TuxButton>(ProfileResources.Id.downloadProgress)?.gone()

                    IncentiveCheckInManager.decrementDownloadBenefit()

                    this.dismissAllowingStateLoss()

                    StrongNoticeGuideUtil.tryShowNotice(StrongNoticeGuideScene.DownloadUnWatermarkImage)
                    false
                }
            )
        }

        // The close icon dismisses the dialog without touching the quota.
        view?.findViewById<ImageView>(ProfileResources.Id.ivClose)?.setDebouncedClickListener {
            this.dismissAllowingStateLoss()
        }
    }

    private fun observeIncentiveData() {
        // 观察任务列表
        IncentiveCheckInManager.taskListLiveData.observe(this) { response ->
            response ?: return@observe
            // A null response is ignored, so the check-in layout keeps whatever tasks it last
            // showed.
            view?.findViewById<WatermarkCheckInLayout>(ProfileResources.Id.checkInLayout)?.bindTasks(response.taskList)
        }

        // 观察权益
        IncentiveCheckInManager.benefitLiveData.observe(this) { response ->
            response ?: return@observe

            // Only the benefit whose key matches getBenefitKey() drives the button. If none
            // matches, the button keeps its previous label and state.
            val benefit = response.userBenefit.find { it.key == getBenefitKey() } ?: return@observe
            // The quota becomes the count shown in the label and the threshold for enabling the
            // button.
            val count = benefit.quota.toInt()
            // If the string lookup returns null, formatting "" leaves the button label empty.
            view?.findViewById<ShapeButton>(ProfileResources.Id.btnDownloadNoWatermark)?.text =
                String.format(ResourceStrings.getString2(ProfileResources.ProfileStringIds.butterflyDownloadWithoutWatermark) ?: "", count)
            // For example, a quota of 0 greys the button and disables it, while a quota of 3 puts
            // 3 in the label, shows white text on black and enables it.
            if (count <= 0) {
                // 灰色背景
                view?.findViewById<ShapeButton>(ProfileResources.Id.btnDownloadNoWatermark)?.setSolidColor(
                    context?.resolveColor(ProfileResources.ColorResources.colorBackgroundDisable) ?: Color.parseColor("#F8F8F8")
                )
                // 文本颜色 黑色 16%
                view?.findViewById<ShapeButton>(ProfileResources.Id.btnDownloadNoWatermark)?.setTextColor(
                    context?.resolveColor(ProfileResources.ColorResources.colorTextDisable) ?: Color.parseColor("#2B000000")
                )
                // Disabled, so a user with no remaining quota cannot start a download.
                view?.findViewById<ShapeButton>(ProfileResources.Id.btnDownloadNoWatermark)?.disable()
            } else {
                // 背景色 纯黑
                view?.findViewById<ShapeButton>(ProfileResources.Id.btnDownloadNoWatermark)?.setSolidColor(
                    Color.parseColor("#000000")
                )
                // 文本颜色 白色
                view?.findViewById<ShapeButton>(ProfileResources.Id.btnDownloadNoWatermark)?.setTextColor(
                    Color.parseColor("#FFFFFF")
                )
                // Re-enabled whenever a later benefit update shows a positive quota again.
                view?.findViewById<ShapeButton>(ProfileResources.Id.btnDownloadNoWatermark)?.enable()
            }
        }
    }

    private fun reportClickDownloadEvent() {
        // Without a record there is nothing to identify, so no event is sent.
        val record = this.record ?: return
        // Takes the latest cached benefit value rather than waiting for a new one. For example, a
        // matching quota of 5 is logged as watermark_cnt 5, and no matching benefit is logged as
        // 0.
        val currentDownloadQuota = IncentiveCheckInManager.benefitLiveData.value
        val downloadWatermarkQuota = currentDownloadQuota?.userBenefit?.find { it.key == getBenefitKey() }
        // template_id is the first template id or null. src_artwork_id and parent_template_id fall
        // back to 0 when the related record is absent.
        CommonEventTracker.trackWithContext(
            "click_download", JSONObject(mapOf(
                "work_id" to record.creationImage?.workId,
                "record_id" to record.creationImage?.recordId,
                "image_uri" to record.creationImage?.img?.imageUri,
                "template_id" to record.relatedRecord?.templateId?.getOrNull(0),
                "image_id" to record.creationImage?.imgId,
                "src_artwork_id" to (record.relatedRecord?.srcArtworkId ?: 0L),
                "parent_template_id" to (record.relatedRecord?.parentTemplateId ?: 0L),
                "download_type" to 1,
                "watermark_cnt" to (downloadWatermarkQuota?.quota ?: 0L),  // 去水印次数
                "template_source_type" to 0,
                "template_type" to 0,
            )), context = context
        )
    }
}
