/*
 * Turns a single-finger drag on an artwork detail cell into a slide-exit gesture. It classifies
 * the drag as DOWN, UP or LEFT once movement passes the touch slop and the matching
 * caller-supplied condition allows it. handleTouchEvent must get every MotionEvent of a gesture in
 * order: ACTION_DOWN resets per-gesture state, ACTION_MOVE fixes a direction and reports progress,
 * and ACTION_UP or ACTION_CANCEL ends the slide. Each phase is first posted as an OnSlideExitEvent
 * on the event bus and then passed to the registered SlideExitListeners. While a slide runs, user
 * input on the pager from getMultiImageViewPager is off, and the root view's parent is told when
 * it may intercept.
 */
package com.fenleza.business.home.detailv2.cell.view.gesture

import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import com.fenleza.business.home.detailv2.cell.view.ArtworkDetailCellRootView
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.tux.util.findActivity
import kotlin.math.abs

class ArtworkDetailCellSlideExitTouchDetector(context: Context) {

    /**
     * Resolved on first use; only its toString(), or null, goes into events to tag them.
     */
    private val activity by lazy { context.findActivity() }
    /**
     * Filled from the root view when a direction is first chosen and reported as sourceX/sourceY
     * in every later sliding event.
     */
    private val locationOnScreen = intArrayOf(0, 0)

    // slide listener
    private val listeners = mutableListOf<SlideExitListener>()
    /**
     * sliding is set before anything is posted, so isSliding() already reads true inside bus
     * handlers and onSlideStart.
     */
    private fun notifyStart() {
        sliding = true
        val event = OnSlideExitEvent(
            activity = activity?.toString(),
            state = SlideExitState.START,
        )
        event.postEvent()
        listeners.forEach { it.onSlideStart() }
    }

    /**
     * dx and dy are offsets from the down point, while centerX/centerY carry the raw pointer
     * position stored by the caller just before.
     */
    private fun notifySliding(direction: SlideDirection, dx: Float, dy: Float) {
        val event = OnSlideExitEvent(
            activity = activity?.toString(),
            state = SlideExitState.SLIDING,
            direction = direction,
            params = SlideExitParams(
                sourceX = locationOnScreen[0],
                sourceY = locationOnScreen[1],
                centerX = lastRawX,
                centerY = lastRawY,
                dx = dx,
                dy = dy,
            )
        )
        event.postEvent()
        listeners.forEach { it.onSliding(direction, dx, dy) }
    }

    /**
     * sliding is cleared before notifying, so handlers see the slide as finished.
     */
    private fun notifyEnd(exitEnabled: Boolean) {
        sliding = false
        val event = OnSlideExitEvent(
            activity = activity?.toString(),
            state = SlideExitState.END,
            isExit = exitEnabled
        )
        event.postEvent()
        listeners.forEach { it.onSlideEnd(exitEnabled) }
    }

    fun addListener(listener: SlideExitListener) {
        listeners += listener
    }

    /**
     * Conditions are evaluated on every move, not once per gesture. The defaults return false, so
     * no direction can be chosen until a setter runs.
     */
    private var downCondition: () -> Boolean = FalseDownCondition
    fun setDownCondition(downCondition: () -> Boolean) {
        this.downCondition = downCondition
    }

    private var upCondition: () -> Boolean = FalseUpCondition
    fun setUpCondition(upCondition: () -> Boolean) {
        this.upCondition = upCondition
    }

    private var leftCondition: () -> Boolean = FalseLeftCondition
    fun setLeftCondition(leftCondition: () -> Boolean) {
        this.leftCondition = leftCondition

    }

    // flag
    private var exitEnabled = false
    /**
     * Read only at ACTION_UP, so changing it mid-slide affects the result of that same slide.
     */
    fun setExitEnabled(exitEnabled: Boolean) {
        this.exitEnabled = exitEnabled
    }
    private var sliding = false
    fun isSliding(): Boolean = sliding

    // touch
    private var lastRawX = 0f
    private var lastRawY = 0f

    /**
     * Raw screen coordinates rounded to the nearest pixel, e.g. rawX 10.6 gives 11.
     */
    private var downX = 0
    private var downY = 0

    private var currentDirection: SlideDirection? = null

    private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    private val slideDistanceThreshold by lazy {
        // Five percent of the display height, e.g. 2400 px gives 120 px of travel.
        context.resources.displayMetrics.heightPixels * 0.05f
    }

    /**
     * Absolute travel along the locked axis only, so sideways drift during a vertical slide does
     * not count.
     */
    private var slideDistance = 0

    /**
     * In pixels per second, matching computeCurrentVelocity(1000) at ACTION_UP.
     */
    private val velocityThreshold = 1200f
    private var velocityTracker: VelocityTracker? = null

    /**
     * Once true, it stays true until the next ACTION_DOWN, keeping parent interception disallowed
     * for the rest of the gesture.
     */
    private var slopExceeded = false

    private var multiTouch = false

