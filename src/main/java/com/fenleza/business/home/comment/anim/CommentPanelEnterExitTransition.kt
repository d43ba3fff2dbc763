/*
 * Runs a comment panel's enter and exit transition from one 300 ms master ValueAnimator that goes
 * from 0 to 1. Each update of the master sets corner radii, translation and size on several views
 * directly, then seeks a set of child alpha, translation and width animators to the matching point
 * in time; the children are never started themselves. bindViews must run first to capture geometry
 * from ArtworkPanelTransitionParams. After that, startTransition plays the transition,
 * setTransitionFraction scrubs it, and resumeTransition either finishes it or plays it back to 0.
 * The shared entering flag decides the direction of every range getter, and the listener receives
 * each frame.
 */
package com.fenleza.business.home.comment.anim

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.util.Size
import android.view.View
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView

import butterfly.api.common.artwork.kotlin.Artwork

import androidx.core.animation.doOnEnd
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.utils.getAspectRatio
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.util2.dpToPxFloat
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.detail.transition.ArtworkPanelTransitionParams
import com.facebook.drawee.view.SimpleDraweeView

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Holds the geometry captured by bindViews and the master and child animators; one instance serves
 * both directions, switched through the entering flag.
 */
class CommentPanelEnterExitTransition(
    private val artwork: Artwork?,
) {
    companion object {
        /**
         * Runs on each frame of the reverse animator. Its animatedFraction starts at 1 and ends at
         * 0, so the original animator is moved from fraction back to 0. For example, with fraction
         * 0.6 the original goes 0.6, then 0.3, then 0 as the reverse animation plays.
         */
        private fun ValueAnimator.syncAnimatorFraction(
            fraction: Float,
            originalAnim: ValueAnimator,
        ) {
            originalAnim.setCurrentFraction(fraction * animatedFraction)
        }

        /**
         * Uses the animated int as the height and that value scaled by fraction as the width, so
         * fraction 1 keeps the view square.
         */
        private fun View.applyWidthFraction(
            fraction: Float,
            widthAnim: ValueAnimator,
        ) {
            (widthAnim.animatedValue as Int).let {
                setViewSize((it * fraction).toInt(), it)
            }
        }

        /**
         * fraction is the master's interpolated fraction, so each child's interpolator is applied
         * on top of the master's easing. Each child is clamped to its own window. Example: a child
         * with a 100 ms delay and a 200 ms duration, at fraction 0.5 (elapsed time 150), is seeked
         * to 50 ms; before 100 ms it stays at 0.
         */
        private fun CommentPanelEnterExitTransition.updateAnimators(
            renderAnim: ValueAnimator,
        ) {
            with(renderAnim) {
                val fraction = animatedFraction
                updateTransitionViews(fraction, duration)
                // child animators are driven over the fixed 300 ms span
                val elapsedTime = (fraction * 300L).toLong()
                // Iterates over a snapshot of the set rather than the set itself.
                animators.toList().forEach {
                    val playTime = max(0L, min(elapsedTime - it.startDelay, it.duration))
                    it.setCurrentPlayTime(playTime)
                }
            }
        }

        /**
         * Mirrors the original easing so that, starting at input 0, the output falls from 1 toward
         * 0 on the same curve.
         */
        private fun invertInterpolation(
            originalInterpolator: TimeInterpolator,
            input: Float,
        ): Float = 1 - originalInterpolator.getInterpolation(input)
    }

    /**
     * Master animator; it is rebuilt by buildAnimators and replaced by the reverse animator during
     * a restore.
     */
    private var animator: ValueAnimator? = null
    private val animators = mutableSetOf<ValueAnimator>()
    private var entering = false
    /**
     * Pixel distance covered by the panel translation, used by setTransitionFraction to turn a
     * drag distance into a fraction.
     */
    private var totalDistance = 0f
    private var panelView: View? = null
    private var listener: TransitionCallback? = null
    private var startTranslationY = 0f
    private var endTranslationY = 0f
    private var expandedRadii = floatArrayOf(0f, 0f, 0f, 0f)
    private var collapsedRadii = floatArrayOf(0f, 0f, 0f, 0f)
    private var panelSize = Size(0, 0)
    private var coverSize = Size(0, 0)
    private var frameStartY = 0f
    private var frameEndY = 0f
    private var titleStartY = 0f
    private var titleEndY = 0f
    private var buttonStartY = 0f
    private var buttonEndY = 0f
    private var startWidth = 0
    private var endWidth = 0
    private var footerHeight = 0f
    private var footerStartY = 0f

    /**
     * Also read by resumeTransition, which calls it when a cancelled exit is restored.
     */
    var enterCallback: (() -> Unit)? = null
        private set
    private var exitCallback: (() -> Unit)? = null

    fun setExitCallback(callback: (() -> Unit)?) {
        exitCallback = callback
    }

    fun setEnterCallback(callback: (() -> Unit)?) {
        enterCallback = callback
    }

    /**
     * Captures geometry only once: the 16 dp collapsed radii are set on the first bind that finds
     * the ViewIds.ec view, so later calls return early. All offsets are target positions from
     * transitionParams minus the view's current global top on screen. For example, an
     * artworkImageRect top of 400 with a view top of 120 gives startTranslationY 280 and
     * totalDistance 280.
     */
    fun bindViews(panelView: View?, transitionParams: ArtworkPanelTransitionParams?) {
        transitionParams ?: return
        if (collapsedRadii.sum() > 0) return
        this.panelView = panelView

        panelView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.ec)?.let {
            val location = Rect()
            it.getGlobalVisibleRect(location)
            startTranslationY = (transitionParams.artworkImageRect?.top ?: 0) - location.top.toFloat()
            endTranslationY = 0f
            totalDistance = abs(startTranslationY - endTranslationY)
            expandedRadii =
                (transitionParams.artworkImageRadius ?: floatArrayOf(0f, 0f, 0f, 0f))
            collapsedRadii = floatArrayOf(
                16.dpToPxFloat,
                16.dpToPxFloat,
                16.dpToPxFloat,
                16.dpToPxFloat
            )
            panelSize =
                Size(
                    transitionParams.artworkImageRect?.width() ?: 0,
                    transitionParams.artworkImageRect?.height() ?: 0
                )
            // coverSize is 150 dp tall and 150 dp times the image aspect ratio wide. With the 0.75
            // fallback at 3 px per dp, that gives 450 px tall and 337 px wide.
            val width = 150.dpToPx.toFloat()
            val aspectRatio = artwork?.getFirstResourceImage()?.getAspectRatio() ?: 0.75f
            val adjustedWidth = (width * aspectRatio).toInt()
            val height = 150.dpToPx
            coverSize = Size(adjustedWidth, height)
        }
        panelView?.findViewById<FrameLayout>(HomeResources.ViewIds.et)?.let {
            val location = Rect()
            it.getGlobalVisibleRect(location)
            frameStartY = (transitionParams.panelTop ?: 0) - location.top.toFloat()
            frameEndY = 0f
            // Applies the offset immediately, so the frame sits at panelTop before any animation
            // frame runs.
            it.translationY = frameStartY
        }

        if (panelView?.findViewById<View>(HomeResources.ViewIds.bv) != null) {
            val location = Rect()
            // If the ViewIds.hL view is missing, location stays an empty Rect, and titleStartY
            // becomes nicknameTop itself.
            panelView.findViewById<BFTextView>(HomeResources.ViewIds.hL)?.getGlobalVisibleRect(location)
            titleStartY = transitionParams.nicknameTop?.let { t -> t - location.top.toFloat() } ?: 0f
            titleEndY = 0f
            endWidth = transitionParams.avatarSize ?: 20.dpToPx
            startWidth = 20.dpToPx
        }
        if (panelView?.findViewById<View>(HomeResources.ViewIds.bz) != null) {
            // Depends on titleStartY from the block above, so the order of these two blocks
            // matters.
            buttonEndY = titleStartY + 34.dpToPx
            buttonStartY = 0f
        }

        panelView?.findViewById<View>(HomeResources.ViewIds.bw)?.let {
            // Reads the current laid-out height; before layout this is 0, and the footer would
            // then not move.
            footerHeight = it.height.toFloat()
            footerStartY = 0f
        }
    }

    fun setListener(listener: TransitionCallback?) {
        this.listener = listener
    }

    /**
     * fraction is taken as a distance in the same units as totalDistance: 140 against a
     * totalDistance of 280 seeks the master to 0.5. A call with a value of 0 or less rebuilds the
     * animators for the given direction and resets them to the start. Until such a call happens,
     * the seek acts on whatever master already exists, or does nothing while animator is null.
     */
    fun setTransitionFraction(
        entering: Boolean,
        fraction: Float,
    ) {
        this.entering = entering
        Log.d("CommentPanelEnterExitTransition", "setTransitionFraction: $fraction, $entering")
        if (fraction <= 0f) {
            buildAnimators()
            updateAnimFraction(0f)
        }
        updateAnimFraction((fraction / totalDistance))
    }

    /**
     * Ignores the call while a run is in progress; otherwise it rebuilds everything for the
     * requested direction. doOnEnd also fires after cancelAnimation, so the callbacks run on
     * cancel too.
     */
    fun startTransition(
        entering: Boolean,
        callback: (() -> Unit)? = null
    ) {
        val anim = animator
        if (anim?.isStarted == true) return
        this.entering = entering
        buildAnimators()
        animator?.apply {
            doOnEnd {
                invokeCallback()
                callback?.invoke()
            }
            start()
        }
    }

    /**
     * With restore, the transition is played back to 0. If nothing had played, only the entered
     * state is reported, and only when an exit was restored. Otherwise the master is played
     * forward from its current seek position, or the end callback is called at once when it is
     * already at 1.
     */
    fun resumeTransition(entering: Boolean, restore: Boolean) {
        val anim = animator
        if (anim?.isStarted == true) return
        val animatedFraction = animator?.animatedFraction ?: 0f
        if (restore) {
            Log.d("CommentPanelEnterExitTransition", "restore: $animatedFraction, $entering")
            if (animatedFraction <= 0f) {
                if (!entering) enterCallback?.invoke()
            } else {
                val reverseAnim = createReverseAnimator()
                if (reverseAnim != null) {
                    reverseAnim.doOnEnd {
                        if (!entering) enterCallback?.invoke()
                    }
                    Log.d("CommentPanelEnterExitTransition", "restore start: $animatedFraction, $entering")
                    reverseAnim.start()
                    // Stored as the master so that cancelAnimation and the isStarted guard act on
                    // the reverse run.
                    this.animator = reverseAnim
                }
            }
        } else {
            Log.d("CommentPanelEnterExitTransition", "continue: $animatedFraction, $entering")
            if (animatedFraction < 1f) {
                animator?.apply {
                    doOnEnd { invokeCallback() }
                    Log.d("CommentPanelEnterExitTransition", "continue start: $animatedFraction, $entering")
                    start()
                }
            } else {
                invokeCallback()
            }
        }
    }

    fun cancelAnimation() {
        animator?.cancel()
    }

    /**
     * Uses the entering flag as it stands when the animation ends.
     */
    private fun invokeCallback() {
        if (entering) {
            enterCallback?.invoke()
        } else {
            exitCallback?.invoke()
        }
    }

    /**
     * The start point is the linear play fraction, not the interpolated one, and the reverse
     * duration is scaled to it. For example, 180 ms played of 300 gives a start point of 0.6 and a
     * 180 ms reverse run. The float values of the reverse animator go unused; only its
     * animatedFraction drives the original.
     */
    private fun createReverseAnimator(): ValueAnimator? {
        return animator?.let { originalAnim ->
            val animatedFraction = originalAnim.currentPlayTime.toFloat() / originalAnim.duration
            val originalInterpolator = originalAnim.interpolator
            val duration = originalAnim.duration
            ValueAnimator.ofFloat(
                animatedFraction,
                0f
            ).apply {
                this.duration = (animatedFraction * duration).toLong()
                interpolator = Interpolator {
                    invertInterpolation(originalInterpolator, it)
                }
                addUpdateListener {
                    syncAnimatorFraction(
                        animatedFraction,
                        originalAnim
                    )
                }
            }
        }
    }

    /**
     * Each add function sets its views to their start values while creating the animators, so
     * rebuilding also snaps the views back to the start. Old children are dropped without being
     * cancelled, because they were only ever seeked.
     */
    private fun buildAnimators() {
        animators.clear()
        addCloseButtonAnimator()
        addImageFadeAnimator()
        addContentAnimators()
        addBottomAnimators()
        addFooterAnimators()
        animator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300L
                interpolator = InterpolatorHolder.instance.defaultInterpolator()
                addUpdateListener { updateAnimators(this) }
            }
    }

    private fun addCloseButtonAnimator() {
        val closeBtn = panelView?.findViewById<FrameLayout>(HomeResources.ViewIds.cO)
        // Entering fades the closeBtn view out over the first 150 ms; exiting fades it in over 200
        // ms.
        val fadeDuration = if (entering) 150L else 200L
        val fadeDelay = 0L
        closeBtn?.createAlphaAnimator(
            fadeDuration,
            fadeDelay,
            fade = entering,
            smooth = false
        )?.let {
            animators.add(it)
        }
    }

    private fun addImageFadeAnimator() {
        val imageView = panelView?.findViewById<ImageView>(HomeResources.ViewIds.ej)
        val fadeDuration = 200L
        // When exiting, the fade-in is delayed and fills the last 200 ms of the 300 ms span.
        val fadeDelay = if (entering) 0L else 100L
        imageView?.createAlphaAnimator(
            fadeDuration,
            fadeDelay,
            fade = entering,
            smooth = false
        )?.let {
            animators.add(it)
        }
    }

    private fun addContentAnimators() {
        val titleContent = panelView?.findViewById<View>(HomeResources.ViewIds.bv)
        val titleAnimRange = getTitleYRange()
        titleContent?.createTranslationYAnimator(
            startTranslationY = titleAnimRange.first,
            endTranslationY = titleAnimRange.second
        )?.let {
            animators.add(it)
        }
        val avatarIconView = panelView?.findViewById<SimpleDraweeView>(HomeResources.ViewIds.ed)
        val avatarAnimRange = getWidthRange()
        // A factor of 1 keeps the avatar square while its side moves between 20 dp and avatarSize.
        avatarIconView?.createWidthAnimator(avatarAnimRange.first, avatarAnimRange.second, 1f)?.let {
            animators.add(it)
        }
        // Entering hides these texts within the first 50 ms; exiting reveals them over the whole
        // span.
        val nickNameDuration = if (entering) 50L else 300L
        val nickNameDelay = 0L
        val nickNameView = panelView?.findViewById<BFTextView>(HomeResources.ViewIds.hK)
        nickNameView?.createAlphaAnimator(
            duration = nickNameDuration,
            delay = nickNameDelay,
            fade = entering,
            smooth = false
        )?.let {
            animators.add(it)
        }
        panelView?.findViewById<BFTextView>(HomeResources.ViewIds.ie)
            ?.createAlphaAnimator(
                duration = nickNameDuration,
                delay = nickNameDelay,
                fade = entering,
                smooth = false
            )?.let {
                animators.add(it)
            }
        val artworkTag = panelView?.findViewById<View>(HomeResources.ViewIds.`in`)
        artworkTag?.createAlphaAnimator(
            nickNameDuration,
            nickNameDelay,
            fade = entering,
            smooth = false
        )?.let {
            animators.add(it)
        }
    }

    private fun addBottomAnimators() {
        // The same view gets both a translation and an alpha animator; both are seeked together.
        val comment = panelView?.findViewById<View>(HomeResources.ViewIds.bz)
        val rvRange = getButtonYRange()
        comment?.createTranslationYAnimator(
            startTranslationY = rvRange.first,
            endTranslationY = rvRange.second
        )?.let {
            animators.add(it)
        }
        val rvView = panelView?.findViewById<View>(HomeResources.ViewIds.bz)
        rvView?.createAlphaAnimator(
            duration = if (entering) 150L else 300L,
            delay = 0L,
            fade = entering,
            smooth = entering
        )?.let {
            animators.add(it)
        }
    }

    private fun addFooterAnimators() {
        val footer = panelView?.findViewById<View>(HomeResources.ViewIds.bw)
        val footerRange = getFooterYRange()
        // Entering slides the footer down by its own height; exiting brings it back to 0.
        footer?.createTranslationYAnimator(
            startTranslationY = footerRange.first,
            endTranslationY = footerRange.second
        )?.let { animators.add(it) }
        panelView?.findViewById<View>(HomeResources.ViewIds.bw)
            ?.createAlphaAnimator(
                duration = 200L,
                delay = 0L,
                fade = entering,
                smooth = false
            )?.let {
                animators.add(it)
            }
    }

    private fun getTranslationYRange(): Pair<Float, Float> {
        // When entering, the panel moves from 0 to startTranslationY, ending at the offset that
        // lines it up with the artwork rect. Exiting runs the other way.
        return if (entering) endTranslationY to startTranslationY else startTranslationY to endTranslationY
    }

    private fun getRadiiRange(): Pair<FloatArray, FloatArray> {
        return if (entering) collapsedRadii to expandedRadii else expandedRadii to collapsedRadii
    }

    private fun getSizeRange(): Pair<Size, Size> {
        return if (entering) coverSize to panelSize else panelSize to coverSize
    }

    private fun getFrameYRange(): Pair<Float, Float> {
        return if (entering) frameEndY to frameStartY else frameStartY to frameEndY
    }

    private fun getTitleYRange(): Pair<Float, Float> {
        return if (entering) titleEndY to titleStartY else titleStartY to titleEndY
    }

    private fun getButtonYRange(): Pair<Float, Float> {
        // Unlike the panel, title and frame ranges, the button, width and footer ranges run from
        // their start values to their end values when entering.
        return if (entering) buttonStartY to buttonEndY else buttonEndY to buttonStartY
    }

    private fun getWidthRange(): Pair<Int, Int> {
        return if (entering) startWidth to endWidth else endWidth to startWidth
    }

    private fun getFooterYRange(): Pair<Float, Float> {
        return if (entering) footerStartY to footerHeight else footerHeight to footerStartY
    }

    /**
     * Called from every master frame with the interpolated fraction. renderDuration is the
     * master's 300 ms, so time is eased time rather than wall time. Corner radii are blended one
     * corner at a time; missing entries count as 0. Example: entering, collapsed corners of 48 px
     * and expanded corners of 0 give 36 px at fraction 0.25.
     */
    private fun updateTransitionViews(fraction: Float, renderDuration: Long) {
        val time = fraction * renderDuration
        val translateYRange = getTranslationYRange()
        val radiiRange = getRadiiRange()
        val sizeRange = getSizeRange()
        val radii =
            listOf(
                (radiiRange.first.getOrNull(0) ?: 0f) to (radiiRange.second.getOrNull(0) ?: 0f),
                (radiiRange.first.getOrNull(1) ?: 0f) to (radiiRange.second.getOrNull(1) ?: 0f),
                (radiiRange.first.getOrNull(2) ?: 0f) to (radiiRange.second.getOrNull(2) ?: 0f),
                (radiiRange.first.getOrNull(3) ?: 0f) to (radiiRange.second.getOrNull(3) ?: 0f)
            ).map {
                it.interpolate(fraction)
            }.toFloatArray()

        val translationY = translateYRange.interpolate(fraction)
        val size = sizeRange.interpolateSize(fraction)

        panelView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.ec)?.apply {
            setRadius(
                topLeft = radii.getOrNull(0) ?: 0f,
                topRight = radii.getOrNull(1) ?: 0f,
                bottomRight = radii.getOrNull(2) ?: 0f,
                bottomLeft = radii.getOrNull(3) ?: 0f
            )
            this.translationY = translationY
            setViewSize(size.width, size.height)
        }
        panelView?.findViewById<View>(HomeResources.ViewIds.im)?.apply {
            val drawable = background as? GradientDrawable
            // Keeps this background's corners 1 dp inside the first animated corner radius.
            drawable?.cornerRadius =
                (radii.getOrNull(0) ?: 1.dpToPxFloat) - 1.dpToPxFloat
            background = drawable
        }
        val translationYRangeFrame = getFrameYRange()
        val translationFrameY = translationYRangeFrame.interpolate(fraction)
        panelView?.findViewById<FrameLayout>(HomeResources.ViewIds.et)?.apply {
            this.translationY = translationFrameY
        }

        // entering: views stay shown until 150 ms; exiting: views show from 50 ms on
        val visibleThreshold = if (entering) 150L else 50L
        // Example: entering at fraction 0.5 gives time 150, so the views are hidden; exiting at
        // fraction 0.1 gives time 30, so the views stay hidden until time reaches 50.
        val isVisible = if (time >= visibleThreshold) !entering else entering
        setViewsVisible(isVisible)
        Log.d("CommentPanelEnterExitTransition", "updateTransitionViews: $fraction, $time > $visibleThreshold, $entering")

        // Offsets are sent relative to the start values, so the panel delta is 0 whenever
        // translationY equals startTranslationY.
        val newParams = CommentTransitionParams(
            entering,
            fraction,
            time,
            radii,
            translationY - startTranslationY,
            size.width,
            size.height,
            translationFrameY - frameStartY
        )
        // At 0 the listener gets onDirectionSet and then a frame. At 1 the final frame is followed
        // by onTransitionEnd, and the return keeps that frame from being sent twice.
        when {
            fraction <= 0f -> listener?.onDirectionSet(entering)
            fraction >= 1f -> {
                listener?.onFrame(newParams)
                listener?.onTransitionEnd(entering)
                return
            }
        }

        listener?.onFrame(newParams)
    }

    /**
     * Both branches touch the same three views, so visibility is fully decided by the last call.
     */
    private fun setViewsVisible(visible: Boolean) {
        if (visible) {
            panelView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.ec)?.alpha = 1f
            panelView?.findViewById<FrameLayout>(HomeResources.ViewIds.et)
                ?.setBackgroundResource(HomeResources.DrawableIds.E)
            panelView?.findViewById<FrameLayout>(HomeResources.ViewIds.cO)?.visible()
        } else {
            panelView?.findViewById<RoundedFrameLayout>(HomeResources.ViewIds.ec)?.alpha = 0f
            panelView?.findViewById<FrameLayout>(HomeResources.ViewIds.et)
                ?.setBackgroundColor(Color.TRANSPARENT)
            panelView?.findViewById<FrameLayout>(HomeResources.ViewIds.cO)?.invisible()
        }
    }

    private fun updateAnimFraction(fraction: Float) {
        Log.d("CommentPanelEnterExitTransition", "updateAnimFraction: $fraction, $entering")
        // Seeking the master runs its update listener, which drives all the views.
        animator?.setCurrentFraction(fraction)
    }

    private fun Pair<Float, Float>.interpolate(fraction: Float) = first + (second - first) * fraction

    /**
     * Each delta is truncated toward zero, so a side can land up to 1 px short of its target
     * before fraction reaches 1.
     */
    private fun Pair<Size, Size>.interpolateSize(fraction: Float) =
        Size(
            first.width + ((this.second.width - first.width) * fraction).toInt(),
            first.height + ((this.second.height - first.height) * fraction).toInt()
        )

    /**
     * Sets the start value immediately. The animator spans the whole 300 ms with no delay and
     * shares the master's default curve.
     */
    private fun View.createTranslationYAnimator(
        startTranslationY: Float,
        endTranslationY: Float
    ): ObjectAnimator? {
        this.translationY = startTranslationY
        val transitionHolder = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_Y,
            startTranslationY,
            endTranslationY
        )
        return ObjectAnimator.ofPropertyValuesHolder(this, transitionHolder).apply {
            duration = 300L
            interpolator = InterpolatorHolder.instance.defaultInterpolator()
        }
    }

    /**
     * fade set to true runs alpha from 1 to 0, and false runs it from 0 to 1. The view is set to
     * the first value right away, so it shows the start state before the first seek.
     */
    private fun View.createAlphaAnimator(
        duration: Long,
        delay: Long,
        fade: Boolean,
        smooth: Boolean,
    ): ObjectAnimator? {
        this.alpha = if (fade) 1f else 0f
        val holder =
            if (fade) {
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
            } else {
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
            }
        return ObjectAnimator.ofPropertyValuesHolder(
            this,
            holder
        ).apply {
            this.duration = duration
            startDelay = delay
            interpolator =
                if (smooth) {
                    InterpolatorHolder.instance.emphasizedInterpolator()
                } else {
                    InterpolatorHolder.instance.defaultInterpolator()
                }
        }
    }

    /**
     * Sets the initial size from start right away. Each update then applies the width scaled by
     * fraction and the height as the animated value. For example, going from 60 to 120 px square,
     * the view is 90 px on each side halfway through.
     */
    private fun View.createWidthAnimator(
        start: Int,
        end: Int,
        fraction: Float,
    ): ValueAnimator? {
        this.setViewSize((start * fraction).toInt(), start)
        return ValueAnimator.ofInt(start, end).apply {
            duration = 300L
            interpolator = InterpolatorHolder.instance.defaultInterpolator()
            addUpdateListener { applyWidthFraction(fraction, it) }
        }
    }
}
