/*
 * Hosts a single child view and animates its bounds for enter, drag, dismiss and exit transitions.
 * A ValueAnimator moves the child from startRect to endRect. A ScaleGestureTracker, fed from
 * dispatchTouchEvent, drives onDragUpdate and onDragEnd, and CommandHandler supplies the scale,
 * progress and dismiss decision. The state field ties these together: onMeasure refreshes endRect
 * only while idle, a drag starts only from a non-drag state, and the animator's end callback
 * returns the state to idle. lastRect records the latest child bounds, so each drag or follow-up
 * animation starts where the child actually is. When a delegate TransitionView is set, settings
 * and listeners are mirrored to it, and this layout stops feeding touches to its own tracker.
 */
package com.bytedance.photodraweeview.transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.photodraweeview.CommandHandler
import com.bytedance.photodraweeview.ImageBoundsProvider
import com.bytedance.photodraweeview.MetricParser
import com.bytedance.photodraweeview.gesture.GestureListener
import com.bytedance.photodraweeview.gesture.ScaleGestureTracker

class PhotoTransitionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), GestureListener<ScaleGestureTracker>, TransitionController, TransitionView {
    private var lastScale = 1f
    private var childView: View? = null
    /**
     * When non-null, every setting and listener change made here is forwarded to it, and
     * dispatchTouchEvent stops feeding this layout's own tracker.
     */
    private var delegateView: TransitionView? = null
    private var restoreProvider: ImageBoundsProvider? = null
    /**
     * Mirrors the last requestDisallowInterceptTouchEvent from a descendant; it is cleared on each
     * ACTION_DOWN, so a request lasts only for one gesture.
     */
    private var disallowIntercept = false
    /**
     * The animator's interpolation endpoints; endRect holds the layout's measured bounds unless a
     * dismiss replaces it with its own target rectangle.
     */
    private var startRect: Rect = Rect()
    private var endRect: Rect = Rect()
    /**
     * Latest bounds applied to the child; it becomes startRect for drags and for the exit or
     * dismiss animation.
     */
    private val lastRect = Rect()
    /**
     * Scratch rectangle reused for every frame and drag update, so any result kept beyond one step
     * must be copied out of it.
     */
    private val animRect = Rect()
    private val tempRectF = RectF()
    private val matrix = Matrix()
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener {
            onAnimationFrame(it)
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Listeners get the finishing state before it resets to idle, so they can tell an
            // enter from an exit or dismiss.
            override fun onAnimationEnd(animation: Animator) {
                this@PhotoTransitionLayout.listeners.forEach {
                    it.onTransitionEnd(state)
                }
                state = STATE_IDLE
            }

            override fun onAnimationStart(animation: Animator) {
                this@PhotoTransitionLayout.listeners.forEach {
                    it.onTransitionStart(state)
                }
            }

            // A cancelled animation is reported exactly like a finished one, so listeners still
            // receive an end and the state returns to idle.
            override fun onAnimationCancel(animation: Animator) {
                onAnimationEnd(animation)
            }
        })
    }

    private val detector = ScaleGestureTracker().apply {
        disableDirection(2)
        addListener(this@PhotoTransitionLayout)
    }
    private var state = STATE_IDLE
    private val listeners = LinkedHashSet<TransitionListener>()
    /**
     * Built over the same tracker; it supplies the drag scale, drag progress and dismiss decision
     * used in onDragUpdate and onDragEnd.
     */
    private val dragHelper = CommandHandler(context, detector)
    override var transitionAnimationDuration: Long
        get() = duration
        set(value) {
            duration = value
            animator.duration = value
            delegateView?.transitionAnimationDuration = value
        }
    override var pos: Int = -1
        set(value) {
            field = value
            delegateView?.pos = value
        }
    override var restoreTransitionProvider: ImageBoundsProvider?
        get() = restoreProvider
        set(value) {
            restoreProvider = value
            delegateView?.restoreTransitionProvider = value
        }

    override var dismissAnimationType: Int = 0
        set(value) {
            field = value
            delegateView?.let {
                it.dismissAnimationType = value
            }
        }

    /**
     * Read back from dragHelper, while the setter also keeps a local copy and forwards the value
     * to the delegate.
     */
    override var maxDragTransitionFactor: Float
        get() = dragHelper.getMaxDragFactor()
        set(value) {
            maxDragFactor = value
            dragHelper.setMaxDragFactor(value)
            delegateView?.maxDragTransitionFactor = value
        }

    /**
     * The setter copies the value into enterStartRect rather than keeping the caller's object; the
     * getter hands out that internal instance, so mutating it changes the stored value.
     */
    override var enterTransitionStartRect: Rect
        get() = enterStartRect
        set(value) {
            enterStartRect.set(value)
            delegateView?.enterTransitionStartRect = value
        }

    override fun addTransitionListener(listener: TransitionListener) {
        listeners.add(listener)
        delegateView?.addTransitionListener(listener)
    }

    override fun removeTransitionListener(listener: TransitionListener) {
        listeners.remove(listener)
        delegateView?.removeTransitionListener(listener)
    }

    /**
     * True during an animation and also for the whole span of an active drag, since a drag does
     * not run the animator.
     */
    override val isTransitioning: Boolean
        get() = animator.isRunning || state == STATE_DRAG

    override var isDragTransitionEnabled: Boolean
        get() = dragEnabled
        set(value) {
            dragEnabled = value
            delegateView?.isDragTransitionEnabled = value
        }

    /**
     * Must stay above the init block: property initializers run in order, so the init block would
     * otherwise read a duration of 0.
     */
    private var duration = 200L

    init {
        animator.duration = transitionAnimationDuration
    }

    private fun onAnimationFrame(it: ValueAnimator) {
        val value = it.animatedValue as Float
        val rt = animRect
        // Each edge is interpolated linearly and truncated to Int: from (0,0,100,100) to
        // (0,0,1080,1920) at value 0.5 this gives (0,0,590,1010).
        rt.left = (startRect.left + (endRect.left - startRect.left) * value).toInt()
        rt.top = (startRect.top + (endRect.top - startRect.top) * value).toInt()
        rt.right = (startRect.right + (endRect.right - startRect.right) * value).toInt()
        rt.bottom = (startRect.bottom + (endRect.bottom - startRect.bottom) * value).toInt()
        updateChildBounds(rt)
        listeners.forEach { listener ->
            listener.onTransitionProgress(state, value)
        }

        // Dismiss animation type 1 fades the layout out while moving.
        if (state == STATE_DISMISS && dismissAnimationType == 1) {
            alpha = 1 - value
        }
    }

    /**
     * Copies the rectangle into startRect and records it as the enter start; endRect keeps the
     * bounds last measured while idle.
     */
    private fun startEnterAnimation(startRect: Rect) {
        state = STATE_ENTER
        this.startRect.set(startRect)
        enterTransitionStartRect = startRect
        animator.start()
    }


    /**
     * Maps origin through matrix in float space and writes the result back into origin, truncating
     * each edge.
     */
    private fun mapRect(matrix: Matrix, origin: Rect) {
        tempRectF.set(origin)
        matrix.mapRect(tempRectF)
        origin.setRectFromRectF(tempRectF)
    }


    /**
     * Moves the child through x/y and resizes it through its layout params; requestLayout is
     * needed for the new width and height to take effect. lastRect is updated first so later drags
     * and animations start from these bounds.
     */
    private fun updateChildBounds(rt: Rect) {
        val child = getChildView() ?: return
        lastRect.set(rt)
        child.x = rt.left.toFloat()
        child.y = rt.top.toFloat()
        child.layoutParams.width = rt.width()
        child.layoutParams.height = rt.height()
        child.requestLayout()
    }

    /**
     * Fails fast when more than one child is attached. The first child is cached on the first
     * call; with no children the cache stays null, so the next call tries again.
     */
    private fun getChildView(): View? {
        if (childCount >= 2) {
            throw IllegalStateException("only allow one child view")
        }
        if (childView == null) {
            childView = getChildAt(0)
        }
        return childView
    }


    private fun resetLastRect() {
        lastRect.set(endRect)
    }

    /**
     * Ignored while an animation is running; posting defers the start to a later main-thread
     * message instead of starting inside the caller.
     */
    fun startEnterTransition(startRect: Rect) {
        if (animator.isRunning) {
            return
        }
        post {
            startEnterAnimation(startRect)
        }
    }

    override fun onGestureUpdate(detector: ScaleGestureTracker) {
        onDragUpdate(detector)
    }

    /**
     * Resetting to idle here lets onDragUpdate start a fresh drag for this gesture.
     */
    override fun onGestureBegin(detector: ScaleGestureTracker) {
        resetState(detector)
    }

    override fun onGestureEnd(detector: ScaleGestureTracker) {
        onDragEnd(detector)
    }

    /**
     * Truncates each float edge, so (10.9, 5.5, 20.2, 30.7) becomes (10, 5, 20, 30).
     */
    fun Rect.setRectFromRectF(rectF: RectF) {
        left = rectF.left.toInt()
        top = rectF.top.toInt()
        right = rectF.right.toInt()
        bottom = rectF.bottom.toInt()
    }

    /**
     * Reset state before drag start
     * */
    fun resetState(detector: ScaleGestureTracker) {
        state = STATE_IDLE
    }

    /**
     * When drag start with the tracked direction locked, start transition.
     * When transition update, notify progress and update bounds.
     * */
    fun onDragUpdate(detector: ScaleGestureTracker) {
        // A drag starts at most once per gesture: on the first update where the tracker's locked
        // direction is 4, drag transitions are enabled and no drag is already active.
        if (this@PhotoTransitionLayout.detector.getLockedDirection() == 4 && state != STATE_DRAG && isDragTransitionEnabled) {
            state = STATE_DRAG
            listeners.forEach {
                it.onTransitionStart(state)
            }
            // Preserve lastRect.
            startRect.set(lastRect)
        }
        if (state == STATE_DRAG) {
            matrix.run {
                reset()
                // Scales about the start center, then translates by the tracker's offset:
                // startRect (0,0,1000,2000) with scale 0.5 and translation (100,300) becomes
                // (350,800,850,1800).
                postScale(dragHelper.getScale(), dragHelper.getScale(), startRect.centerX().toFloat(), startRect.centerY().toFloat())
                postTranslate(this@PhotoTransitionLayout.detector.getTranslationX(), this@PhotoTransitionLayout.detector.getTranslationY())
                animRect.set(startRect)
                mapRect(this, animRect)
            }
            updateChildBounds(animRect)
            listeners.forEach {
                // Drag progress comes from dragHelper, not from the animator.
                it.onTransitionProgress(state, dragHelper.getDragProgress())
            }
        }
    }

    /**
     * When drag finish, if start transition, should notify end.
     * Then broadcast close or reset action.
     * */
    fun onDragEnd(detector: ScaleGestureTracker) {
        lastScale = dragHelper.getScale()
        // Only a gesture that became a drag reports an end and starts a follow-up animation; other
        // gestures leave the child where it is.
        if (state == STATE_DRAG) {
            // The drag's end is reported first; the dismiss or exit animation then emits its own
            // start and end.
            listeners.forEach {
                it.onTransitionEnd(state)
            }
            if (dragHelper.shouldDismiss()) {
                startRect.set(lastRect)
                // A valid rectangle from restoreTransitionProvider for the current pos becomes the
                // dismiss target; otherwise the target is derived from lastRect.
                val rect = restoreTransitionProvider?.getBounds(pos)
                val finalRect = if (MetricParser.isValidRect(rect)) {
                    rect!!
                } else {
                    matrix.run {
                        reset()
                        // Dismiss animation type 0 shrinks the child towards its center.
                        if (dismissAnimationType == 0) {
                            // lastRect (100,200,500,600) shrinks about its center (300,400) to
                            // (280,380,320,420). For other types the matrix stays identity, so the
                            // target equals lastRect and the child does not move.
                            postScale(
                                0.1f, 0.1f,
                                lastRect.centerX().toFloat(), lastRect.centerY().toFloat()
                            )
                        }
                        animRect.set(startRect)
                        mapRect(this, animRect)
                    }
                    animRect
                }
                // Copied because animRect is overwritten on every animation frame.
                endRect.set(finalRect)
                state = STATE_DISMISS
            } else {
                // Not dismissing: endRect still holds the bounds measured while idle, so the child
                // animates back to them.
                startRect.set(lastRect)
                state = STATE_EXIT
            }
            animator.start()
        }
    }

    /**
     * While an animation runs, every touch event is refused, so no gesture can begin
     * mid-transition.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (animator.isRunning) {
            return false
        }
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            disallowIntercept = false
        }
        // Tracking runs only without a delegate and while no descendant has claimed the gesture;
        // during a drag the parent is told not to intercept, otherwise it may.
        if (delegateView == null && !disallowIntercept) {
            ev?.let {
                detector.onTouchEvent(it)
            }

            parent?.requestDisallowInterceptTouchEvent(state == STATE_DRAG)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // endRect follows the measured size only while idle, so a layout pass during an enter,
        // drag, exit or dismiss does not move the animation's target.
        if (state == STATE_IDLE) {
            endRect.set(0, 0, measuredWidth, measuredHeight)
        }
    }

    /**
     * After a configuration change the child returns to MATCH_PARENT, and a posted task resets
     * lastRect to endRect so the next drag starts from full bounds.
     */
    private fun updateLayout() {
        val child = getChildView() ?: return
        child.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        child.post {
            resetLastRect()
        }
    }

    override fun setSingleTagDismissEnabled(value: Boolean) {
        singleTagDismissEnabled = value
        delegateView?.setSingleTagDismissEnabled(value)
    }

    /**
     * Consuming every event keeps this layout receiving the rest of the gesture even when no child
     * handles the down.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
        this.disallowIntercept = disallowIntercept
    }

    /**
     * Moves every registered listener from the previous delegate to the new one, then passes the
     * delegate and this layout to MetricParser.syncTransitionConfig.
     */
    fun setDelegateDragTransitionView(transitionView: TransitionView) {
        delegateView?.let {
            listeners.forEach { listener ->
                it.removeTransitionListener(listener)
            }
        }
        delegateView = transitionView
        listeners.forEach {
            delegateView?.addTransitionListener(it)
        }
        delegateView?.let {
            MetricParser.syncTransitionConfig(it, this)
        }
    }

    private val enterStartRect = Rect()
    private var dragEnabled = true
    private var maxDragFactor: Float = 0.1f
    private var singleTagDismissEnabled = true
    /**
     * These values are what listeners receive as state in onTransitionStart, onTransitionProgress
     * and onTransitionEnd.
     */
    companion object {
        const val STATE_IDLE = -1
        const val STATE_ENTER = 0
        const val STATE_EXIT = 1
        const val STATE_DISMISS = 2
        const val STATE_DRAG = 3
    }
}
