/*
 * Builds the top bar of the record preview screen: a back action that asks the content ability to
 * exit the preview, and a more action that opens one of four lazily built bottom sheets. Which
 * sheet opens depends on the image experiment, on whether the related record is image-to-video,
 * and on whether the image finished. Sheet actions lead to a delete confirmation that calls the
 * history view model, to a feedback page, or to a no-watermark download dialog, each logging an
 * event with the current record's ids. After view creation a delayed job may show a tooltip
 * announcing download rewards, limited by a timestamp kept in a preferences file. While alive, the
 * assem is registered as the title bar ability on the activity's provider.
 */
package com.fenleza.business.profile.record.preview.assem

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.incentive_benefit.kotlin.getBenefitKey
import butterfly.api.common.incentive_task.kotlin.RewardType
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.feedbackdelete.FeedbackDelete
import com.fenleza.business.profile.record.detail.RecordHistoryViewModel.Companion.create
import com.fenleza.business.profile.record.preview.ability.RecordPreviewContentAbility
import com.fenleza.business.profile.record.preview.ability.RecordPreviewPublishButtonAbility
import com.fenleza.business.profile.record.preview.dialog.DownloadNoWatermarkDialog
import com.fenleza.business.profile.record.utils.DownloadWatermarkTipsSettings
import com.fenleza.business.profile.views.ProfileActionLayout
import com.fenleza.fly.roma.FeedbackPageSchemeModel
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.LazyProviders
import androidx.core.view.updatePadding
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.activity
import com.bytedance.assem.provider.findAbility
import com.bytedance.assem.provider.provider
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.benefit.IncentiveCheckInManager
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.creation.extension.isImg2VideoRecord
import com.bytedance.flow.butterfly.creation.extension.isVideoCreationImage
import com.bytedance.flow.butterfly.experiment.ImageExperiment
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.ext.fragment.ActivityNavigator
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.record.IRecordService
import com.bytedance.flow.butterfly.record.PreviewTitleBarAbility
import com.bytedance.flow.butterfly.record.detail.CreationImageWithRecord
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.attachProvider
import com.bytedance.flow.butterfly.utils.attachProviderWithAbility
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.provider.getProvider
import com.bytedance.tux.drawable.TuxDrawableBuilder
import com.bytedance.tux.navigation.TuxNavBar
import com.bytedance.tux.navigation.action.NavActionBuilder
import com.bytedance.tux.sheet.actionsheet.TuxActionSheet
import com.bytedance.tux.sheet.sheet.TuxSheet
import com.bytedance.tux.tooltip.TuxTooltipHost
import com.bytedance.tux.tooltip.TuxTooltipListeners
import com.bytedance.tux.tooltip.TuxTooltipPosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import org.json.JSONObject