    /**
     * Safe to call between gestures; the next handleTouchEvent call obtains a fresh tracker.
     */
    fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    fun handleTouchEvent(ev: MotionEvent?, rootView: ArtworkDetailCellRootView?): Boolean {
        Log.d(
            "ArtworkDetailCellSlideExitTouchDetector",
            "handleTouchEvent: ${ev?.action}, ${ev?.pointerCount}, ${multiTouch}"
        )
        // A tracker is obtained even when ev is null.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        ev ?: return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = (ev.rawX + 0.5f).toInt()
                downY = (ev.rawY + 0.5f).toInt()

                slideDistance = 0
                currentDirection = null

                velocityTracker?.clear()
                velocityTracker?.addMovement(ev)

                slopExceeded = false

                // disallow vp intercept
                rootView?.parent?.requestDisallowInterceptTouchEvent(true)

                multiTouch = false
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Stays set until the next ACTION_DOWN, so this gesture's release cannot exit.
                multiTouch = true
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves with more than one finger are ignored entirely; no state or distance is
                // updated.
                if (ev.pointerCount > 1) {
                    return false
                }
                val x = (ev.rawX + 0.5f).toInt()
                val y = (ev.rawY + 0.5f).toInt()

                val dx = x - downX
                val dy = y - downY

                velocityTracker?.addMovement(ev)
                // detect direction
                if (currentDirection == null) {
                    // A drag counts as vertical when |dy| exceeds half of |dx| and the slop, e.g.
                    // dx=10, dy=30 with slop 24 gives DOWN if downCondition holds. It counts as
                    // horizontal when |dx| exceeds twice |dy| and the slop, and only dx > 0 maps
                    // to LEFT. Otherwise the direction stays null and is tried again on the next
                    // move.
                    currentDirection = if (abs(dy) > abs(dx) * 0.5 && abs(dy) > touchSlop) {
                        when {
                            downCondition() && dy > 0 -> {
                                SlideDirection.DOWN
                            }

                            upCondition() && dy < 0 -> {
                                SlideDirection.UP
                            }

                            else -> null
                        }
                    } else if (abs(dx) * 0.5 > abs(dy) && abs(dx) > touchSlop) {
                        when {
                            leftCondition() && dx > 0 -> {
                                SlideDirection.LEFT
                            }

                            else -> null
                        }
                    } else null
                    // The direction is locked for the rest of the gesture. Screen position is
                    // captured and pager input is disabled before START and the first SLIDING
                    // event are sent.
                    currentDirection?.also {
                        rootView?.getLocationOnScreen(locationOnScreen)
                        lastRawX = ev.rawX
                        lastRawY = ev.rawY
                        rootView?.getMultiImageViewPager()?.userInputEnabled = false
                        // start
                        notifyStart()
                        notifySliding(it, dx.toFloat(), dy.toFloat())
                    }
                }
                // update slide distance
                if (currentDirection == SlideDirection.UP || currentDirection == SlideDirection.DOWN) {
                    slideDistance = Math.abs(dy)
                } else if (currentDirection == SlideDirection.LEFT) {
                    slideDistance = Math.abs(dx)
                }
                // parent vp not hack
                if (slopExceeded || (leftCondition() && dx * 0.5 > abs(dy)) || (downCondition() && dy > abs(
                        dx
                    ) * 0.5) || (upCondition() && (dy < -abs(dx) * 0.5))
                ) {
                    // slopExceeded can only become true inside this branch, so it needs a
                    // qualifying lean first.
                    if (abs(dx) >= touchSlop || abs(dy) >= touchSlop) {
                        slopExceeded = true
                    }
                    rootView?.parent?.requestDisallowInterceptTouchEvent(true)
                } else {
                    rootView?.parent?.requestDisallowInterceptTouchEvent(false)
                }
                Log.d(
                    "ArtworkDetailCellSlideExitTouchDetector",
                    "exit: $dx, $dy, $touchSlop | ${downCondition()}, ${upCondition()} | $slopExceeded | $currentDirection"
                )
                currentDirection?.also {
                    lastRawX = ev.rawX
                    lastRawY = ev.rawY
                    notifySliding(it, dx.toFloat(), dy.toFloat())
                }
                // Moves are reported as consumed only while a slide is active.
                return currentDirection != null
            }

            MotionEvent.ACTION_UP -> {

                // A multi-finger release never exits. An active slide ends with false and pager
                // input is restored.
                if (ev.pointerCount > 1 || multiTouch) {
                    currentDirection?.also {
                        rootView?.getMultiImageViewPager()?.userInputEnabled = true
                        notifyEnd(false)
                    }
                    return false
                }
                velocityTracker?.addMovement(ev)
                velocityTracker?.computeCurrentVelocity(1000)

                val yVelocity = velocityTracker?.yVelocity ?: 0f
                val xVelocity = velocityTracker?.xVelocity ?: 0f
                velocityTracker?.clear()
                // Horizontal velocity is the default and is replaced by vertical velocity for UP
                // and DOWN slides.
                var velocity = xVelocity

                currentDirection?.also {
                    if (currentDirection == SlideDirection.UP || currentDirection == SlideDirection.DOWN) {
                        velocity = yVelocity
                    }
                    Log.d(
                        "ArtworkDetailCellSlideExitTouchDetector",
                        "notify: ${abs(slideDistance)}, ${abs(velocity)}, ${exitEnabled}"
                    )
                    // Either distance or fling speed is enough. The exit flag reported is the
                    // inverse of exitEnabled, which holds the caption's ignore flag (setSlideIgnoreble).
                    if (abs(slideDistance) >= slideDistanceThreshold || abs(velocity) >= velocityThreshold) {
                        lastRawX = ev.rawX
                        lastRawY = ev.rawY
                        // trigger notify
                        notifyEnd(!exitEnabled)
                    } else {
                        lastRawX = ev.rawX
                        lastRawY = ev.rawY
                        notifyEnd(false)
                    }

                    // If no direction was ever locked, nothing is notified and the pager is left
                    // as it was.
                    rootView?.getMultiImageViewPager()?.userInputEnabled = true
                }
            }

            // A cancelled slide always ends without exit.
            MotionEvent.ACTION_CANCEL -> {
                currentDirection?.also {
                    rootView?.getMultiImageViewPager()?.userInputEnabled = true
                    notifyEnd(false)
                }
            }

            else -> {}
        }
        // Down, up and cancel never report consumption, so the caller's own handling still runs
        // for them.
        return false
    }

}
