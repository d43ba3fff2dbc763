/*
 * Shows one artwork in a bottom-sheet detail panel and turns its buttons, gestures and outside
 * events into like, generate, re-edit and dismiss actions. The host creates it through openPanel,
 * which stores the TemplateDialogParams before the view exists. onViewCreated then seeds the view
 * model with them, registers the fragment as the panel ability, attaches the child assems, wires
 * listeners and plays the entrance animation. Every dismissal path goes through dismiss, which
 * records a DismissType and calls the host's callback. onDestroyView stops the exposure timer and
 * reports that type with the shown duration.
 */
package com.fenleza.business.home.detail

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.ArtworkType

import com.airbnb.lottie.LottieAnimationView
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.comment.anim.CommentTransitionParams
import com.fenleza.business.home.detail.assem.ArtworkPanelBigImageAssem
import com.fenleza.business.home.detail.assem.ArtworkPanelCaptionAssem
import com.fenleza.business.home.detail.assem.ArtworkPanelInteractionAssem
import com.fenleza.business.home.detail.assem.ArtworkPanelUserInfoAssem
import com.fenleza.business.home.detail.assem.ability.ArtworkPanelAbility
import com.fenleza.business.home.detail.tracking.ArtworkEventTracker
import com.fenleza.business.home.detail.transition.ArtworkPanelTransition
import com.fenleza.business.home.detail.transition.ArtworkPanelTransitionParams
import com.fenleza.business.home.detail.transition.TransitionCallback
import com.fenleza.business.home.detail.view.ArtworkPanelRootView
import com.fenleza.business.home.main.MainActivity
import com.fenleza.business.home.preview.ArtworkPreviewActivity
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.assem.arch.extensions.assemble
import com.bytedance.assem.arch.extensions.getAssemServiceStoreProducer
import com.bytedance.assem.arch.extensions.getDispatcherFactoryProducer
import com.bytedance.assem.arch.extensions.getFragmentAssemDataProducer
import com.bytedance.assem.arch.extensions.getHierarchyDataVScopeProducer
import com.bytedance.assem.arch.extensions.getLifecycleOwnerProducer
import com.bytedance.assem.arch.extensions.getVMStoreProducer
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import androidx.core.animation.doOnEnd
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.bytedance.assem.Attrs
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenshotListener
import com.bytedance.flow.butterfly.util2.ScreenshotMonitor
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.creation.IDressUpService
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.ArtworkCreationRecorder
import com.bytedance.flow.butterfly.creation.extension.getArtworkType
import com.bytedance.flow.butterfly.creation.extension.getEffectsOfResource
import com.bytedance.flow.butterfly.creation.extension.getQuotaSceneOfArtwork
import com.bytedance.flow.butterfly.creation.extension.isPortraitArtwork
import com.bytedance.flow.butterfly.creation.extension.isPortraitResource
import com.bytedance.flow.butterfly.creation.extension.isTextPaintingResource
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.livedatabus.artwork.DeleteArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.DislikeArtworkEvent
import com.bytedance.flow.butterfly.livedatabus.artwork.ReportArtworkEvent
import com.bytedance.flow.butterfly.mob.ExposureDurationHelper
import com.bytedance.flow.butterfly.profile.IProfileService
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.service.TemplateDialogParams
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikeHelper
import com.bytedance.flow.butterfly.social.interactive.ArtworkLikeStatus
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.utils.ActivityUtils
import com.bytedance.flow.butterfly.utils.findBottomSheetBehavior
import com.bytedance.flow.butterfly.utils.getCreatorUserId
import com.bytedance.flow.butterfly.utils.getFirstRenderingImage
import com.bytedance.flow.butterfly.utils.isCreatedByCurrentUser
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.provider.providerScope
import com.bytedance.services.apm.api.ApmErrorReporter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ss.android.agilelogger.ALog

import org.json.JSONObject

/**
 * Touch listeners are set on the panel container without a performClick call, hence the suppressed
 * accessibility lint check.
 */
@SuppressLint("ClickableViewAccessibility")
class ArtworkPanelFragment : Fragment(), ArtworkPanelAbility {

    /**
     * Set by setOnConfirm and invoked by hidePanel after the login check passes.
     */
    private var clickCallback: (() -> Unit)? = null
    /**
     * Set by setOnDismiss; dismiss invokes it after recording the dismissal type.
     */
    private var dismissCallback: (() -> Unit)? = null
    /**
     * The last value passed to dismiss, read when the dismiss event is reported in onDestroyView;
     * stays null if the panel goes away without dismiss being called.
     */
    private var dismissType: DismissType? = null