class RecordPreviewTitleBarAssem : UIContentAssem(), PreviewTitleBarAbility {
    /**
     * Holds the download tip's timing: showDownloadTooltip writes the show time under
     * key_last_show_download_tips_time, and shouldShowDownloadTip reads it back.
     */
    private val preferences by lazy {
        KevaPreferencesCache.getPreferences(
            ProcessContext.getApplication(),
            "download_watermark_sp",
            false
        )
    }
    /**
     * Entry parameters taken from the assem under the "data" key; when none are supplied this is
     * null, which also leaves historyViewModel null.
     */
    private val enterParams: IRecordService.RecordPreviewEnterParams? by DeferredValue(
        true,
        LazyProviders.lazyFromAssemNoProvider(this, IRecordService.RecordPreviewEnterParams::class.java, "data")
    )
    /**
     * Built once from the entry parameters and bound to this lifecycle; when it is null,
     * confirming a delete only logs the click.
     */
    private val historyViewModel by lazy {
        enterParams?.create(lifecycle)
    }
    /**
     * Sheet for the plain path with a succeeded image: delete opens the confirmation dialog, and
     * report opens the feedback page and logs click_feedback. Like the other sheets it is built
     * once and reused, so callers check isAdded before showing or dismissing it.
     */
    private val deleteSheet by lazy {
        TuxActionSheet.Builder().actions(
                TuxActionSheet.Action()
                    .title(
                        ProcessContext.getAppContext()
                            .getString(ProfileResources.ProfileStringIds.image_detail_dialog_delete),
                        true
                    ).style(TuxActionSheet.STYLE_DESTRUCTIVE)
                    .onClick {
                        showDeleteDialog()
                    },
                TuxActionSheet.Action().title(
                    ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.image_detail_dialog_report),
                    true
                ).onClick {
                    FeedbackPageSchemeModel().routeModel(hostContext())
                    trackFeedbackClick()
                }
        ).cancelText(ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.detail_delete_all_cancel))
            .build()
    }
    /**
     * Same two actions as deleteSheet, but both are disabled and have no click handlers; it is
     * shown while the image has not succeeded.
     */
    private val disabledDeleteSheet by lazy {
        TuxActionSheet.Builder().actions(
                TuxActionSheet.Action()
                    .title(
                        ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.image_detail_dialog_delete),
                        true
                    ).enabled(false)
                    .style(TuxActionSheet.STYLE_DESTRUCTIVE),
                TuxActionSheet.Action()
                    .title(
                        ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.image_detail_dialog_report),
                        true
                    ).enabled(false)
        ).cancelText(ProcessContext.getAppContext().getString(ProfileResources.ProfileStringIds.detail_delete_all_cancel))
            .build()
    }

    /**
     * Custom sheet for the image experiment path; each of its three listeners first closes any
     * open sheet so the dialog or page it opens is not stacked under one.
     */
    private val feedbackSheet by lazy {
        TuxSheet.Builder().setView(
            ProfileActionLayout(ProcessContext.getAppContext()).apply {
                setDownloadClickListener {
                    trackRemoveWatermarkClick()
                    dismissSheets()
                    // The dialog needs a live activity's fragment manager, so a missing, finishing
                    // or destroyed activity ends the click after the event has already been
                    // logged.
                    val activity = activity ?: return@setDownloadClickListener
                    if (activity.isFinishing || activity.isDestroyed) return@setDownloadClickListener
                    val dialog = DownloadNoWatermarkDialog()
                    ActivityNavigator.navigate(
                        dialog,
                        Bundle().apply {
                            // The record is passed as a Serializable argument; null is stored when
                            // no record is available.
                            putSerializable("current_record", fetchCreationRecord())
                        })
                    dialog.show(activity.supportFragmentManager, "downloadNoWatermark")
                }
                setFeedbackClickListener {
                    dismissSheets()
                    FeedbackPageSchemeModel().routeModel(hostContext())
                    trackFeedbackClick()
                }
                setDeleteClickListener {
                    dismissSheets()
                    showDeleteDialog()
                }
            }
        ).build()
    }

    /**
     * View-only counterpart of feedbackSheet, with every action disabled and no listeners set.
     */
    private val disabledSheet by lazy {
        TuxSheet.Builder().setView(
            ProfileActionLayout(ProcessContext.getAppContext()).apply {
                setActionEnable(false)
            }
        ).build()
    }

    /**
     * Kept so the task list observer can skip while a tooltip is showing, and so the tooltip's own
     * click can dismiss it.
     */
    private var tooltip: TuxTooltipHost? = null

    private fun initNavBar() {
        // The nav bar's top padding is the status bar's height.
        containerView.findViewById<TuxNavBar>(ProfileResources.Id.nav_bar)
            ?.updatePadding(top = ScreenUtils.statusBarHeight)
        containerView.findViewById<TuxNavBar>(ProfileResources.Id.nav_bar)?.apply {
            setNavActions(
                TuxNavBar.NavBarBuilder().style(0).setStartActions(
                    NavActionBuilder().setIcon(TuxDrawableBuilder().apply {
                        size = ProfileResources.DrawableResources.ic_nav_back
                        colorRes = ProfileResources.ColorResources.nav_icon_color
                    })
                        .onClick {
                            // Leaving the preview is delegated to the content ability; if none is
                            // found, the back action does nothing.
                            provider.findAbility<RecordPreviewContentAbility>()
                                ?.exitPreview()
                        }
                ).setEndActions(
                    NavActionBuilder().setIcon(TuxDrawableBuilder().apply {
                        size = ProfileResources.DrawableResources.ic_nav_more
                        colorRes = ProfileResources.ColorResources.nav_icon_color
                    })
                        .onClick {
                            showActionSheet()
                        }
                )
            )
        }
    }


    private fun scheduleDownloadTip() {
        // Launched in the lifecycle scope, so the one-second wait is dropped if the lifecycle ends
        // first; the tip checks all its conditions again when it runs.
        lifecycleScope.launchSafely(Dispatchers.Main) {
            delay(1000)
            showDownloadWatermarkTip()
        }
    }

    private fun showActionSheet() {
        // Image-to-video records always use the plain action sheet
        val record = fetchCreationRecord()
        // Only a Succeed status enables the sheet actions; a null record or image counts as not
        // succeeded.
        val sucess = record?.creationImage?.imgStatus == ImageStatus.Succeed
        // Four cases: with the experiment on and no image-to-video record, feedbackSheet or
        // disabledSheet; otherwise deleteSheet or disabledDeleteSheet, taking the disabled one
        // when the image has not succeeded. Example: experiment on and the image still generating
        // gives disabledSheet.
        if (ImageExperiment.isImageEnabled && !record?.relatedRecord.isImg2VideoRecord()) {
            if (sucess) {
                // A DialogFragment that is already added cannot be shown again, so a second tap
                // while the sheet is open is ignored.
                if (!feedbackSheet.isAdded) {
                    activity?.supportFragmentManager?.let {
                        feedbackSheet.show(
                            it,
                            "actionSheet"
                        )
                    }
                }
            } else {
                if (!disabledSheet.isAdded) {
                    activity?.supportFragmentManager?.let {
                        disabledSheet.show(
                            it,
                            "disableActionSheet"
                        )
                    }
                }
            }
        } else {
            if (sucess) {
                if (!deleteSheet.isAdded) {
                    activity?.supportFragmentManager?.let {
                        deleteSheet.show(
                            it,
                            "actionSheet"
                        )
                    }
                }
            } else {
                if (!disabledDeleteSheet.isAdded) {
                    activity?.supportFragmentManager?.let {
                        disabledDeleteSheet.show(
                            it,
                            "disabledActionSheet"
                        )
                    }
                }
            }
        }

    }

    /**
     * Any of the four sheets may be open, so each is checked; dismissAllowingStateLoss lets the
     * dismissal run even after the activity has saved its state.
     */
    private fun dismissSheets() {
        if (disabledDeleteSheet.isAdded) {
            disabledDeleteSheet.dismissAllowingStateLoss()
        }
        if (deleteSheet.isAdded) {
            deleteSheet.dismissAllowingStateLoss()
        }
        if (feedbackSheet.isAdded) {
            feedbackSheet.dismissAllowingStateLoss()
        }
        if (disabledSheet.isAdded) {
            disabledSheet.dismissAllowingStateLoss()
        }
    }

    private fun showDeleteDialog() {
        // Without a host context no dialog is built and nothing is deleted.
        val ctx = hostContext() ?: return
        DialogBuilder2(ctx)
            .setTitle(
                createTitleSpan(
                    ctx.getString(ProfileResources.ProfileStringIds.detail_delete_picture_title),
                    DimensionUtils.dpToPx(20)
                )
            )
            .setMessage(ctx.getString(ProfileResources.ProfileStringIds.detail_delete_picture_content))
            .withButtonGroup {
                addButton(
                    ctx.getString(ProfileResources.ProfileStringIds.detail_delete_picture_cancel),
                    BFDialogActionType.SECONDARY
                )
                addButton(
                    ResourceStrings.getString(ProfileResources.ProfileStringIds.detail_delete_picture_confirm),
                    BFDialogActionType.DESTRUCTIVE
                ) {
                    // The record is read when the confirm button is pressed, not when the dialog
                    // opened.
                    val record = fetchCreationRecord()
                    // On completion the delete bar is shown for the same image id, with 0L used
                    // when the id is null.
                    historyViewModel?.deleteSingleImage(
                        record?.creationImage?.imgId
                    ) {
                        FeedbackDelete.showDeleteBar(
                            context = ctx,
                            deleteType = FeedbackDelete.DeleteType.DeleteImage,
                            imageIds = listOf(
                                record?.creationImage?.imgId ?: 0L
                            )
                        )
                    }
                    // Logged right after the delete request is made, without waiting for its
                    // callback.
                    trackImageDelete()
                }
            }.build()
            .show()
    }

    /**
     * AbsoluteSizeSpan here takes pixels, so the caller converts 20dp first, which is 60px at
     * density 3; the span covers the whole title, from 0 to length.
     */
    private fun createTitleSpan(title: String, size: Int): CharSequence {
        return SpannableString(title).apply {
            setSpan(
                AbsoluteSizeSpan(size),
                0,
                length,
                0
            )
        }
    }


    /**
     * Single source of the current record for every sheet, dialog and event; null when the content
     * ability is absent or returns no record.
     */
    private fun fetchCreationRecord(): CreationImageWithRecord? {
        return provider.findAbility<RecordPreviewContentAbility>()
            ?.getRecord()
    }

    /**
     * template_id is the first template id of the related record, or null when that list is empty
     * or missing.
     */
    private fun trackImageDelete() {
        val record = fetchCreationRecord()
        CommonEventTracker.trackWithContext(
            "click_image_delete",
            JSONObject(
                mapOf(
                    "work_id" to record?.creationImage?.workId,
                    "record_id" to record?.creationImage?.recordId,
                    "image_uri" to record?.creationImage?.img?.imageUri,
                    "template_id" to record?.relatedRecord?.templateId?.getOrNull(
                        0
                    ),
                    "image_id" to record?.creationImage?.imgId,
                )
            ),
            context = activity
        )
    }

    /**
     * Sends the same fields as click_image_delete, under the click_feedback event.
     */
    private fun trackFeedbackClick() {
        val record = fetchCreationRecord()
        CommonEventTracker.trackWithContext(
            "click_feedback",
            JSONObject(
                mapOf(
                    "work_id" to record?.creationImage?.workId,
                    "record_id" to record?.creationImage?.recordId,
                    "image_uri" to record?.creationImage?.img?.imageUri,
                    "template_id" to record?.relatedRecord?.templateId?.getOrNull(
                        0
                    ),
                    "image_id" to record?.creationImage?.imgId,
                )
            ),
            context = activity
        )
    }

    /**
     * watermark_cnt is the quota of the user benefit whose key matches getBenefitKey(), or 0 when
     * the benefit data or that entry is absent.
     */
    private fun trackRemoveWatermarkClick() {
        val record = fetchCreationRecord()
        val downloadBenefit =
            IncentiveCheckInManager.benefitLiveData.value?.userBenefit?.find { it.key == getBenefitKey() }
        CommonEventTracker.trackWithContext(
            "click_remove_watermark",
            JSONObject(
                mapOf(
                    "work_id" to record?.creationImage?.workId,
                    "record_id" to record?.creationImage?.recordId,
                    "image_uri" to record?.creationImage?.img?.imageUri,
                    "template_id" to record?.relatedRecord?.templateId?.getOrNull(
                        0
                    ),
                    "image_id" to record?.creationImage?.imgId,
                    "watermark_cnt" to (downloadBenefit?.quota ?: 0L)
                )
            ),
            context = activity
        )
    }

    private fun showDownloadWatermarkTip() {
        // Gates, in order: a publish button tip already showing, a video creation image, the image
        // experiment being off, or a tip shown within the interval. Any one of them stops here,
        // before benefits are requested.
        if (provider.findAbility<RecordPreviewPublishButtonAbility>()
                ?.isTipsShowing() == true
        ) return
        val record = fetchCreationRecord()
        if (record?.creationImage.isVideoCreationImage()) return
        if (!ImageExperiment.isImageEnabled) return
        if (!shouldShowDownloadTip()) return
        // Requests benefits, then observes the task list on this lifecycle; the observer repeats
        // the interval and showing checks because it can fire again after a tooltip was shown and
        // its time stored.
        IncentiveCheckInManager.requestBenefit(false)
        IncentiveCheckInManager.taskListLiveData
            .observe(this) { response ->
                if (!shouldShowDownloadTip()) return@observe
                if (tooltip?.isShowing() == true) return@observe
                response ?: return@observe
                // Reward count of the current stage of a download-times task
                var downloadTimes = 0
                for (task in response.taskList) {
                    // A single task without a show reward list ends handling of the whole
                    // emission, not just that task.
                    val tasks = task.taskShowInfo?.showRewardList ?: return@observe
                    for (index in tasks.indices) {
                        val taskReward = tasks[index]
                        // A reward matches when it is a download-times reward at index
                        // currentStage - 1: currentStage 2 selects index 1, the second reward, and
                        // a null stage gives -1, which never matches.
                        if (taskReward.rewardType == RewardType.DownloadTimes
                            && index == (task.taskProgress?.currentStage ?: 0L).toInt() - 1
                        ) {
                            downloadTimes = taskReward.rewardNum.toInt()
                            // This break leaves only the inner loop, so a later task with a match
                            // overwrites downloadTimes.
                            break
                        }
                    }
                }
                if (downloadTimes <= 0) return@observe
                val ctx = hostContext() ?: return@observe
                // Posting defers the tooltip to the view's message queue, so the nav bar action's
                // position is read after pending work on that view.
                containerView.post {
                    showDownloadTooltip(ctx, downloadTimes)
                }
            }
    }

    private fun showDownloadTooltip(context: Context, downloadTimes: Int) {
        val customView = LayoutInflater.from(context).inflate(
            ProfileResources.Layout.layout_download_tips,
            null
        )
        customView.findViewById<TextView>(ProfileResources.Id.download_tips_text)?.apply {
            // The plural form is chosen by downloadTimes, and the same number is then formatted
            // into it; for example, 3 picks the form for 3 and fills in 3.
            text = resources.getQuantityString(
                ProfileResources.PluralResources.download_times,
                downloadTimes
            ).format(downloadTimes)
        }

        // Anchor near the bottom edge of the download button, horizontally centered. The download
        // button is the nav bar's end action (after the back action): its sheet holds the download.
        val downloadButton = containerView.findViewById<TuxNavBar>(ProfileResources.Id.nav_bar)?.getActionView(1) ?: return
        // Receives the button's window location as [x, y].
        val x = IntArray(2)
        downloadButton.getLocationInWindow(x)
        // Example: a button at (900, 100), 96px wide and 120px tall, with 8dp equal to 24px, gives
        // startX 948 and startY 196, just above its bottom edge.
        val startY = x[1] + downloadButton.height -
            DimensionUtils.dpToPx(8)
        val startX = x[0] + downloadButton.width / 2
        // Clicking the tooltip reopens the same action sheet as the more action, then closes the
        // tooltip.
        tooltip = TuxTooltipListeners(context)
            .setDuration(5000L)
            .setBackgroundColor(Color.WHITE)
            .setCustomView(customView)
            .setClickListener(true) { _: View? ->
                showActionSheet()
                tooltip?.dismiss()
            }
            .setDuration(3000L)
            .setOutsideTouchable(false)
            .setTargetPosition(startX, startY)
            .setPosition(TuxTooltipPosition.BOTTOM)
            .build()
        // The show time is stored right after showing, which starts a new interval for
        // shouldShowDownloadTip.
        tooltip?.updateAndShow()
        preferences.edit().putLong(
            "key_last_show_download_tips_time",
            System.currentTimeMillis()
        ).apply()
    }

    private fun shouldShowDownloadTip(): Boolean {
        val config =
            SettingsManager.get(DownloadWatermarkTipsSettings::class.java).getConfig()
        // Falls back to 30 days, 2,592,000,000 ms, when the settings give no interval.
        val tipInterval = config?.downloadWatermarkTipsInterval
            ?: (30 * 24 * 60 * 60 * 1000L)
        val lastShowTipTime = preferences.getLong(
            "key_last_show_download_tips_time",
            0L
        )
        // A missing timestamp reads as 0, so the first check passes; with the default interval, a
        // tip shown 29 days ago keeps this false.
        return System.currentTimeMillis() - lastShowTipTime >= tipInterval
    }

    override fun onViewCreated(view: View) {
        // The nav bar is set up before the tip job starts, and the tip anchors on one of its
        // actions a second later. Registration makes this assem reachable as
        // PreviewTitleBarAbility through the activity's provider.
        super.onViewCreated(view)
        initNavBar()
        scheduleDownloadTip()
        IncentiveCheckInManager.tryCheckIn()
        PreviewTitleBarAbility::class.attachProviderWithAbility(activity?.getProvider(), this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Counterpart of the registration in onViewCreated, using the same provider but passing no
        // instance.
        PreviewTitleBarAbility::class.attachProvider(activity?.getProvider())
    }

    override fun showTitleBar() {
        // Reached by other code through PreviewTitleBarAbility once this assem is registered.
        containerView.visible()
    }

    override fun hideTitleBar() {
        System.currentTimeMillis()
        containerView.invisible()
    }

    companion object
}
