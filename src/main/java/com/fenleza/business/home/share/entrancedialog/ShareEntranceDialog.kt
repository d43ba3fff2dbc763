/*
 * Shows a bottom sheet of share channels and, when one is tapped, asks a ViewModel to create a
 * share record for the user in userId. onCreate builds a ShareChannelsDelegate, passes it to the
 * ViewModel factory and observes the ViewModel's LiveData. onViewCreated then lays out the channel
 * icons, and onStart styles the sheet and attaches a callback that closes it on drag release. The
 * shareSucceeded flag is set by the success observer, and read by onResume (event and toast) and
 * by onDismiss (cancel tracking).
 */
package com.fenleza.business.home.share.entrancedialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import butterfly.api.common.share.kotlin.EntityType
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.share.ShareChannelsDelegate
import com.fenleza.business.home.share.ShareEntity
import com.fenleza.business.home.share.WrapShareChannelType
import com.fenleza.business.home.share.entrancedialog.ShareEntranceDialogViewModel.ShareState
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsBottomSheetDialogFragment
import com.bytedance.flow.butterfly.livedatabus.i.ShareSuccessEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.service.IPraiseService
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.toast.ToastBuilder2
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import org.json.JSONObject

class ShareEntranceDialog : BaseStatisticsBottomSheetDialogFragment() {

    /**
     * Must be set before an icon is tapped; while it is null, onShareIconClicked returns without a
     * request.
     */
    var userId: Long? = null

    /**
     * Read lazily by the factory's commonParamProvider, so later changes reach the ViewModel. The
     * exposure event in onCreate only sees what was set before onCreate.
     */
    var eventParams: JSONObject? = null

