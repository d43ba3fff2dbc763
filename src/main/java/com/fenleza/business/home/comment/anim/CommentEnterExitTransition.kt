/*
 * Runs a shared enter and exit transition between an artwork image and a comment panel. bind reads
 * the start and end geometry from the params and the laid-out views. resetAnimations then builds
 * one 0-to-1 ValueAnimator whose update listener interpolates the artwork container's corner
 * radii, offset and size and the panel's translation. The same listener steps the icon and header
 * animators by hand from the main play time; those child animators are never started themselves.
 * The transition can be set frame by frame through setTransitionFraction, played through animateTo
 * or resumeTransition, or rewound, and bind must run before any of these because every geometry
 * field starts at zero.
 */
package com.fenleza.business.home.comment.anim

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.util.Size
import android.view.View
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource

import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.comment.CommentBaseFragment
import com.fenleza.business.home.detail.transition.ArtworkPanelTransitionParams
import androidx.core.animation.doOnEnd
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.util2.dpToPxFloat
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import kotlin.math.max
import kotlin.math.min

class CommentEnterExitTransition(
    private val artwork: Artwork?, private val artworkResource: ArtworkResource?
) {

    /**
     * Run by invokeCallback when a non-entering run completes.
     */
    var exitCallback: (() -> Unit)? = null

    /**
     * Run by invokeCallback when an entering run completes, and by resumeTransition when a
     * non-entering run is restored.
     */
    var enterCallback: (() -> Unit)? = null

    /**
     * Direction of the current run: it flips the order of every get*Pair result and picks the
     * alpha threshold and which callback runs.
     */
    private var entering = false

    /**
     * Main clock, rebuilt by each resetAnimations and replaced by the reverse animator when a run
     * is restored.
     */
    private var animator: ValueAnimator? = null
    private var rootView: View? = null

    private var fromOffset: Float = 0f
    private var toOffset: Float = 0f

    private var startTop: Float = 0f
    private var endTop: Float = 0f

    private var headerHeight: Float = 0f
    private var headerOffset: Float = 0f

    /**
     * Divisor that turns the distance passed to setTransitionFraction into a fraction: with 1200
     * here, a distance of 600 gives 0.5.
     */
    private var contentHeight: Float = 0f

    /**
     * Child animators that are never started; their currentPlayTime is set from the main update
     * listener, and a missing view adds a null.
     */
    private val activeAnimators = mutableSetOf<ValueAnimator?>()

    private val interpolator: Interpolator by lazy {
        InterpolatorHolder.defaultInterpolator()
    }

    /**
     * Corner order is top-left, top-right, bottom-right, bottom-left, matching the setRadius
     * mapping in updateTransitionViews.
     */
    private var fromRadii = floatArrayOf(0f, 0f, 0f, 0f)
    private var toRadii = floatArrayOf(0f, 0f, 0f, 0f)

    private var fromSize: Size = Size(0, 0)
    private var toSize: Size = Size(0, 0)

    var callback: TransitionCallback? = null

    companion object

    /**
     * Linear blend, for example (10, 30) at 0.25 gives 15.
     */
    private fun lerp(pair: Pair<Float, Float>, fraction: Float) =
        pair.first + (pair.second - pair.first) * fraction

    /**
     * Each delta is truncated to Int, so width 100 to 301 at 0.5 gives 100 + 100 = 200.
     */
    private fun lerpSize(pair: Pair<Size, Size>, fraction: Float) = Size(
        pair.first.width + ((pair.second.width - pair.first.width) * fraction).toInt(),
        pair.first.height + ((pair.second.height - pair.first.height) * fraction).toInt()
    )

    /**
     * The start value is applied at once, so the view sits at from before any play time is set; a
     * null view gives a null animator.
     */
    private fun translateYAnimator(view: View?, from: Float, to: Float) = view?.let {
        view.translationY = from
        ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, from, to)
        )
            .apply {
                duration = 300
                interpolator = this@CommentEnterExitTransition.interpolator
            }
    }

    private fun alphaAnimator(
        view: View?,
        duration: Long,
        startDelay: Long,
        entering: Boolean = false,
        topInterpolator: Boolean = false
    ) = view?.let {
        // When entering is true the view fades from 1 to 0, otherwise from 0 to 1, and the start
        // alpha is applied at once.
        view.alpha = if (entering) 1f else 0f
        val value = if (entering) {
            1f to 0f
        } else {
            0f to 1f
        }
        ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat(View.ALPHA, value.first, value.second)
        ).apply {
            this.duration = duration
            this.startDelay = startDelay
            this.interpolator =
                if (topInterpolator) InterpolatorHolder.fadeInterpolator() else this@CommentEnterExitTransition.interpolator
        }
    }

    // Builds an animator that plays the given one back from its current fraction to the start.
    private fun ValueAnimator?.reverseAnimator() = this?.let { animator ->
        val fraction = animator.currentPlayTime.toFloat() / animator.duration
        val interpolator = animator.interpolator
        val duration = animator.duration
        // Duration scales with the played part: 150 of 300 ms played gives fraction 0.5 and a 150
        // ms reverse.
        ValueAnimator.ofFloat(fraction, 0f).apply {
            this.duration = (duration * fraction).toLong()
            // Mirrors the original curve so the interpolated value runs from 1 down to about 0.
            this.interpolator = Interpolator {
                1 - interpolator.getInterpolation(it)
            }

            addUpdateListener {
                // Seeks the original animator from its stopped fraction back toward 0, which fires
                // its update listener and so redraws the views.
                animator.setCurrentFraction(fraction * it.animatedFraction)
            }
        }
    }

    /**
     * The fraction argument is a distance in the same units as contentHeight; the animators are
     * rebuilt only at zero or below, so a first call above zero finds no animator and does
     * nothing.
     */
    fun setTransitionFraction(entering: Boolean, fraction: Float) {
        this.entering = entering
        Log.d("CommentDetailEnterExitTransition", "setTransitionFraction: $fraction, $entering")
        if (fraction <= 0f) {
            resetAnimations()
            applyFraction(0f)
        }
        // Runs in every case, so a call at zero applies fraction 0 twice.
        applyFraction(fraction / contentHeight)
    }

    fun animateTo(entering: Boolean, endCallback: (() -> Unit)? = null) {
        // A run in progress ignores the call, even one in the other direction.
        if (animator?.isStarted == true) {
            return
        }

        this.entering = entering

        // Rebuilding is what makes a direction change take effect, and the new run starts from
        // fraction 0.
        resetAnimations()

        animator?.apply {
            // End listeners also fire on cancel; cancelTransition removes them first.
            doOnEnd {
                invokeCallback()

                endCallback?.invoke()
            }
            start()
        }
    }

    private fun applyFraction(fraction: Float) {
        Log.d("CommentDetailEnterExitTransition", "updateAnimFraction: $fraction, $entering")
        // Seeking an animator that has not started still calls its update listener, which updates
        // the views.
        animator?.setCurrentFraction(fraction)
    }

    /**
     * fraction is the interpolated value from the main animator and duration is its 300 ms, so
     * playTime is in milliseconds.
     */
    private fun updateTransitionViews(fraction: Float, duration: Long) {
        val playTime = fraction * duration

        val topPair = getTranslationPair()
        val radiiPair = getRadiiPair()
        val sizePair = getSizePair()

        // Corners missing from either array count as 0.
        val currentRadii = floatArrayOf(
            lerp((radiiPair.first.getOrNull(0) ?: 0f) to (radiiPair.second.getOrNull(0) ?: 0f), fraction),
            lerp((radiiPair.first.getOrNull(1) ?: 0f) to (radiiPair.second.getOrNull(1) ?: 0f), fraction),
            lerp((radiiPair.first.getOrNull(2) ?: 0f) to (radiiPair.second.getOrNull(2) ?: 0f), fraction),
            lerp((radiiPair.first.getOrNull(3) ?: 0f) to (radiiPair.second.getOrNull(3) ?: 0f), fraction)
        )
        val currentOffset = lerp(topPair, fraction)
        val currentSize = lerpSize(sizePair, fraction)

        Log.d(
            "CommentDetailEnterExitTransition",
            "updateTransitionViews: ${fraction}, ${currentOffset}, ${entering}"
        )

        rootView?.apply {
            findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkContainer)?.also {
                // Index 2 goes to bottom-right and index 3 to bottom-left, following the order of
                // the radii arrays.
                it.setRadius(
                    topLeft = currentRadii.getOrNull(0) ?: 0f,
                    topRight = currentRadii.getOrNull(1) ?: 0f,
                    bottomLeft = currentRadii.getOrNull(3) ?: 0f,
                    bottomRight = currentRadii.getOrNull(2) ?: 0f,
                )
                it.translationY = currentOffset
                it.setViewSize(currentSize.width, currentSize.height)
            }
        }

        rootView?.apply {
            findViewById<View>(HomeResources.ViewIds.artworkOverlay)?.also {
                it.background = (it.background as? GradientDrawable)?.apply {
                    // The overlay's radius is one dp less than the container's top-left radius;
                    // with no radius it falls back to 1 dp minus 1 dp, which is 0.
                    cornerRadius = (currentRadii.getOrNull(0) ?: 1.dpToPxFloat) - 1.dpToPxFloat
                }
            }
        }

        val topTopPair = getTopPair()
        val topOffset = lerp(topTopPair, fraction)

        rootView?.apply {
            findViewById<FrameLayout>(HomeResources.ViewIds.commentPanel)?.also {
                it.translationY = topOffset
            }
        }

        // Entering keeps the container at alpha 1 until 150 ms, then 0; exiting keeps it at 0
        // until 50 ms, then 1. For example, entering at fraction 0.6 gives 180 ms, which is at
        // least 150, so alpha becomes 0.
        val threshold = if (entering) 150L else 50L

        setLayoutAlpha(if (playTime >= threshold) {
            !entering
        } else {
            entering
        })

        Log.d(
            "CommentDetailEnterExitTransition",
            "updateTransitionViews: ${fraction}, $playTime > ${threshold}, $entering"
        )

        // Offsets are reported relative to fromOffset and startTop whatever the direction.
        val commentTransitionParams = CommentTransitionParams(entering,
            fraction,
            playTime,
            currentRadii,
            currentOffset - fromOffset,
            currentSize.width,
            currentSize.height,
            topOffset - startTop)

        // At 0 the direction is reported before the frame; at 1 the end is reported after it.
        if (fraction <= 0f) {
            this.callback?.onDirectionSet(entering)
            this.callback?.onFrame(commentTransitionParams)

        } else if (fraction >= 1f) {
            this.callback?.onFrame(commentTransitionParams)
            this.callback?.onTransitionEnd(entering)

        } else {
            this.callback?.onFrame(commentTransitionParams)
        }
    }

    /**
     * With restore the animation runs back to fraction 0, otherwise it plays on to 1 and the
     * direction callback runs.
     */
    fun resumeTransition(entering: Boolean, restore: Boolean) {
        if (animator?.isStarted == true) {
            return
        }

        // Reads the fraction last applied by setTransitionFraction or by a run.
        val fraction = animator?.animatedFraction ?: 0f

        if (restore) {
            Log.d("CommentDetailEnterExitTransition", "restore: $fraction, $entering")
            // Nothing to rewind; restoring an exit means returning to the entered state, so
            // enterCallback runs.
            if (fraction <= 0f) {
                if (!entering) {
                    enterCallback?.invoke()
                }

            } else {
                val reversedAnimator = animator.reverseAnimator()
                reversedAnimator?.doOnEnd {
                    if (!entering) {
                        enterCallback?.invoke()
                    }
                }
                reversedAnimator?.also {
                    Log.d("CommentDetailEnterExitTransition", "restore start: $fraction, $entering")
                    it.start()

                    // Stored as the main animator so the isStarted guards and cancelTransition
                    // reach it.
                    animator = it
                }
            }

        } else {
            Log.d("CommentDetailEnterExitTransition", "continue: $fraction, $entering")
            // start() resumes from the fraction set earlier rather than from 0.
            if (fraction < 1f) {
                animator?.apply {
                    doOnEnd {
                        invokeCallback()
                    }
                    Log.d("CommentDetailEnterExitTransition", "continue start: $fraction, $entering")
                    start()
                }

            } else {
                // Already at the end, so the callback runs without playing.
                invokeCallback()
            }
        }
    }

    fun cancelTransition() {
        // cancel also ends the animator; its end listeners go first so no callback runs.
        animator?.removeAllListeners()
        animator?.cancel()
    }

    /**
     * Only the first value of the pair is used: 1 when visible is true, 0 when it is false.
     */
    private fun setLayoutAlpha(visible: Boolean) {
        val pair = if (visible) {
            1f to 0f
        } else {
            0f to 1f
        }
        val alpha = pair.first
        rootView?.apply {
            findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkContainer)?.also {
                it.alpha = alpha
            }
        }
    }

    private fun invokeCallback() {
        val action = if (entering) {
            enterCallback
        } else {
            exitCallback
        }
        action?.invoke()
    }

    /**
     * Child animators are rebuilt from the current rootView and direction; each one sets its
     * view's start value as it is made.
     */
    private fun resetAnimations() {
        activeAnimators.clear()

        addIconAnimator()
        addHeaderAnimators()

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            interpolator = this@CommentEnterExitTransition.interpolator

            addUpdateListener {
                val fraction = it.animatedFraction.apply {
                    updateTransitionViews(this, duration)
                }

                // Uses the same 300 ms as the child animators' own durations and delays.
                val playTime = 300 * fraction

                // Keeps the child animators in step with the main animator's play time.
                activeAnimators.toList().forEach {
                    it?.apply {
                        // Converts main time to child time and clamps it: when exiting, the icon
                        // has a 100 ms delay and lasts 200 ms, so at main fraction 0.5 (150 ms) it
                        // gets 50 ms.
                        currentPlayTime = max(0L, min(playTime.toLong() - startDelay, duration))
                    }
                }
            }
        }
    }

    private fun addIconAnimator() {
        // Fades the icon over 200 ms, starting at once when entering and after 100 ms when
        // exiting.
        val iconView = rootView?.findViewById<ImageView>(HomeResources.ViewIds.panelIcon)
        activeAnimators.add(
            if (entering) {
                alphaAnimator(iconView, duration = 200, startDelay = 0, entering = true)
            } else {
                alphaAnimator(iconView, duration = 200, startDelay = 100, entering = false)
            }
        )
    }

    private fun addHeaderAnimators() {
        // Slides the header between its measured height and 0 over 300 ms and fades it over 200
        // ms.
        val headerPair = getHeaderPair()
        activeAnimators.add(translateYAnimator(
            rootView?.findViewById(HomeResources.ViewIds.panelHeader), headerPair.first, headerPair.second
        ))
        activeAnimators.add(
            alphaAnimator(
                rootView?.findViewById(HomeResources.ViewIds.panelHeader),
                duration = 200,
                startDelay = 0,
                entering = entering
            )
        )
    }

    /**
     * Entering swaps the order: with fromOffset 120 and toOffset 0, entering at 0.25 gives lerp(0
     * to 120) = 30.
     */
    private fun getTranslationPair() = let {
        if (entering) {
            toOffset to fromOffset
        } else {
            fromOffset to toOffset
        }
    }

    private fun getRadiiPair() = let {
        if (entering) {
            toRadii to fromRadii
        } else {
            fromRadii to toRadii
        }
    }

    private fun getSizePair() = let {
        if (entering) {
            toSize to fromSize
        } else {
            fromSize to toSize
        }
    }

    private fun getTopPair() = let {
        if (entering) {
            endTop to startTop
        } else {
            startTop to endTop
        }
    }

    private fun getHeaderPair() = let {
        if (entering) {
            headerOffset to headerHeight
        } else {
            headerHeight to headerOffset
        }
    }

    /**
     * Takes effect only once: a null params returns early, and after a first bind toRadii is 8 dp
     * per corner, so its positive sum blocks later calls.
     */
    fun bind(view: View?, params: ArtworkPanelTransitionParams?) {
        if (params == null) {
            return
        }

        if (toRadii.sum() > 0f) {
            return
        }

        rootView = view

        rootView?.apply {
            findViewById<RoundedFrameLayout>(HomeResources.ViewIds.artworkContainer)?.also {
                // The container is hidden while space at the top is reserved.
                it.visibility = if (params.topReservedHeight > 0) View.INVISIBLE else View.VISIBLE

                val rootViewLocation = Rect()
                it.getGlobalVisibleRect(rootViewLocation)
                // Offset that puts the container on the source image's top edge, measured from the
                // container's on-screen top.
                fromOffset = ((params.artworkImageRect?.top ?: 0) - rootViewLocation.top).toFloat()
                toOffset = 0f

                // Uses the panel's first child's measured height, or the screen height when it is
                // missing, zero or throws.
                contentHeight = try {
                    val frameLayout = findViewById<FrameLayout>(HomeResources.ViewIds.commentPanel)
                    val childView = frameLayout?.getChildAt(0)
                    childView?.measuredHeight?.toFloat()?.takeIf { it > 0 }
                } catch (e: Throwable) {
                    null
                } ?: ScreenUtils.getScreenHeight(context).toFloat()

                fromRadii = params.artworkImageRadius ?: floatArrayOf(0f, 0f, 0f, 0f)
                toRadii = floatArrayOf(
                    8.dpToPxFloat, 8.dpToPxFloat, 8.dpToPxFloat, 8.dpToPxFloat
                )

                fromSize = Size(
                    params.artworkImageRect?.width() ?: 0,
                    params.artworkImageRect?.height() ?: 0
                )

                toSize = CommentBaseFragment.computeCardSize(artworkResource)
            }
        }

        rootView?.apply {
            findViewById<FrameLayout>(HomeResources.ViewIds.commentPanel)?.also {
                val rootViewLocation = Rect()
                it.getGlobalVisibleRect(rootViewLocation)

                // Panel start and end translations are measured from the panel's on-screen top;
                // without a reserved height the end is 0.
                startTop = (params.panelTop ?: 0) - rootViewLocation.top.toFloat()
                endTop = if (params.topReservedHeight > 0) {
                    params.topReservedHeight - rootViewLocation.top.toFloat()
                } else 0f

                // Puts the panel at its start position before any frame is applied.
                it.translationY = startTop
            }
        }

        rootView?.apply {
            findViewById<View>(HomeResources.ViewIds.panelHeader)?.also {
                // Reads 0 if the header has not been laid out, so the slide then has no distance.
                headerHeight = it.height.toFloat()
                headerOffset = 0f
            }
        }
    }
}
