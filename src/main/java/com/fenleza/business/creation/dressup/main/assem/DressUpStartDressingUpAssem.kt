/*
 * Drives the dress-up start button: it enables the button, submits a dress-up request and shows
 * progress. It listens to three activity-scoped view models. Main-image and clothes-image changes,
 * and clothes prompt changes, all lead into startDressingUp. That method submits only after the
 * user has asked to start (albumPicked) and while no request is already loading. The result of the
 * submission decides the outcome: an error handler or a toast on failure, and on success a return
 * to home, a route to a recorded scheme, or closing the page.
 */
package com.fenleza.business.creation.dressup.main.assem

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.fenleza.business.creation.dressup.R
import com.fenleza.business.creation.dressup.tracker.DressUpTracker
import com.fenleza.business.creation.dressup.main.activity.DressUpActivity
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpClothesState
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpClothesViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpMainImageState
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpMainImageViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpStartDressingUpState
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpStartDressingUpViewModel
import com.fenleza.business.creation.dressup.main.viewmodel.DressUpStatusException
import com.fenleza.fly.roma.HomeSchemaModel
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.Empty
import com.bytedance.assem.arch.extensions.lazyFromAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.extensions.Loading
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.creation.ArtworkCreationRecorder
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.route2.routeModelWithExtras
import com.bytedance.flow.butterfly.service.IHomeService
import com.bytedance.flow.butterfly.utils.MainThreadUtils
import com.bytedance.flow.butterfly.widget.list.CommonLoadingView
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.forest.util.StringUtils
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.toast.ToastBuilder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 开始换装按钮 Assem
 * ① 主图、服饰图上传状态变化时更新按钮可用状态
 * ② 用户点击按钮或服饰 prompt 就绪后提交换装，提交期间展示 Loading
 * ③ 提交失败提示错误；成功后回到首页或跳转结果 schema
 */
class DressUpStartDressingUpAssem : UIContentAssem() {

    // ─── VM ────────────────────────────────────────────────────────────────────
    private val mainImageViewModel: DressUpMainImageViewModel by assemViewModel(DressUpMainImageViewModel::class, scope = AssemVMScope.Activity)
    /**
     * All three view models are obtained at activity scope; this assem only reads their state and
     * calls their methods, it never writes their state itself.
     */
    private val startDressingUpViewModel: DressUpStartDressingUpViewModel by assemViewModel(DressUpStartDressingUpViewModel::class, scope = AssemVMScope.Activity)
    private val clothesViewModel: DressUpClothesViewModel by assemViewModel(DressUpClothesViewModel::class, scope = AssemVMScope.Activity)

    private val initParam by DeferredValue(
        true,
        lazyFromAssem(DressUpActivity.DressUpParams::class.java, "dress_up_init_param")
    )

    // ─── Views ─────────────────────────────────────────────────────────────────
    private var startButton: TextView? = null

    //  标记用户是否已发起换装；点击按钮或服饰 prompt 就绪后置 true
    private var albumPicked: Boolean = false

    // ─── 生命周期 ───────────────────────────────────────────────────────────────
    override fun onCreateContent() {
        // initViews must run before initVmState, because subscription callbacks touch startButton
        // (enabling it, posting delayed work), which stays null until initViews looks it up.
        super.onCreateContent()
        initViews()
        initVmState()
    }

    // ─── 重试弹窗 ───────────────────────────────────────────────────────────────
    private fun showRetryDialog(onRetry: () -> Unit) {
        (hostActivity() as? DressUpActivity)?.let { context ->
            DialogBuilder2(context)
                .setTitle(context.getString(R.string.upload_retry_title))
                .setCancelable(false)
                .withButtonGroup {
                    // Cancel only hides the loading view; it does not retry, and the failed upload
                    // state stays as it is.
                    addButton(context.getString(R.string.creation_dialog_cancel), BFDialogActionType.SECONDARY) { hideLoading() }
                    // Retry leaves the loading view up; it is hidden later by the matching
                    // onSuccess callback.
                    addButton(context.getString(R.string.common_net_retry), BFDialogActionType.PRIMARY) { onRetry() }
                }.build().show()
        }
    }

