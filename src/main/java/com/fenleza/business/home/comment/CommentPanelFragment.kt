/*
 * Runs a comment panel that sits over an artwork and is hidden by moving it below the screen
 * rather than removing it. Enter and exit motion goes through one lazily built transition
 * controller, driven by updateTranslation, by the blank-area tap and by the root view's slide-down
 * gestures. Its callbacks call showPanel and hidePanel, which reset the input, list and header
 * abilities and switch statistics tracking. The panelShown flag decides whether getPageName
 * reports.
 */
package com.fenleza.business.home.comment

import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsActivity
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.provider.getProvider
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.comment.ability.CommentHeaderAbility
import com.fenleza.business.home.comment.ability.CommentInputAbility
import com.fenleza.business.home.comment.ability.CommentListAbility
import com.fenleza.business.home.comment.anim.CommentPanelEnterExitTransition
import com.fenleza.business.home.comment.anim.TransitionCallback
import com.fenleza.business.home.comment.blur.BackgroundImageRequest
import com.fenleza.business.home.comment.view.CommentPanelRootView
import com.fenleza.business.home.detail.transition.ArtworkPanelTransitionParams
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView

class CommentPanelFragment : CommentBaseFragment() {

    companion object Factory {
        fun newInstance(commentInfo: CommentPageData?): CommentPanelFragment {
            val fragment = CommentPanelFragment()
            fragment.commentInfo = commentInfo

            return fragment
        }

        /**
         * Listeners receive the DismissEvent that the close button posts with the artwork id.
         */
        fun observeDismiss(owner: LifecycleOwner, observer: Observer<DismissEvent>) {
            DismissEvent::class.java.observe2(owner, observer)
        }
    }

    data class DismissEvent(val artworkId: Long?)

    private var params: ArtworkPanelTransitionParams? = null

    /**
     * Built on first use with the artwork from commentInfo. The exit callback runs showPanel and
     * the enter callback runs hidePanel.
     */
    val animController by lazy {
        CommentPanelEnterExitTransition(commentInfo?.artwork).apply {
            setExitCallback {
                showPanel()
            }

            setEnterCallback {
                hidePanel()
            }
        }
    }

    fun setParams(params: ArtworkPanelTransitionParams) {
        this.params = params
    }

    /**
     * Views are bound with the current params before each transition, because the controller needs
     * the live view.
     */
    fun hideWithCallback(callback: (() -> Unit)? = null) {
        animController.bindViews(view, params)
        animController.startTransition(true, callback)
    }

    fun setTransitionCallback(transitionListener: TransitionCallback) {
        animController.setListener(transitionListener)
    }

    /**
     * With no params nothing moves. Views are bound only when f is at most zero or end is true.
     * For example, f = 0.4 with end false only sets the fraction, and f = 0 with end false also
     * resets translationY to 0 and shows the header.
     */
    fun updateTranslation(f: Float, end: Boolean) {
        val transitionParams = params ?: return
        if (f <= 0 || end) {
            fillReportParams()
            animController.bindViews(view, transitionParams)
        }

        if (end) {
            animController.startTransition(false)
        } else {
            animController.setTransitionFraction(false, f)
        }

        if (f <= 0 || end) {
            AssemProviderUtils.getAbility(getProvider(), CommentHeaderAbility::class.java, null)?.setHeaderVisible(true)
            recordStartTime()
        }
    }

    // The panel is moved below the screen while it is not shown
    fun isPanelOffscreen(): Boolean {
        return (view?.translationY ?: 0F).toInt() > 0
    }

    fun expandPanel() {
        updateTranslation(0F, true)
    }

    /**
     * The cache is keyed by view id and is emptied in onDestroyView, so no views are kept from an
     * old layout.
     */
    private val panelViewCache = mutableMapOf<Int, View>()

    @Suppress("SameParameterValue")
    override fun findCachedView(id: Int): View? {
        // The return inside getOrPut leaves the whole method, so a missing view or a failed lookup
        // yields null and is never cached.
        return panelViewCache.getOrPut(id) {
            view?.findViewById<View>(id) ?: return null
        }
    }

    override fun getPageName(): String {
        // Reporting is switched on only after showPanel has set panelShown.
        setShouldReport(panelShown)

        return super.getPageName()
    }

