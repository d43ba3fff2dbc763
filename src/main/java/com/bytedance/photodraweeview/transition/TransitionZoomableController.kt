/*
 * Runs the image's transitions as a small state machine over the base zoom controller's transform.
 * One field holds the state. While it is not idle, gesture callbacks skip the base class's zoom
 * and pan, and runTransition owns the transform, blending it element by element between two
 * matrices. The enter transition waits until a start rect, image bounds and view bounds are all
 * set, and whichever of these arrives last triggers it. A released drag ends either in dismiss or
 * in an exit back to the identity matrix.
 */
package com.bytedance.photodraweeview.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import com.bytedance.photodraweeview.ImageBoundsProvider
import com.bytedance.photodraweeview.SetType
import com.bytedance.photodraweeview.ZoomableController
import com.bytedance.photodraweeview.gesture.ScaleGestureTracker

/**
 * A zoom controller that also moves the image in from a thumbnail's rect (enter), lets a
 * downward drag shrink it and let go of it (drag, then dismiss or back), and moves it back to
 * where [restoreTransitionProvider] says its thumbnail is (dismiss; with
 * [dismissAnimationType] 1, or no such rect, the image stays and the view fades). Its
 * listeners get the state of each transition and its progress from 0 to 1.
 */
class TransitionZoomableController(
    tracker: ScaleGestureTracker,
    context: Context,
) : ZoomableController(tracker, context) {

    /**
     * Listeners are called in the order they were added, and adding one twice registers it once.
     * Each notification iterates a toList() copy, so a listener may remove itself during its
     * callback.
     */
    private val transitionListeners = LinkedHashSet<TransitionListener>()
    /**
     * Holds one of the STATE_ constants; only at STATE_IDLE do gestures reach the base controller.
     */
    private var state = STATE_IDLE
    private var transitionAnimator: ValueAnimator? = null
    private var singleTapDismissEnabled = false
    /**
     * Set by a non-empty start rect and cleared when the enter starts, so each such rect runs the
     * enter once.
     */
    private var enterPending = false
    /**
     * The share of the view's height dragged down, from 0 to 1; read on release to choose between
     * dismiss and exit.
     */
    private var dragProgress = 0f

    /**
     * Where the view stands on the screen; the transition rects are screen rects.
     */
    val viewLocationOnScreen = PointF()

    val isTransitioning: Boolean
        get() = state != STATE_IDLE

    var isDragTransitionEnabled = true

    var dismissAnimationType = 0

    var enterTransitionStartRect: Rect = Rect()
        set(value) {
            // The rect is copied, so later changes to the caller's Rect do not move the start.
            field = Rect(value)
            // An empty rect cancels an enter that is still waiting.
            enterPending = !value.isEmpty
            startEnterIfReady()
        }

    /**
     * The smallest the image gets, as a share of its size, while dragged down.
     */
    var maxDragTransitionFactor = 0.5f

    var pos = 0

    var restoreTransitionProvider: ImageBoundsProvider? = null

    var transitionAnimationDuration = 300L

    fun addTransitionListener(listener: TransitionListener) {
        transitionListeners.add(listener)
    }

    fun removeTransitionListener(listener: TransitionListener) {
        transitionListeners.remove(listener)
    }

    fun setSingleTagDismissEnabled(enabled: Boolean) {
        singleTapDismissEnabled = enabled
    }

    fun isSingleTapDismissEnabled(): Boolean = singleTapDismissEnabled

    override fun reset() {
        super.reset()
        // The base bounds setters call reset on every change, so a waiting enter starts as soon as
        // both bounds are known.
        startEnterIfReady()
    }

    /**
     * Back on a preview: stops what runs, then dismisses; the pages close as that transition ends.
     */
    fun resetTransition() {
        transitionAnimator?.cancel()
        transitionAnimator = null
        state = STATE_IDLE
        dragProgress = 0f
        // Calls the base reset rather than this class's, so no waiting enter starts; dismiss then
        // begins from the identity matrix.
        super.reset()
        dismiss()
    }

    private fun startEnterIfReady() {
        // The image bounds are needed to map from, and the view bounds are needed for the image to
        // rest in.
        if (!enterPending || imageBounds.isEmpty || viewBounds.isEmpty) return
        enterPending = false
        val start = Matrix()
        // FILL scales each axis separately onto the thumbnail rect. For example, image bounds
        // 0,0,1000,500 onto the rect 100,200,300,300 scale both axes by 0.2 and move the image to
        // 100,200.
        start.setRectToRect(imageBounds, toViewRect(enterTransitionStartRect), Matrix.ScaleToFit.FILL)
        runTransition(STATE_ENTER, start, Matrix())
    }

    /**
     * Moves the image back to its thumbnail, or lets the view fade, then ends.
     */
    fun dismiss() {
        // A second dismiss while one runs is ignored.
        if (state == STATE_DISMISS) return
        val target = restoreTransitionProvider?.let { provider ->
            val count = provider.getPageCount()
            // A null page count, or a pos outside 0 until count, gives no target; the end matrix
            // then equals the current one, and the transition runs in place while still reporting
            // progress.
            if (count != null && pos in 0 until count) provider.getBounds(pos) else null
        }
        val end = Matrix(transform)
        if (dismissAnimationType != 1 && target != null && !target.isEmpty) {
            end.setRectToRect(imageBounds, toViewRect(target), Matrix.ScaleToFit.FILL)
        }
        runTransition(STATE_DISMISS, Matrix(transform), end)
    }

    /**
     * Turns a screen rect into view coordinates. For example, with the view at y 200 on the
     * screen, a rect top of 500 becomes 300.
     */
    private fun toViewRect(screen: Rect): RectF = RectF(screen).apply {
        offset(-viewLocationOnScreen.x, -viewLocationOnScreen.y)
    }

    private fun runTransition(newState: Int, from: Matrix, to: Matrix) {
        // Cancelling a running ValueAnimator calls its end listener while it is still current, so
        // listeners hear onTransitionEnd for the old state before the new one starts.
        transitionAnimator?.cancel()
        cancelAnimations()
        state = newState
        val a = FloatArray(9).also { from.getValues(it) }
        val b = FloatArray(9).also { to.getValues(it) }
        val current = FloatArray(9)
        transitionListeners.toList().forEach { it.onTransitionStart(newState) }
        transitionAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = transitionAnimationDuration
            addUpdateListener {
                val f = it.animatedValue as Float
                for (i in 0 until 9) current[i] = a[i] + (b[i] - a[i]) * f
                transform.setValues(current)
                // Each frame is reported as not final; the final notice comes only at the end.
                notifyTransform(SetType.TRANSITION, false)
                transitionListeners.toList().forEach { l -> l.onTransitionProgress(newState, f) }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Acts only for the animator still stored in transitionAnimator.
                    if (transitionAnimator !== animation) return
                    transitionAnimator = null
                    // The state goes idle before listeners are told, so a listener may start
                    // another transition from onTransitionEnd.
                    state = STATE_IDLE
                    notifyTransform(SetType.TRANSITION, true)
                    transitionListeners.toList().forEach { l -> l.onTransitionEnd(newState) }
                }
            })
            start()
        }
    }

    override fun onGestureBegin(detector: ScaleGestureTracker) {
        // A gesture begun during a transition neither cancels it nor snapshots previousTransform.
        if (state == STATE_IDLE) super.onGestureBegin(detector)
    }

    override fun onGestureUpdate(detector: ScaleGestureTracker) {
        val dragging = state == STATE_DRAG
        // A drag starts only from idle, with drag enabled, one finger, the image not zoomed past
        // its minimum, and the locked direction equal to DIRECTION_BOTTOM.
        if (!dragging && (state != STATE_IDLE || !isDragTransitionEnabled || !detector.isSinglePointer() ||
                scale > minScaleFactor || detector.getLockedDirection() != DIRECTION_BOTTOM)
        ) {
            // When idle, the gesture zooms and pans as usual; in any other state it is swallowed.
            if (state == STATE_IDLE) super.onGestureUpdate(detector)
            return
        }
        if (!dragging) {
            state = STATE_DRAG
            transitionListeners.toList().forEach { it.onTransitionStart(STATE_DRAG) }
        }
        val dy = detector.getTranslationY().coerceAtLeast(0f)
        // For example, a view height of 1000 and a pull of 300 give progress 0.3, and with the
        // factor at 0.5 a scale of 1 - 0.3 * 0.5 = 0.85.
        dragProgress = if (viewBounds.height() > 0) (dy / viewBounds.height()).coerceIn(0f, 1f) else 0f
        val factor = 1f - dragProgress * (1f - maxDragTransitionFactor)
        // The transform is rebuilt from identity each update, using the tracker's total
        // translation rather than accumulated steps.
        transform.reset()
        transform.postScale(factor, factor, viewBounds.centerX(), viewBounds.centerY())
        // The image follows the finger sideways both ways but only downward, since dy is clamped
        // at 0.
        transform.postTranslate(detector.getTranslationX(), dy)
        notifyTransform(SetType.TRANSITION, false)
        transitionListeners.toList().forEach { it.onTransitionProgress(STATE_DRAG, dragProgress) }
    }

    override fun onGestureEnd(detector: ScaleGestureTracker) {
        when (state) {
            STATE_DRAG -> {
                transitionListeners.toList().forEach { it.onTransitionEnd(STATE_DRAG) }
                state = STATE_IDLE
                // State goes idle first so dismiss is not skipped. With a height of 1000, a pull
                // of exactly 150 exits back to identity; more than that dismisses.
                if (dragProgress > DISMISS_PROGRESS) dismiss() else runTransition(STATE_EXIT, Matrix(transform), Matrix())
                dragProgress = 0f
            }
            // Enter, exit and dismiss ignore the gesture's end.
            STATE_IDLE -> super.onGestureEnd(detector)
            else -> Unit
        }
    }

    companion object {
        /**
         * These values are also what listeners receive as the transition state.
         */
        const val STATE_IDLE = -1
        const val STATE_ENTER = 0
        const val STATE_EXIT = 1
        const val STATE_DISMISS = 2
        const val STATE_DRAG = 3

        private const val DIRECTION_BOTTOM = 4

        /** A drag past this share of the view's height dismisses on release. */
        private const val DISMISS_PROGRESS = 0.15f
    }
}
