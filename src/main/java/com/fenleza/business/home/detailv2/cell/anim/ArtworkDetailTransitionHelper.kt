/*
 * Fades the artwork info view and the activity's content view in step with a comment transition
 * broadcast on LiveDataBus, for the artwork whose id matches. A Start event builds alpha animators
 * that are never started, only seeked. Update events then move them to the event's playTime and,
 * past a threshold, show commentView at the artwork image's offset and size. End events snap all
 * three views to a final alpha. The artwork, infoView and commentView fields should be set before
 * events arrive, since each handler reads them at that moment.
 */
package com.fenleza.business.home.detailv2.cell.anim

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

import androidx.lifecycle.LifecycleOwner

import butterfly.api.common.artwork.kotlin.Artwork

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.comment.anim.CommentTransitionEvent
import com.fenleza.business.home.comment.anim.CommentTransitionParams
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.tux.animation.interpolator.InterpolatorHolder

class ArtworkDetailTransitionHelper(
    private val lifecycleOwner: LifecycleOwner,
    private val anchorView: View?
) {

    var artwork: Artwork? = null
    var infoView: View? = null
    var commentView: View? = null

    /**
     * Resolved on first use and then cached, including a null result.
     */
    private val contentViewLazy = lazy {
        anchorView?.context?.findFragmentActivity()
            ?.findViewById<View>(HomeResources.ViewIds.contentView)
    }

    private var infoAnimator: ValueAnimator? = null
    private var commentAnimator: ValueAnimator? = null

    init {
        observeTransitionEvents()
    }

    private fun observeTransitionEvents() {
        LiveDataBus.observe(CommentTransitionEvent::class.java, lifecycleOwner) {
            // Only react to transitions of the artwork shown here
            if (it.artworkId != artwork?.baseInfo?.artworkId) return@observe
            when (it.type) {
                CommentTransitionEvent.Type.Start -> {
                    applyVisibility(it.isCommentExit)
                }
                CommentTransitionEvent.Type.Update -> {
                    updateProgress(it.params)
                }
                CommentTransitionEvent.Type.End -> {
                    applyAlphaState(it.isCommentExit)
                }
                else -> {}
            }
        }
    }

    /**
     * For start true, info fades in from 200 to 300 ms and content from 0 to 200 ms. For false,
     * info fades out from 0 to 100 ms and content from 100 to 300 ms.
     */
    private fun applyVisibility(start: Boolean?) {
        if (start == null) return
        infoAnimator = createAlphaAnimator(infoView,
            100L,
            if (start) 200L else 0L,
            !start
        )
        commentAnimator = createAlphaAnimator(getContentView(),
            200L,
            if (start) 0L else 100L,
            !start
        )
        // On exit commentView stays hidden until updateProgress reaches its threshold.
        commentView?.alpha = if (start) 0f else 1f
    }

    private fun createAlphaAnimator(
        view: View?,
        duration: Long,
        delay: Long,
        isInvisible: Boolean
    ): ObjectAnimator? {
        if (view == null) return null
        // The start alpha is set here because the animator only ever gets seeked, so the view must
        // already look right before the first Update.
        view.alpha = if (isInvisible) 1f else 0f
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            if (isInvisible) {
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
            } else {
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
            }
        ).also {
            it.duration = duration
            it.startDelay = delay
            it.interpolator = InterpolatorHolder.fadeInterpolator()
        }
    }

    private fun updateProgress(params: CommentTransitionParams?) {
        if (params == null) return
        infoAnimator?.let {
            // currentPlayTime counts from after the delay, so playTime 250 on the info animator
            // with delay 200 seeks to 50 ms, halfway through its 100 ms fade.
            it.currentPlayTime = (params.playTime - it.startDelay).toLong()
        }
        commentAnimator?.let {
            it.currentPlayTime = (params.playTime - it.startDelay).toLong()
        }
        // On exit commentView shows from playTime 150 onward; on entry it shows only while
        // playTime is below 50.
        val invisible = if (params.isCommentExit) {
            params.playTime >= 150f
        } else {
            params.playTime < 50f
        }
        applyProgressState(invisible, params)
    }

    private fun applyAlphaState(start: Boolean?) {
        if (start == null) return
        // Exit ends with all three views opaque, entry with all three transparent.
        val alpha = if (start) {
            infoView?.alpha = 1f
            getContentView()?.alpha = 1f
            1f
        } else {
            infoView?.alpha = 0f
            getContentView()?.alpha = 0f
            0f
        }
        commentView?.alpha = alpha
    }

    private fun applyProgressState(invisible: Boolean, params: CommentTransitionParams) {
        if (invisible) {
            commentView?.alpha = 1f
            commentView?.let {
                // Lines commentView up with the artwork image using the offset and size carried in
                // the event.
                it.translationY = params.artworkImageTranslationY
                it.setViewSize(params.artworkImageWith, params.artworkImageHeight)
            }
        } else {
            commentView?.alpha = 0f
        }
    }

    private fun getContentView(): View? {
        return contentViewLazy.value
    }
}