    /**
     * Only set when setupBottomSheet finds a behavior on the root view; stays null otherwise, and
     * every use is null-safe.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Builds the view model lazily, keyed as "assem_" plus the view model class name. The scope is
     * fixed to Fragment, so the producers are created with the non-shared (false) flags.
     */
    private val viewModelLazy: AssemVMLazy<ArtworkPanelState, ArtworkPanelViewModel> = run {
        val scope: AssemVMScope = AssemVMScope.Fragment
        val vmClass = ArtworkPanelViewModel::class
        val keyFactory: () -> String = { "assem_" + vmClass.java.name }
        if (scope == AssemVMScope.Activity) {
            AssemVMLazy(
                vmClass,
                keyFactory,
                getDispatcherFactoryProducer(),
                getLifecycleOwnerProducer(this, true),
                getVMStoreProducer(this, true),
                Attrs.defaultFactory(this as? HasDefaultViewModelProviderFactory),
                { it },
                getFragmentAssemDataProducer(this, true),
                getAssemServiceStoreProducer(this, true),
                getHierarchyDataVScopeProducer(this, true)
            )
        } else {
            if (scope != AssemVMScope.Fragment) {
                throw IllegalArgumentException("Do not support this scope here.")
            }
            AssemVMLazy(
                vmClass,
                keyFactory,
                getDispatcherFactoryProducer(),
                getLifecycleOwnerProducer(this),
                getVMStoreProducer(this),
                Attrs.defaultFactory(this as? HasDefaultViewModelProviderFactory),
                { it },
                getFragmentAssemDataProducer(this, false),
                getAssemServiceStoreProducer(this, false),
                getHierarchyDataVScopeProducer(this, false)
            )
        }
    }

    /**
     * The first read creates the view model, so nothing should touch it before the fragment is
     * attached.
     */
    private val viewModel: ArtworkPanelViewModel
        get() = viewModelLazy.value

    /**
     * Written only through setSourceInfo; it must be set before onViewCreated, which reads it to
     * seed the view model and the hierarchy data.
     */
    var panelParams: TemplateDialogParams? = null
        private set

    /**
     * Drives the comment transition; it gets the view only once the entrance animation ends
     * (bindView in playEntranceAnimation).
     */
    private val stateModel: ArtworkPanelTransition by lazy {
        ArtworkPanelTransition()
    }

    /**
     * Keeps every started entrance animation so onDestroyView can cancel them and clear the list.
     */
    private val animatorSets = mutableListOf<AnimatorSet>()

    /**
     * Re-read from the view model state on each access, so it reflects whatever refreshArtwork has
     * loaded since the panel opened.
     */
    private val currentArtwork: Artwork?
        get() = viewModel.getState().artwork

    private val currentResource: ArtworkResource?
        get() = viewModel.getState().resource

    /**
     * The container's touch listener feeds the gesture detector, which is how double taps on the
     * panel are seen.
     */
    private fun setupTouchListener() {
        view?.findViewById<FrameLayout>(HomeResources.ViewIds.panelContainer)
            ?.setOnTouchListener { _, event -> onPanelTouch(event) }
    }

    /**
     * Returns true for every event, including ACTION_DOWN, so the detector gets the whole gesture
     * sequence needed to spot a double tap. This also means the container's own click handling
     * does not run while the listener is set.
     */
    private fun onPanelTouch(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }

    // 点赞检测
    private val gestureDetector: GestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // 双击检测
        override fun onDoubleTap(e: MotionEvent): Boolean {
            onPanelDoubleTap(e)
            return true
        }

    })

    /**
     * Event coordinates are relative to the container, so its window offset is added. For example,
     * a tap at (40, 60) in a container placed at (0, 300) in the window gives (40, 360).
     */
    private fun onPanelDoubleTap(e: MotionEvent) {
        val x = e.x
        val y = e.y
        val windowLocation = IntArray(2) // 容器相对于父窗口的坐标
        val container = view?.findViewById<FrameLayout>(HomeResources.ViewIds.panelContainer)
        container?.getLocationInWindow(windowLocation)
        val absoluteX = x + windowLocation[0]
        val absoluteY = y + windowLocation[1]
        showLikeAnimation(absoluteX, absoluteY)
    }

    /**
     * Moves the like animation so it sits at an offset from the tap point, plays it, and only then
     * checks login. The animation is therefore shown even when the login dialog stops the like.
     */
    private fun showLikeAnimation(clickX: Float, clickY: Float) {
        val likeAnimation = view?.findViewById<LottieAnimationView>(HomeResources.ViewIds.likeAnimation)
        // The margins are the tap position minus fixed dp offsets. If 100 dp converts to 300 px, a
        // tap at x = 500 gives a left margin of 200.
        likeAnimation?.let { view ->
            view.setMargins(
                left = clickX.toInt() - DimensionUtils.dpToPx(100),
                top = clickY.toInt() - DimensionUtils.dpToPx(420),
            )
        }

        view?.findViewById<LottieAnimationView>(HomeResources.ViewIds.likeAnimation)?.playAnimation()
        if (LoginInterceptor.showLoginDialog(context)) return
        // A double tap only ever likes: an artwork already liked is left as it is, and no unlike
        // is sent. A missing relation counts as not liked.
        val shouldLike = currentArtwork?.relationInfo?.isLike != true
        if (shouldLike) {
            // Missing ids and counts are passed as 0 and a missing like flag as false.
            ArtworkLikeHelper.doLike(
                ArtworkLikeStatus(
                    currentArtwork?.baseInfo?.artworkId ?: 0L,
                    currentArtwork?.relationInfo?.likeCount ?: 0L,
                    currentArtwork?.relationInfo?.isLike ?: false,
                    currentArtwork,
                    panelParams?.recommendFrom
                )
            )
            ArtworkEventTracker.reportLikeClick(context, panelParams, currentArtwork, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(HomeResources.LayoutIds.fragmentArtworkPanel, container, false)
    }

    /**
     * Makes the sheet draggable and hideable. Reaching either the dragging or the hidden state
     * dismisses the panel with SLIDE_WINDOW, so a swipe can call dismiss twice and the last type
     * recorded is kept.
     */
    private fun setupBottomSheet() {
        val rootView = view?.findViewById<ArtworkPanelRootView>(HomeResources.ViewIds.panelRoot)
        bottomSheetBehavior = rootView?.findBottomSheetBehavior()?.apply {
            isDraggable = true
            isHideable = true

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.d("ArtworkPanelFragment", "onStateChanged: ${newState}")
                    if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss(DismissType.SLIDE_WINDOW)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

    }

    /**
     * Brings a hidden sheet back to collapsed when the fragment starts again. Errors from setting
     * the state are printed and do not stop onStart.
     */
    private fun collapseBottomSheet() {
        runCatching {
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * The order matters. The artwork is injected before refreshArtwork so the refresh starts from
     * the passed data, and the ability is bound before the assems are attached. Listeners and the
     * exposure timer begin only after the views and the view model exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both values come from panelParams, so they are null if setSourceInfo was not called
        // before the view was created.
        viewModel.apply {
            injectArtwork(
                panelParams?.artwork,
                panelParams?.artworkResource
            )
        }
        viewModel.refreshArtwork()

        registerAbility()

        // Hierarchy data is only filled when panelParams is non-null. Each assem is placed into
        // its own slot id within the inflated layout.
        assemble {
            hierarchyData<TemplateDialogParams>(this@ArtworkPanelFragment) {
                panelParams?.let {
                    data = it
                    setName("ArtworkPanelFragmentInteractionAssemV1HierarchyData")
                }
            }

            uiContentAssem(this@ArtworkPanelFragment) {
                assemClass(ArtworkPanelUserInfoAssem::class)
                containerId(HomeResources.ViewIds.userInfoSlot)
            }

            uiSlotAssem(this@ArtworkPanelFragment) {
                assemClass(ArtworkPanelCaptionAssem::class)
                containerId(HomeResources.ViewIds.captionSlot)
            }

            uiSlotAssem(this@ArtworkPanelFragment) {
                assemClass(ArtworkPanelInteractionAssem::class)
                containerId(HomeResources.ViewIds.interactionSlot)
            }

            uiSlotAssem(this@ArtworkPanelFragment) {
                assemClass(ArtworkPanelBigImageAssem::class)
                containerId(HomeResources.ViewIds.bigImageContainer)
            }
        }

        setupBottomSheet()
        bindClickListeners()

        setupTouchListener()

        // 监听生命周期内线
        observeLiveDataBus()

        // 绑定预览界面事件监听
        observePreviewEvents()

        // 预加载详情作者个人信息
        if (!currentArtwork.isCreatedByCurrentUser) {
            // Prefetching is skipped when the current user created the artwork; the creator id
            // comes from the artwork as loaded at this point.
            ServiceLocator.get(IProfileService::class)?.prefetchOthersUserInfo(currentArtwork.getCreatorUserId())
        }

        // Exposure timing starts here and ends in onDestroyView (observeShareEvents), which
        // reports the elapsed time.
        reportExposure()

        ArtworkEventTracker.reportTemplateWindowExpose(getContext(), panelParams, currentArtwork)

        // Runs last, so the views it animates have already been populated by the assems.
        playEntranceAnimation()
    }

    /**
     * Reasons for closing the panel. dismiss records one of these, and it is sent with the dismiss
     * report when the view is destroyed.
     */
    enum class DismissType {
        CLICK_X,
        CLICK_BLANK,
        SLIDE_WINDOW,
        WINDOW_GEN,
        FULLSCREEN_GEN,
        REPORT_ARTWORK,
        DELETE_ARTWORK,
        SYSTEM_BACK, DISLIKE_ARTWORK
    }

    /**
     * Both preview streams carry an artwork id, and they act only when it matches this panel's
     * artwork.
     */
    private fun observePreviewEvents() {
        // The preview's prompt dialog generated already: the panel closes.
        ArtworkPreviewActivity.secondIdLiveData.observe(this) { artworkId ->
            if (artworkId == currentArtwork?.baseInfo?.artworkId) {
                // The source animation is launched first, while this panel's views can still be
                // measured, and then the panel is dismissed as a full-screen generation.
                launchSourceAnimation()
                dismiss(DismissType.FULLSCREEN_GEN)
            }
        }
        // The preview's (or comment panel's) generate button: this panel makes one, as its own button does.
        ArtworkPreviewActivity.firstIdLiveData.observe(this) {  artworkId ->
            if (artworkId == currentArtwork?.baseInfo?.artworkId) {
                // Goes through handleRegenerate, the same path this panel's own regenerate uses.
                handleRegenerate()
            }
        }

    }

    /**
     * Screenshot listening runs from onResume to onStop only. It is skipped when the fragment has
     * no context.
     */
    override fun onResume() {
        super.onResume()
        val context = context ?: return
        ScreenshotMonitor.register(context, object : ScreenshotListener {
            override fun onScreenshot(uri: Uri) {
                val service = ServiceLocator.get(IShareService::class)
                // Each early return in the arguments abandons the share if the activity or the
                // coordinator view is gone.
                service?.jumpShareScreenCapture(
                    activity = activity ?: return,
                    containerView = view?.findViewById<CoordinatorLayout>(HomeResources.ViewIds.panelCoordinator) ?: return,
                    artwork = currentArtwork,
                    params = JSONObject().apply {
                        put("screenshot_type", "3")
                    },
                    uri = uri
                )
            }

        })
    }

    /**
     * Undoes a hidden sheet state left from before the fragment was stopped.
     */
    override fun onStart() {
        super.onStart()
        collapseBottomSheet()
    }



    /**
     * Pairs with the register call in onResume; it is skipped when the context is already gone.
     */
    override fun onStop() {
        super.onStop()
        val context = context ?: return
        ScreenshotMonitor.unregister(context)
    }

    fun setSourceInfo(params: TemplateDialogParams?) {
        panelParams = params
    }

    fun setOnDismiss(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    fun setOnConfirm(callback: (() -> Unit)?) {
        clickCallback = callback
    }

    /**
     * Forwards the flag to the transition's startTransition.
     */
    fun setInteractive(loading: Boolean) {
        stateModel.startTransition(loading)
    }

    /**
     * Forwards the flag to the transition's showImmediately.
     */
    fun setLoading(interactive: Boolean) {
        stateModel.showImmediately(interactive)
    }

    /**
     * Passes the comment transition parameters straight to the transition's updateProgress.
     */
    fun setAnimParams(params: CommentTransitionParams) {
        stateModel.updateProgress(params)
    }

    /**
     * The type is stored before the callback runs, so it is already set if the callback removes
     * the fragment synchronously. Callback errors are printed, not rethrown.
     */
    fun dismiss(type: DismissType?) {
        dismissType = type
        runCatching {
            dismissCallback?.invoke()
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Stops the exposure timer and reports the dismissal, cancels animations and calls the params'
     * dismiss callback. Any failure is sent to the error reporter, and unbinding the ability still
     * happens afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        runCatching {
            observeShareEvents()
            cancelAnimations()
            panelParams?.dismissCallBack?.invoke()
        }.onFailure {
            ApmErrorReporter.report(it)
        }
        unregisterAbility()
    }

    // Mob key of the panel for the given artwork, null when the artwork has no id
    private fun mobKey(artwork: Artwork?): String? {
        // For an artwork with id 42 the key is "artwork_panel_42". Without an id the key is null,
        // and that null is what the exposure helper receives.
        val artworkId = artwork?.artworkId ?: return null
        return "artwork_panel_$artworkId"
    }

    /**
     * The exposure time elapsed so far under this artwork's key, attached to the generate reports.
     */
    private val mobStatus: Long
        get() = ExposureDurationHelper.getDuration(mobKey(currentArtwork))

    /**
     * Starts timing and ties the key to this fragment's lifecycle under the same key that stop
     * uses later.
     */
    private fun reportExposure() {
        ExposureDurationHelper.recordStart(mobKey(currentArtwork))
        ExposureDurationHelper.observeLifecycle(mobKey(currentArtwork), this)
    }

    /**
     * Stops the exposure timer for this artwork and reports the dismiss event with the elapsed
     * time and the recorded DismissType.
     */
    private fun observeShareEvents() {
        ExposureDurationHelper.stop(mobKey(currentArtwork)) { _, diff ->
            ArtworkEventTracker.reportTemplateWindowDismiss(getContext(), panelParams, currentArtwork, diff, dismissType)
        }
    }

    /**
     * Only works when the host is MainActivity. It measures the generate entrance on screen and
     * hands its size, position, 28 dp corner radii and first rendered image to the activity. If
     * the entrance view is missing, size and position stay 0.
     */
    private fun launchSourceAnimation() {
        val activity = context.findFragmentActivity()
        if (activity !is MainActivity) return
        val tabEntrance = view?.findViewById<View>(HomeResources.ViewIds.generateEntrance)
        val location = IntArray(2)
        tabEntrance?.getLocationOnScreen(location)
        val radius = DimensionUtils.dpToPxFloat(28)
        val radii = floatArrayOf(radius, radius, radius, radius)
        val sourceAnimElement = SourceAnimElement(
            tabEntrance?.width ?: 0,
            tabEntrance?.height ?: 0,
            location[0],
            location[1],
            currentResource?.getFirstRenderingImage()?.let { it.imageUrl },
            radii,
            0,
            0L
        )
        activity.handleSourceAnimElement(sourceAnimElement)
    }

    /**
     * Both target views must exist, or no animation runs. Panel and image fade in over 300 ms, and
     * the image slides up from 50 dp over 200 ms after a 100 ms delay, so all three finish
     * together at 300 ms.
     */
    private fun playEntranceAnimation() {
        if(view?.findViewById<View>(HomeResources.ViewIds.panelContainer) == null) return
        if(view?.findViewById<View>(HomeResources.ViewIds.bigImageContainer) == null) return
        val bgAlpha = ObjectAnimator.ofFloat(view?.findViewById<View>(HomeResources.ViewIds.panelContainer), View.ALPHA, 0f, 1f).apply {
            duration = 300
        }

        val imageAlpha = ObjectAnimator.ofFloat(view?.findViewById<View>(HomeResources.ViewIds.bigImageContainer), View.ALPHA, 0f, 1f).apply {
            duration = 300
        }

        val imageTranslationY = ObjectAnimator.ofFloat(view?.findViewById<View>(HomeResources.ViewIds.bigImageContainer), View.TRANSLATION_Y, DimensionUtils.dpToPxFloat(50), 0f).apply {
            duration = 200
            startDelay = 100
        }

        val animatorSet = AnimatorSet().apply {
            playTogether(bgAlpha, imageAlpha, imageTranslationY)
            // The transition only gets the view once the entrance has ended, so drag transitions
            // cannot start mid-entrance.
            doOnEnd {
                stateModel.bindView(view)
            }
            start()
        }

        animatorSets.add(animatorSet)
    }

    /**
     * Cancels every tracked entrance set and empties the list, so a later call does nothing.
     */
    private fun cancelAnimations() {
        animatorSets.forEach {
            it.cancel()
        }
        animatorSets.clear()
    }

    /**
     * The generate action. It reports the click with the exposure time, requires login, and for
     * portrait artworks requires an avatar status other than Failed or Unknown; those two send the
     * user to face scanning. A null status is allowed through. Generation starts only after the
     * quota check calls back.
     */
    override fun showPanel() {
        ArtworkEventTracker.reportTemplateWindowGen(getContext(), panelParams, currentArtwork, mobStatus)
        if (LoginInterceptor.showLoginDialog(activity, launchJobs = currentArtwork.isPortraitArtwork)) return
        if(currentArtwork.isPortraitArtwork) {// 如果是数字人作品
            val status: DigitalAvatarUserStatus? = ServiceLocator.get(IAISelfShowService::class)?.data?.avatarStatus
            if(status == DigitalAvatarUserStatus.Failed || status == DigitalAvatarUserStatus.Unknown) {
                ServiceLocator.get(IScanFaceService::class)?.jumpScan(ActivityStack.getValidTopActivity() ?: DisplayUtils.getAppContext(), HashMap<String, String>())
                return
            }
        }
        CreationQuotaManager.checkQuota(currentArtwork.getQuotaSceneOfArtwork()) { _ ->
            generateWithPrompt(false, null)
        }
    }

    /**
     * Opens the comments through the host's confirm callback and reports a "click" comment event.
     */
    override fun hidePanel() {
        if(LoginInterceptor.showLoginDialog(context)) return
        clickCallback?.invoke()
        ArtworkEventTracker.reportArtworkCommentClick(getContext(), panelParams, currentArtwork, "click")
    }

    /**
     * Re-edit action: opens the prompt dialog without the reference-source option and reports the
     * click.
     */
    override fun refreshPanel() {
        if (LoginInterceptor.showLoginDialog(context)) return
        showPromptInput()
        ArtworkEventTracker.reportPromptReeditClick(getContext(), panelParams, currentArtwork, false)
    }

    /**
     * Portrait artworks are generated directly. Every other artwork opens the editor matching its
     * resource type. In both cases the effect-prompt check is passed along as the original-work
     * flag.
     */
    private fun generateWithPrompt(optimize: Boolean, content: String?) {

        val hasEffect = hasEffectResource()
        if (currentArtwork.isPortraitArtwork) {
            generateArtwork(content = content, optimize, hasEffect)
        } else {
            openEditor(hasEffect)
        }
    }

    /**
     * Records the generation. The panel is then closed as WINDOW_GEN only for portrait or
     * text-painting resources, or when the artwork has effect prompts; otherwise it stays open.
     */
    private fun generateArtwork(content: String?, optimize: Boolean, isOriginalWork: Boolean) {
        ArtworkCreationRecorder.generate(
            currentArtwork,
            currentResource,
            inoutInfo = content,
            prompt = panelParams?.recommendFrom
        )
        if (currentResource.isPortraitResource() || currentResource.isTextPaintingResource() || isOriginalWork) {
            launchSourceAnimation()
            dismiss(DismissType.WINDOW_GEN)
        }
    }

    /**
     * Does nothing without both an artwork and a resource. Each editor gets a copy of the artwork
     * whose resource list holds only the current resource. A `context ?: return` in the arguments
     * abandons the call when the fragment is detached.
     */
    private fun openEditor(isOriginalWork: Boolean) {
        val artwork = currentArtwork ?: return
        val resource = currentResource ?: return
        val artworkId = currentArtwork?.artworkId

        when (resource.getArtworkType()) {
            ArtworkType.Style -> {
                ServiceLocator.get(IEditServiceV3::class)?.openFilterEditPage(
                    context = context ?: return,
                    editPageParams = IEditServiceV3.EditPageParams(
                        artwork = artwork.copy(
                            resourceList = listOf(resource),
                            artworkId = artworkId
                        ),
                        enterFrom = ActivityUtils.getPageName(activity),
                        recommendFrom = panelParams?.recommendFrom
                    )
                )
            }
            ArtworkType.ModifyImage -> {
                ServiceLocator.get(IEditServiceV3::class)?.openModifierEditPage(
                    context = context ?: return,
                    editPageParams = IEditServiceV3.EditPageParams(
                        artwork = artwork.copy(
                            resourceList = listOf(resource),
                            artworkId = artworkId
                        ),
                        enterFrom = ActivityUtils.getPageName(activity),
                        recommendFrom = panelParams?.recommendFrom
                    )
                )
            }
            // Outpainting needs the host to be a BaseActivity; under any other host nothing opens.
            ArtworkType.Outpainting -> {
                (activity as? BaseActivity)?.let {
                    ServiceLocator.get(IEditServiceV3::class)?.openOutPaintingEditPage(
                        context = it,
                        editPageParams = IEditServiceV3.EditPageParams(
                            artwork = artwork.copy(
                                resourceList = listOf(resource),
                                artworkId = artworkId
                            ),
                            enterFrom = ActivityUtils.getPageName(activity),
                            recommendFrom = panelParams?.recommendFrom
                        )
                    )
                }
            }
            ArtworkType.Dressing -> {
                ServiceLocator.get(IDressUpService::class)?.openDressUpActivity(
                    context = activity ?: return,
                    editParams = IEditServiceV3.EditPageParams(
                        artwork = artwork.copy(
                            resourceList = listOf(resource),
                            artworkId = artworkId
                        ),
                        enterFrom = ActivityUtils.getPageName(activity),
                        recommendFrom = panelParams?.recommendFrom
                    )
                )
            }
            // When the artwork has effect prompts, the prompt dialog opens instead of the painting
            // page. Types not listed here do nothing.
            ArtworkType.TextPainting -> {
                if (isOriginalWork) {
                    showPromptInput()
                } else {
                    ServiceLocator.get(PromptInoutService::class)?.openAIPaintingPage(
                        context = context ?: return,
                    zoomEditData = IEditServiceV3.EditPageParams(
                        artwork = artwork.copy(
                            resourceList = listOf(resource),
                            artworkId = artworkId
                        ),
                        enterFrom = ActivityUtils.getPageName(activity),
                        recommendFrom = panelParams?.recommendFrom
                    )
                )
                }
            }
            else -> {}
        }
    }

    /**
     * The confirm callback checks the avatar status again for portrait resources, because it runs
     * later than the dialog was opened. A Failed or Unknown status goes to face scanning instead
     * of generating.
     */
    private fun showPromptInput(isWindowEntrance: Boolean = false) {
        val isBelongBlockArtwork = panelParams?.isBelongBlockArtwork ?: false
        val service = ServiceLocator.get(PromptInoutService::class)
        service?.showEditPromptDialogWithArtwork(
            artwork = currentArtwork,
            showKeyboard = true,
            openRefSource = isWindowEntrance,
            isBelongBlockArtwork = isBelongBlockArtwork,
            confirmCallback = { newPrompt, optimize ->
                if (currentResource.isPortraitResource()) {
                   val status = ServiceLocator.get(IAISelfShowService::class)?.data?.avatarStatus
                    if(status == DigitalAvatarUserStatus.Failed || status == DigitalAvatarUserStatus.Unknown) {
                        ServiceLocator.get(IScanFaceService::class)?.jumpScan(ActivityStack.getValidTopActivity() ?: DisplayUtils.getAppContext(), HashMap<String, String>())
                        return@showEditPromptDialogWithArtwork
                    }
                }
                generateArtwork(newPrompt, optimize, hasEffectResource())
            },
            dismissCallback = { confirm, optimize ->
                ArtworkEventTracker.reportReeditFinish(getContext(), panelParams, currentArtwork, confirm, optimize)
            }
        )
        // The exposure is reported right after the dialog is requested, whether or not the service
        // was found.
        ArtworkEventTracker.reportReeditWindowExpose(getContext(), panelParams, currentArtwork)
    }

    /**
     * Reached from the preview's generate event. It applies the same avatar-status rule as
     * showPanel before handing over to generateWithPrompt.
     */
    private fun handleRegenerate() {
        ArtworkEventTracker.reportFullScreenGenClick(getContext(), panelParams, currentArtwork, mobStatus)
        if (currentArtwork.isPortraitArtwork) {
            val status = ServiceLocator.get(IAISelfShowService::class)?.data?.avatarStatus
            if(status == DigitalAvatarUserStatus.Failed || status == DigitalAvatarUserStatus.Unknown) {
                ServiceLocator.get(IScanFaceService::class)?.jumpScan(ActivityStack.getValidTopActivity() ?: DisplayUtils.getAppContext(), HashMap<String, String>())
                return
            }
        }
        generateWithPrompt(false, null)
    }

    /**
     * True only when the artwork's first resource has a first effect with a non-empty prompt list.
     * A missing resource, effect or prompt list gives false. It reads the artwork's resource list,
     * not currentResource.
     */
    private fun hasEffectResource(): Boolean {
        val artworkResource = currentArtwork?.resourceList?.firstOrNull()
        if (artworkResource == null) {
            return false
        }
        return artworkResource.getEffectsOfResource()?.firstOrNull()?.prompts?.isNotEmpty() ?: false

    }

    /**
     * Binds this fragment as the ArtworkPanelAbility in its provider scope; unregisterAbility in
     * onDestroyView removes it.
     */
    private fun registerAbility() {
        AssemProviderUtils.bindAbility(providerScope(this), this@ArtworkPanelFragment, ArtworkPanelAbility::class.java)
    }

    private fun unregisterAbility() {
        AssemProviderUtils.unbindAbility(providerScope(this), ArtworkPanelAbility::class.java)
    }

    override fun getPanelView(): View? = view?.findViewById<CoordinatorLayout>(HomeResources.ViewIds.panelCoordinator)

    override fun getActionView(): View? = view?.findViewById<LinearLayout>(HomeResources.ViewIds.actionContainer)

    /**
     * Observers follow this fragment's lifecycle. Each event closes the panel with its matching
     * type only when its id equals this artwork's id.
     */
    private fun observeLiveDataBus() {
        LiveDataBus.observe(DeleteArtworkEvent::class.java, this) { event ->
            if (event.artworkId == currentArtwork?.baseInfo?.artworkId) {
                dismiss(DismissType.DELETE_ARTWORK)
            }
        }

        LiveDataBus.observe(ReportArtworkEvent::class.java, this) { event ->
            if (event.artworkId == currentArtwork?.baseInfo?.artworkId) {
                dismiss(DismissType.REPORT_ARTWORK)
            }
        }

        LiveDataBus.observe(DislikeArtworkEvent::class.java, this) { event ->
            if (event.artworkId == currentArtwork?.baseInfo?.artworkId) {
                dismiss(DismissType.DISLIKE_ARTWORK)
            }
        }
    }

    /**
     * Wires the blank area and the close button to dismiss with their own types.
     */
    private fun bindClickListeners() {
        // 添加底部空白区域点击事件
        view?.findViewById<ConstraintLayout>(HomeResources.ViewIds.blankArea)?.let { layout ->
            layout.setDebouncedClickListener {
                dismiss(DismissType.CLICK_BLANK)
            }
        }

        // The empty listener makes the container clickable, so a click on it does nothing instead
        // of dismissing.
        view?.findViewById<FrameLayout>(HomeResources.ViewIds.panelContainer)?.let { layout ->
            layout.setDebouncedClickListener {
                // Do nothing.
            }
        }

        view?.findViewById<ImageView>(HomeResources.ViewIds.closeButton)?.let {
            it.setDebouncedClickListener {
                dismiss(DismissType.CLICK_X)
            }
        }
    }

    /**
     * Wraps the given callback so a finished non-loading transition is also reported as a "slide"
     * comment click. The report is sent even when the callback is null.
     */
    fun setPanelCallback(callback: TransitionCallback?) {
        stateModel.callback = (object : TransitionCallback {
            override fun onTransitionStart() {
                callback?.onTransitionStart()
            }

            override fun onTransitionProgress(progress: Float) {
                callback?.onTransitionProgress(progress)
            }

            override fun onTransitionReady(params: ArtworkPanelTransitionParams) {
                callback?.onTransitionReady(params)
            }

            override fun onTransitionEnd(loading: Boolean) {
                callback?.onTransitionEnd(loading)
                if (loading.not()) {
                    ArtworkEventTracker.reportArtworkCommentClick(getContext(), panelParams, currentArtwork, "slide")
                }
            }
        })
    }

    companion object {
        /**
         * Returns null without a fragment manager. Params are stored before the commit so
         * onViewCreated can read them. The tag uses the artwork id, e.g.
         * "ArtworkPanelFragment_42", or ends in "null" when there is none. If the transaction
         * throws, the error is logged and reported and null is returned.
         */
        fun openPanel(fragmentManager: FragmentManager?,
                      containerId: Int,
                      templateParams: TemplateDialogParams?): ArtworkPanelFragment? {
            fragmentManager?: return null
            var dialog: ArtworkPanelFragment? = null
            runCatching {
                dialog = ArtworkPanelFragment().apply {
                    setSourceInfo(templateParams)
                    fragmentManager.beginTransaction()
                        .replace(containerId, this, "ArtworkPanelFragment_${templateParams?.artwork?.baseInfo?.artworkId}")
                        .commitAllowingStateLoss()
                }
            }.onFailure {
                ALog.w("ArtworkPanelFragment", it)
                ApmErrorReporter.report(it)
            }
            return dialog
        }
    }
}