    override fun clearViewCache() {
        panelViewCache.clear()
    }

    override fun setupHeaderViews() {
        view?.findViewById<ImageView>(HomeResources.ViewIds.iv_close)?.setDebouncedClickListener {
            DismissEvent(commentInfo?.artwork?.baseInfo?.artworkId).postEvent()
            reportClose("click_x")
            (activity as? BaseStatisticsActivity)?.trackFragment(this)
        }
        view?.findViewById<View>(HomeResources.ViewIds.blank_area)?.setDebouncedClickListener {
            hideWithCallback()
            reportClose("click_blank")
        }
    }

    override fun setupContentViews() {
        // Uses FOCUS_CROP with focus point (0.5, 0), so the image is cut around its top centre.
        view?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.iv_panel_bg)?.hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
            .setActualImageFocusPoint(PointF(0.5f, 0F))
            .build()

        view?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.iv_panel_bg)?.let {
            val image = commentInfo?.artwork?.getFirstResourceImage()
            it.setImage(image, ImageType.MIDDLE, configureRequest = { request ->
                request.postprocessor = BackgroundImageRequest("comment_panel_bg_${commentInfo?.artwork?.baseInfo?.artworkId}")
            })
        }
    }

    override fun onDestroyView() {
        // The animation is cancelled before super tears down the view, so no running animation is
        // left acting on a destroyed layout.
        animController.cancelAnimation()

        super.onDestroyView()

        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindSlideListener()

        // When the page opens at a specific comment or reply, the panel is placed on screen and
        // shown at once. Otherwise it starts hidden.
        if (commentInfo?.commentId != null) {
            fillReportParams()
            showPanel()
        } else if (commentInfo?.replyToReplyId != null) {
            fillReportParams()
            showPanel()
        } else {
            moveOffscreen()
        }
    }

    private fun fillReportParams() {
        view?.translationY = 0F
    }

    private fun moveOffscreen() {
        // Screen height plus 200dp in pixels. With a 2340px screen and 200dp converting to 600px,
        // the offset is 2940px, which clears the screen.
        view?.translationY = ScreenUtils.getScreenHeight(context) + DimensionUtils.dpToPx(200).toFloat()
    }

    private var panelShown = false

    private fun showPanel() {
        panelShown = true

        (activity as? BaseStatisticsActivity)?.untrackFragment(this)

        // Abilities are looked up each time and null-checked, so any that are missing are skipped.
        AssemProviderUtils.getAbility(getProvider(), CommentInputAbility::class.java, null)?.hideInput()
        AssemProviderUtils.getAbility(getProvider(), CommentListAbility::class.java, null)?.scrollToTop()
    }

    private fun hidePanel() {
        AssemProviderUtils.getAbility(getProvider(), CommentHeaderAbility::class.java, null)?.setHeaderVisible(false)
        AssemProviderUtils.getAbility(getProvider(), CommentListAbility::class.java, null)?.scrollTopPosition(0)
        AssemProviderUtils.getAbility(getProvider(), CommentInputAbility::class.java, null)?.clearInput()

        // Hides the panel by moving it only after the header, list and input are reset.
        moveOffscreen()

        (activity as? BaseStatisticsActivity)?.trackFragment(this)
    }

    private fun bindSlideListener() {
        view?.findViewById<CommentPanelRootView>(HomeResources.ViewIds.comment_panel_root)?.slideDownListener = (object : CommentPanelRootView.OnSlideDownListener {
            override fun onSlideStart() {
                super.onSlideStart()
                animController.bindViews(view, params)
                animController.setTransitionFraction(true, 0F)
            }

            override fun onSliding(f: Float) {
                super.onSliding(f)
                // The slide offset is passed as an absolute value, so the controller never
                // receives a negative fraction.
                animController.setTransitionFraction(true, Math.abs(f))
            }

            override fun onSlideEnd(dismiss: Boolean) {
                super.onSlideEnd(dismiss)
                // resumeTransition finishes or reverts the exit depending on dismiss. slide_window
                // is reported only when dismiss is false.
                animController.resumeTransition(true, dismiss)
                if (!dismiss) {
                    reportClose("slide_window")
                }
            }
        })
    }

}