    // ─── 初始化 Views ────────────────────────────────────────────────────────────
    private fun initViews() {
        startButton = containerView.findViewById(R.id.start_dressing_up_button)
        // 初始禁用，等上传完成后再启用
        startButton?.isEnabled = false

        // albumPicked is set before startDressingUp, because that method returns at once while the
        // flag is false.
        startButton?.setDebouncedClickListener {
            // 标记用户已发起换装
            albumPicked = true
            startDressingUp()
            // The click is tracked after the submission attempt, whether or not the guards inside
            // startDressingUp let it through.
            DressUpTracker.reportGenerateClick(
                context = hostActivity(),
                pageName = "app_system_album",
                topImageVm = mainImageViewModel,
                clothesVm = clothesViewModel,
            )
        }
    }

    // ─── 订阅 VM 状态 ─────────────────────────────────────────────────────────────
    private fun initVmState() {
        //  A. 主图上传失败 → 弹出重试弹窗；成功 → 检查联动条件
        mainImageViewModel.asyncSubscribe(
            DressUpMainImageState::localImage,
            onFail = { showRetryDialog { mainImageViewModel.selectMainImageAndUploadImage((mainImageViewModel.state as DressUpMainImageState).showingLocalImageUri) } },
            onSuccess = {
                startDressingUp()
                hideLoading()
                updateButtonEnabled()
            }
        )

        //  B. 主图 remoteImage / 本地 URI 变化时检查联动条件
        mainImageViewModel.selectSubscribe(
            DressUpMainImageState::remoteImage,
            DressUpMainImageState::showingLocalImageUri
        ) { _, _ ->
            startDressingUp()
            // These subscriptions call startDressingUp on every change. The albumPicked and
            // Loading guards inside it keep the request from going out before the user asks, or
            // twice while one is pending.
            updateButtonEnabled()
        }

        //  C. 服饰图上传结果
        clothesViewModel.asyncSubscribe(
            DressUpClothesState::localImage,
            onFail = {
                showRetryDialog {
                    // Retry re-uploads whatever local clothes URI the state holds at the moment
                    // the button is pressed.
                    val uri = (clothesViewModel.state as DressUpClothesState).showLocalImageUri
                    clothesViewModel.uploadLocalClothes(uri ?: "")
                }
            },
            onSuccess = {
                startDressingUp()
                hideLoading()
                updateButtonEnabled()
            }
        )

        //  D. 服饰 remoteImage / 本地 URI 变化时，检查联动条件
        clothesViewModel.selectSubscribe(
            DressUpClothesState::remoteImage,
            DressUpClothesState::showLocalImageUri
        ) { _, _ ->
            startDressingUp()
            updateButtonEnabled()
        }

        //  E. 服饰 promptString 变化：缺少主图时提示，prompt 非空时发起换装
        clothesViewModel.selectSubscribe(
            DressUpClothesState::promptString
        ) { promptStr ->
            if (promptStr == null) return@selectSubscribe
            // An activity is needed only for the toast below; without one, this prompt change is
            // ignored entirely and nothing is submitted.
            val context = AssemProviderUtils.getActivity(this) ?: return@selectSubscribe

            val currentMain = mainImageViewModel.getMainImage()
            val currentRecent = mainImageViewModel.getPendingRecentImage()
            val showLocal = (mainImageViewModel.state as DressUpMainImageState).showingLocalImageUri

            // The main image counts as missing only when there is no main image, no pending recent
            // image and the local URI is empty.
            if (currentMain == null && currentRecent == null && showLocal.isEmpty()) {
                ToastBuilder2(context)
                    .setText(context.getString(R.string.main_image_missing_tip))
                    .show()
                // The refresh is scheduled through startButton, so nothing is scheduled if the
                // button was never found; it runs 1500 ms after the toast.
                startButton?.postDelayed({
                    AssemProviderUtils.getAbility(
                        AssemProviderUtils.getAbilityScope(this),
                        DressUpMainImageAbility::class.java,
                        null
                    )?.refreshMainImage()
                }, 1500)
            }

            // A null prompt returns before the missing-image check, but an empty prompt returns
            // after it. So "" with no main image still shows the toast and schedules the refresh,
            // yet submits nothing.
            if (promptStr.isEmpty()) return@selectSubscribe
            // A non-empty prompt counts as the user asking to start, the same as a button click.
            albumPicked = true
            startDressingUp()
            updateButtonEnabled()
        }

        //  F. 立即换装状态
        startDressingUpViewModel.run {
            // Loading shows the spinner. Failure hides it and then reports the error. Success
            // routes away from the page.
            asyncSubscribe(
                DressUpStartDressingUpState::dressingUpState,
                onFail = { error ->
                    hideLoading()
                    val activity = AssemProviderUtils.getActivity(this@DressUpStartDressingUpAssem)
                        ?: return@asyncSubscribe
                    if (error is DressUpStatusException) {
                        // Only a DressUpStatusException that carries statusInfo goes to the
                        // specific handler and reporter; every other failure falls through to the
                        // generic toast.
                        val statusInfo = error.statusInfo
                        if (statusInfo != null) {
                            // 识别错误类型并分发到对应处理器
                            statusInfo.handleStatusInfo()
                            ImageGenErrorReporter.reportImageGenError(statusInfo.statusCode)
                            // Returning here keeps the generic error toast from showing on top of
                            // the specific handling.
                            return@asyncSubscribe
                        }
                    }
                    ToastBuilder2(activity)
                        .setText(activity.getString(R.string.common_error_tip))
                        .show()
                },
                onLoading = { showLoading() },
                onSuccess = {
                    // 提交成功：上一页是首页则带转场回到首页，否则跳转结果 schema 或关闭页面
                    lifecycleScope.launch(Dispatchers.Main) {
                        val activityStack = ActivityStack.getActivityList()
                        // Takes the entry before the last one in the stack; getOrNull yields null
                        // when the list has fewer than two entries (size 1 gives index -1).
                        val previousActivity = activityStack.getOrNull(activityStack.size - 1 - 1)

                        val homeService = ServiceLocator.getService(IHomeService::class)
                        val homeArchActivityClass = homeService?.mainActivityClass
                        // The recorded scheme is looked up before branching but is used only when
                        // the previous page is not the home activity.
                        val homeSchemaModel = startDressingUpViewModel.findRecordHistoryScheme()
                        if (previousActivity?.javaClass == homeArchActivityClass) {
                            // Routing home does not finish this activity here.
                            openHomeScheme()
                        } else {
                            val activity = AssemProviderUtils.getActivity(this@DressUpStartDressingUpAssem)
                            if (homeSchemaModel != null) {
                                // With a scheme but no activity, nothing is routed and the page is
                                // not finished.
                                if (activity == null) return@launch
                                homeSchemaModel.routeModelWithExtras(activity, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                // CLEAR_TOP closes this page only where the results page is below it already.
                                activity.finish()
                                // 延迟 500ms 后显示换装任务状态通知
                                MainThreadUtils.postDelayed(500) {
                                    // Runs 500 ms after finish(), independent of this assem's
                                    // lifecycle scope.
                                    ArtworkCreationRecorder.showGeneratingNotification()
                                }
                            } else {
                                // With no recorded scheme the page just closes.
                                activity?.finish()
                            }
                        }
                    }
                }
            )
        }


        // Only true shows loading; false and null do nothing, and hiding is left to the upload
        // success callbacks or the dialog's cancel button.
        clothesViewModel.selectSubscribe(DressUpClothesState::showLoadingView) {
            it ?: return@selectSubscribe
            if (it) { showLoading() }
        }
        mainImageViewModel.selectSubscribe(DressUpMainImageState::showLoadingView) {
           it ?: return@selectSubscribe
            if (it) { showLoading() }
        }
    }

    // ─── 跳转首页 ────────────────────────────────────────────────────────────────
    private fun openHomeScheme() {
        // The main image's local URI is passed as the element URL of the transition source.
        val promptString = (mainImageViewModel.state as DressUpMainImageState).showingLocalImageUri
        // xy stays [0, 0] if main_image_view is not found, and width and height then fall back to
        // 0.
        val xy = IntArray(2)
        val imageView = containerView.findViewById<View>(R.id.main_image_view)

        imageView?.getLocationOnScreen(xy)
        // The same 24 dp radius is used for all four corner entries.
        val cornerRadius = DimensionUtils.dpToPxFloat(24)
        val sourceAnimElement = SourceAnimElement(
            sourceWidth = imageView?.width ?:0,
            sourceHeight = imageView?.height ?:0,
            sourceX = xy[0],
            sourceY = xy[1],
            elementUrl = promptString,
            cornerRadii = floatArrayOf(
                cornerRadius, cornerRadius,
                cornerRadius, cornerRadius
            )
        )

        // The home scheme carries only the source element, so the transition can start from the
        // main image's on-screen bounds.
        val homeScheme = HomeSchemaModel(
            sourceAnimElement = sourceAnimElement
        )
        homeScheme.routeModel()
    }

    // ─── 按钮状态更新 ────────────────────────────────────────────────────────────
    private fun updateButtonEnabled() {
        // mainCondition is true while a local image is chosen but its upload state is Empty and no
        // remote image exists yet. Example: URI set, localImage Empty, remoteImage null gives
        // true, and the button is disabled.
        val mainState = mainImageViewModel.state as DressUpMainImageState
        val mainCondition =
            mainState.localImage is Empty && !StringUtils.isEmpty(mainState.showingLocalImageUri) && mainState.remoteImage == null
        val clothState = clothesViewModel.state as DressUpClothesState
        val clothCondition =
            clothState.localImage is Empty && !StringUtils.isEmpty(clothState.showLocalImageUri) && clothState.remoteImage == null

        // The button is enabled only when neither side is in that chosen-but-not-uploaded state;
        // with nothing chosen at all, both conditions are false and it is enabled.
        startButton?.isEnabled =  !mainCondition && !clothCondition
    }

    // ─── 开始换装 ────────────────────────────────────────────────────────────────
    private fun startDressingUp() {
        // 用户未发起换装时不提交
        if (!albumPicked) return

        // 正在提交中不重复提交
        val vm = startDressingUpViewModel.state as DressUpStartDressingUpState
        // Prevents a second submission while the dress-up state is Loading.
        if (vm.dressingUpState is Loading) return

        // A request needs either a main image or a pending recent image that has a non-empty
        // remoteUri.
        val mainUnit = mainImageViewModel.getMainImage()
        val pendingRecent = mainImageViewModel.getPendingRecentImage()
        //  mainImage null 且最近图片的 remoteUri 也为空则不换装
        if (mainUnit == null && (pendingRecent?.remoteUri.isNullOrEmpty())) return

        //  服饰 prompt 与服饰图都没有时不提交
        val clothesInfo = clothesViewModel.resolveClothesImage()
        // Either a non-empty prompt or resolved clothes image info is enough to submit.
        val clothesString = (clothesViewModel.state as DressUpClothesState).promptString
        if ((clothesString.isNullOrEmpty()) && (clothesInfo== null)) return

        // 取历史生成记录
        val historyRecord = (mainImageViewModel.state as DressUpMainImageState).lastPortraitRecord
        // Loading is shown before the view model call, so it is already visible even if the view
        // model's Loading state arrives later.
        showLoading()
        when {
            // When both a prompt and a clothes image exist, the prompt wins and the image is not
            // sent.
            !clothesString.isNullOrEmpty() ->
                startDressingUpViewModel.startDressUpWithPrompt(
                    portraitImage = mainUnit,
                    recentLocalImage = pendingRecent,
                    gender = (mainImageViewModel.state as DressUpMainImageState).gender,
                    promptText = clothesString,
                    lastPortraitRecord = historyRecord
                )
            // Reached only when the prompt is null or empty, and so clothesInfo is the sole
            // clothes source.
            clothesInfo!= null -> {
                startDressingUpViewModel.startDressUp(
                    portraitImage = mainUnit,
                    recentLocalImage = pendingRecent,
                    gender = (mainImageViewModel.state as DressUpMainImageState).gender,
                    clothesImage = clothesInfo,
                    lastPortraitRecord = historyRecord
                )
            }
        }
    }

    // ─── Loading 状态 ────────────────────────────────────────────────────────────
    private fun showLoading() {
        // The view is looked up again on each call; if it is missing, both calls do nothing.
        containerView?.findViewById<CommonLoadingView>(R.id.loading_view)?.visible()
        containerView?.findViewById<CommonLoadingView>(R.id.loading_view)?.updateStatus(
            CommonLoadingView.Status.LOADING)
    }

    private fun hideLoading() {
        // Hiding also resets the status to INIT, so the next showLoading starts from a fresh
        // state.
        containerView?.findViewById<CommonLoadingView>(R.id.loading_view)?.gone()
        containerView?.findViewById<CommonLoadingView>(R.id.loading_view)?.updateStatus(
            CommonLoadingView.Status.INIT)
    }
}