    /**
     * Stays null when context was null in onCreate, and then icon taps are dropped.
     */
    private var viewModel: ShareEntranceDialogViewModel? = null
    /**
     * Assigned in onCreate, which runs before onViewCreated hands it the icon container.
     */
    private var shareManager: ShareChannelsDelegate? = null
    /**
     * Once true, onDismiss skips the cancel_share event.
     */
    private var shareSucceeded = false
    // Created once. addBottomSheetCallback skips an instance it already holds, so a repeated
    // onStart adds nothing.
    private val sheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        // Releasing a drag moves the sheet into SETTLING whether it would expand or hide, so any
        // drag-and-release closes the dialog.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_SETTLING) {
                dismissAllowingStateLoss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    }

    private fun onNoOp() {}

    private fun onShareIconClicked(view: View) {
        // Only views whose tag holds a WrapShareChannelType count as channel icons; others are
        // ignored.
        val channelType: WrapShareChannelType = (view.tag as? WrapShareChannelType) ?: return
        val userId = userId ?: return
        viewModel?.createShareRecordRequest(userId, EntityType.User, channelType)
    }

    /**
     * The positive action is recorded whatever the flag value is. runCatching swallows an
     * exception from dismissing, e.g. when the fragment is no longer attached.
     */
    private fun handleShareSuccessStatus(shared: Boolean) {
        shareSucceeded = shared
        ServiceLocator.getService(IPraiseService::class)?.recordPositiveAction()
        runCatching {
            dismissAllowingStateLoss()
        }
    }

    private fun handleShareRecordRequest(shareState: ShareState) {
        // Only Loading shows the spinner; every other state puts the loading view back to INIT.
        when (shareState) {
            ShareState.Loading -> {
                requireView().findViewById<CommonLoadingView>(HomeResources.ViewIds.loading_view)
                    ?.updateStatus(CommonLoadingView.Status.LOADING)
            }

            ShareState.Idle, ShareState.Success -> {
                requireView().findViewById<CommonLoadingView>(HomeResources.ViewIds.loading_view)
                    ?.updateStatus(CommonLoadingView.Status.INIT)
            }

            is ShareState.FAILED -> {
                requireView().findViewById<CommonLoadingView>(HomeResources.ViewIds.loading_view)
                    ?.updateStatus(CommonLoadingView.Status.INIT)
                // An empty failure message falls back to the generic failure string.
                val errorMessage = shareState.msg.ifEmpty {
                    ProcessContext.appContext.getString(ResourceIds.StringIds.creation_publish_failed)
                }
                ToastBuilder2(this).text(errorMessage).show()
            }
        }
    }

    private fun setupViews() {
        activity?.let {
            val isOversea: Boolean = ServiceLocator.getService(AppInfoService::class)?.isOversea == true
            // Oversea builds get LINE, WhatsApp, Instagram and Facebook in place of the domestic
            // IM channels. Both lists end with copy link and system share.
            val supportShareTypes = if (isOversea) {
                overseasShareChannels
            } else {
                defaultShareChannels
            }
            val shareEntity = ShareEntity(
                "damn",
                "m3 bro",
                targetUrl = "",
                imageUrl = ""
            )
            // The trailing lambda places each icon. With a 1080 px screen at 3 px per dp: 64 dp =
            // 192 and 240 dp = 720, so the gap is (1080 - 192 - 720) / 3 = 56 px. That is the room
            // left beside four 60 dp icons, split into three gaps.
            shareManager?.initShareChannel(
                activity = it,
                flexboxLayout = requireView().findViewById<FlexboxLayout>(HomeResources.ViewIds.share_channel_container)!!,
                entity = shareEntity,
                onShareIconClickCallback = ::onShareIconClicked,
                isDark = false,
                allowDownload = false,
                channelTypeList = supportShareTypes

            ) { flexBox, shareIconLayout ->
                val rightMargin = if (flexBox.childCount == 0) {
                    ((ScreenUtils.getScreenWidth(activity) -
                            DimensionUtils.dpToPx(64) -
                            DimensionUtils.dpToPx(240)) / 3)
                } else {
                    // count is the 1-based position of the icon being added. Positions 4, 8 and so
                    // on get no right margin, so they close a row of four. The first icon takes
                    // the branch above, which gives the same gap.
                    val count = flexBox.childCount + 1
                    if (count % 4 == 0) {
                        0
                    } else {
                        ((ScreenUtils.getScreenWidth(activity) -
                                DimensionUtils.dpToPx(64) -
                                DimensionUtils.dpToPx(240)) / 3)
                    }
                }
                // Each icon is 60 dp wide with 12 dp above and below, matching the 240 dp reserved
                // for four per row.
                flexBox.addView(
                    shareIconLayout,
                    ViewGroup.MarginLayoutParams(
                        DimensionUtils.dpToPx(60),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            0,
                            DimensionUtils.dpToPx(12),
                            rightMargin,
                            DimensionUtils.dpToPx(12)
                        )
                    }
                )
            }
        }
        requireView().findViewById<ImageView>(HomeResources.ViewIds.iv_close)?.run {
            setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
        }
        // Runs after the icons are placed, once the view exists.
        configureDialogWindow()
    }

    private fun configureDialogWindow() {
        // Passes -1 as the height, the same value as ViewGroup.LayoutParams.MATCH_PARENT.
        DialogLifecycleBinder.bind(this)
            .setHeight(-1)
            .build()
            .attach()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only after super.onStart, so dimming is applied here, not in
        // onCreate.
        dialog?.window?.apply {
            setDimAmount(0.75f)
        }

        // Clears the sheet container's background so only the inflated layout draws one.
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(HomeResources.ViewIds.design_bottom_sheet).apply {
                this?.background = ColorDrawable(Color.TRANSPARENT)
            }
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet ?: View(context))
        // Fit-to-contents gives the sheet no separate half-expanded stop.
        bottomSheetBehavior.isFitToContents = true
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(HomeResources.LayoutIds.dialog_share_entrance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle means the fragment was recreated. userId and eventParams are plain
        // fields that are not saved, so the restored dialog closes itself.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        val shareManager = ShareChannelsDelegate()
        this.shareManager = shareManager
        // Without a context no ViewModel or observers are created, and the dialog shows icons that
        // do nothing.
        context?.let { cxt ->
            val viewModelFactory = ShareEntranceDialogViewModelFactory(
                shareStarter = shareManager,
                contextProvider = { cxt },
                commonParamProvider = { this.eventParams ?: JSONObject() }
            )
            val viewModel: ShareEntranceDialogViewModel =
                ViewModelProvider(this, viewModelFactory).get(ShareEntranceDialogViewModel::class.java)
            this.viewModel = viewModel
            // Observers are bound to the fragment's lifecycle, so they start receiving values once
            // it is started.
            viewModel.state?.observe(this, ::handleShareRecordRequest)
            viewModel.shareSuccess?.observe(this, ::handleShareSuccessStatus)
            viewModel.copyLinkEvent?.observe(this) {
                onNoOp()
            }
        }
        // Fired once per onCreate with whatever eventParams held at that moment.
        CommonEventTracker.trackWithContext("expose_profile_share_window", eventParams, context = context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers every dismissal without a reported success: close button, drag release, restore
        // and share failure.
        if (!shareSucceeded) {
            CommonEventTracker.trackWithContext("cancel_share", JSONObject().also {
                it.put("share_id", "0")
            }, context = context)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs when returning from the external share app, if the success flag was already set. It
        // broadcasts the event, toasts and closes.
        if (shareSucceeded) {
            ShareSuccessEvent(null).postEvent()
            TuxToaster.show(getString(ResourceIds.StringIds.share_success))
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Order here is the order icons are added, so it decides which icons fall at row ends.
         */
        private val defaultShareChannels: List<WrapShareChannelType> = listOf(
            WrapShareChannelType.DOUYIN_IM,
            WrapShareChannelType.WX,
            WrapShareChannelType.WX_TIMELINE,
            WrapShareChannelType.COPY_LINK,
            WrapShareChannelType.SYSTEM,
        )

        private val overseasShareChannels: List<WrapShareChannelType> = listOf(
            WrapShareChannelType.LINE,
            WrapShareChannelType.WHATSAPP,
            WrapShareChannelType.INSTAGRAM,
            WrapShareChannelType.FACEBOOK,
            WrapShareChannelType.COPY_LINK,
            WrapShareChannelType.SYSTEM,
        )
    }
}
