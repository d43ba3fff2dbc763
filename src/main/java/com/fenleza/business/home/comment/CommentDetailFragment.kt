/*
 * Shows the comment panel for an artwork as an animated overlay. The panel is driven by a
 * CommentEnterExitTransition built from commentInfo. onViewCreated hides the view and defers
 * initPanelPosition, which works out the reserved top height, stores animationParams and plays the
 * entry through fillReportParams. The blank-area tap, the slide gesture and hidePanel then bind
 * the same animator again to the current view and params. DismissEvent goes out on the event bus
 * with the artwork id, and observeDismiss subscribes to it.
 */
package com.fenleza.business.home.comment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import butterfly.api.common.artwork.kotlin.ArtworkResourceType
import com.fenleza.business.home.R
import com.fenleza.business.home.comment.ability.CommentHeaderAbility
import com.fenleza.business.home.comment.ability.CommentInputAbility
import com.fenleza.business.home.comment.ability.CommentListAbility
import com.fenleza.business.home.comment.anim.CommentEnterExitTransition
import com.fenleza.business.home.comment.anim.TransitionCallback
import com.fenleza.business.home.comment.view.CommentPanelRootView
import com.fenleza.business.home.detail.transition.ArtworkPanelTransitionParams
import com.bytedance.assem.provider.AssemProviderUtils.findAbility
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.livedatabus.observe2
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.util.getRealWindowSize
import com.bytedance.flow.butterfly.util.observeStatusBarTop
import com.bytedance.provider.getProvider

class CommentDetailFragment : CommentBaseFragment() {

    /**
     * Status bar top reported by observeStatusBarTop; stays 0 until the first report and is added
     * to the video height in initPanelPosition.
     */
    private var topOffset = 0

    /**
     * Null until initPanelPosition stores it, and fillReportParams does nothing while it is null.
     */
    private var animationParams: ArtworkPanelTransitionParams? = null

    /**
     * Built lazily from commentInfo on first use, so commentInfo must already be set, as
     * createFragment does.
     */
    val animator by lazy {
        CommentEnterExitTransition(commentInfo?.artwork, commentInfo?.artworkResource).apply {
            exitCallback = { setupAssembler() }
            enterCallback = { addRecyclerScrollListener() }
        }
    }

    data class DismissEvent(val artworkId: Long?)

    fun addTransitionListener(transitionListener: TransitionCallback) {
        animator.callback = transitionListener
    }

    /**
     * Skips when the fragment is being removed or is detached. Otherwise it binds and plays
     * animateTo(false), then turns on reporting and reports the page show.
     */
    private fun fillReportParams() {
        if (isRemoving || isDetached) {
            return
        }
        val params = animationParams ?: return

        animator.bind(view, params)
        animator.animateTo(false)
        setShouldReport(true)
        reportPageShow()
    }

    override fun setupHeaderViews() {
        view?.findViewById<ImageView>(R.id.close)?.gone()
        // After reporting the close, the DismissEvent is posted from the callback handed to the
        // hide animation.
        view?.findViewById<View>(R.id.empty_area)?.setDebouncedClickListener {
            reportClose("click_blank")

            hidePanel {
                DismissEvent(commentInfo?.artwork?.baseInfo?.artworkId).postEvent()
            }
        }
    }

    override fun setupContentViews() {
        view?.findViewById<FrameLayout>(R.id.detail_panel)?.gone()
    }

    /**
     * The view stays transparent until the deferred initPanelPosition makes it visible and starts
     * the animation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.observeStatusBarTop(viewLifecycleOwner) {
            topOffset = it
        }
        // hide temporary to prepare animation
        view.alpha = 0f
        view.post { initPanelPosition(view, this) }
    }

    /**
     * Each ability may be missing from the provider, and a missing one is skipped through the safe
     * call.
     */
    private fun setupAssembler() {
        findAbility(getProvider(), CommentInputAbility::class.java, null)?.hideInput()
        findAbility(getProvider(), CommentListAbility::class.java, null)?.scrollToTop()
    }

    /**
     * The slide gesture drives the transition with its first argument set to true. Progress is the
     * absolute ratio, so -0.3 and 0.3 both give 0.3.
     */
    private fun bindSlideListener() {
        view?.findViewById<CommentPanelRootView>(R.id.root_view)?.slideDownListener = (object : CommentPanelRootView.OnSlideDownListener {

            override fun onSlideStart() {
                super.onSlideStart()
                animator.bind(view, animationParams)
                animator.setTransitionFraction(true, 0f)
            }

            override fun onSliding(ratio: Float) {
                super.onSliding(ratio)
                animator.setTransitionFraction(true, kotlin.math.abs(ratio))
            }

            override fun onSlideEnd(isExit: Boolean) {
                super.onSlideEnd(isExit)
                animator.resumeTransition(true, isExit)
                if (!isExit) {
                    reportClose("slide_window")
                }
            }
        })
    }

    override fun onDestroyView() {
        // The transition is cancelled before the view is torn down.
        animator.cancelTransition()
        super.onDestroyView()
    }

    /**
     * The optional function is passed to animateTo(true) together with the hide.
     */
    fun hidePanel(function: (() -> Unit)?) {
        animator.bind(view, animationParams)
        animator.animateTo(true, function)
    }

    /**
     * fragment is always this, because onViewCreated passes it.
     */
    private fun initPanelPosition(view: View, fragment: CommentDetailFragment) {
        view.alpha = 1f
        fragment.bindSlideListener()
        // for video artworks, reserve the 16:9 video height below the status bar
        val location = commentInfo?.let { info ->
            if (info.artworkResource?.type == ArtworkResourceType.VideoResource) {
                activity?.getRealWindowSize()?.let {
                    // Multiplying before dividing by 16f keeps the fraction. For example, a width
                    // of 1080 gives 9720 / 16 = 607.5, plus a topOffset of 72 gives 679.5.
                    it.x * 9 / 16f + fragment.topOffset
                } ?: 0f
            } else {
                0f
            }
        } ?: 0f

        // Without animParams, all-zero params are used and only the reserved height is kept.
        fragment.animationParams =
                commentInfo?.animParams?.copy(topReservedHeight = location)
                        ?: ArtworkPanelTransitionParams(
                                Rect(0, 0, 0, 0),
                                floatArrayOf(0f, 0f, 0f, 0f),
                                0,
                                0,
                                0,
                                topReservedHeight = location)
        fragment.fillReportParams()
    }

    /**
     * Hides the header, scrolls to position 0, clears the input and posts DismissEvent.
     */
    private fun addRecyclerScrollListener() {
        findAbility(getProvider(), CommentHeaderAbility::class.java, null)?.setHeaderVisible(false)
        findAbility(getProvider(), CommentListAbility::class.java, null)?.scrollTopPosition(0)
        findAbility(getProvider(), CommentInputAbility::class.java, null)?.clearInput()
        DismissEvent(commentInfo?.artwork?.baseInfo?.artworkId).postEvent()
    }

    companion object {
        /**
         * commentInfo is set here, before the lazy animator first reads it.
         */
        fun createFragment(info: CommentPageData?): CommentDetailFragment {
            return CommentDetailFragment().apply {
                commentInfo = info
            }
        }

        /**
         * The subscription is tied to the owner's lifecycle through observe2.
         */
        fun observeDismiss(owner: LifecycleOwner, observer: Observer<DismissEvent>) {
            DismissEvent::class.java.observe2(owner, observer)
        }
    }

}
