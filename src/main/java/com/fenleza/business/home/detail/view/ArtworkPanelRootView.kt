/*
 * Lets a drag that starts inside this panel either move the enclosing bottom sheet or become a
 * custom panel move reported through MoveCallback. On each ACTION_DOWN the view records whether
 * the touch landed on a scrollable prompt (dragAllowed false) and whether that prompt is already
 * scrolled to its end (atScrollEdge). When dragAllowed is true, nested pre-scrolls that no parent
 * consumed drive the move. When dragAllowed is false and the prompt is at its edge,
 * GestureDetector scrolls drive it instead. Both paths share moving, offset and lastDelta, lock
 * the sheet while moving, and ACTION_UP or ACTION_CANCEL ends the move with onMoveEnd.
 */
package com.fenleza.business.home.detail.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.utils.findBottomSheetBehavior
import com.bytedance.flow.butterfly.utils.isEventInView

class ArtworkPanelRootView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    /**
     * Receives onMoveStart once per move, then the running offset on every step, then onMoveEnd
     * with the direction of the last step.
     */
    var moveCallback: MoveCallback? = null

    /**
     * Last increment added to offset; its sign alone decides the onMoveEnd argument.
     */
    private var lastDelta = 0f
    private var dragAllowed = false
    /**
     * Sum of the upward deltas since the current move started; reset to 0 at each start.
     */
    private var offset = 0f
    private var touching = false
    private var moving = false
    /**
     * True when the prompt cannot scroll further down but can scroll up, meaning its content is
     * already scrolled to the end.
     */
    private var atScrollEdge = false

    private var promptView: ArtworkPromptScrollView? = null
    /**
     * -1 marks "not yet captured"; startLocation is filled on the first nested pre-scroll and
     * never reset, so later comparisons measure against that first window position.
     */
    private val startLocation = intArrayOf(-1, -1)
    private val currentLocation = intArrayOf(-1, -1)

    /**
     * Draggable and hideable are switched together; with no bottom sheet behavior found, nothing
     * changes.
     */
    private fun setPanelDraggable(isDraggable: Boolean) {
        val behavior = findBottomSheetBehavior()
        behavior?.isDraggable = isDraggable
        behavior?.isHideable = isDraggable
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int,
    ): Boolean {
        // super runs first so res reports whether a nested parent already consumed the scroll; the
        // panel moves only on scrolls no parent took.
        val res = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        if (!dragAllowed || !touching) {
            return res
        }
        // dy > 0 is the finger moving up. Example: unconsumed dy values of 12 then 5 start a move,
        // and the same calls report offsets 12 and 17.
        if (!moving && dy > 0 && !res) {
            moving = true
            offset = 0f
            setPanelDraggable(false)
            promptView?.setScrollEnable(true)
            Log.d("ArtworkPanelRootView", "onMoveStart")
            moveCallback?.onMoveStart()
        }
        if (moving && !res) {
            offset += dy
            lastDelta = dy.toFloat()
            Log.d("ArtworkPanelRootView", "onMoveUp: $offset")
            moveCallback?.onMoveUp(offset)
        }
        return res
    }

    /**
     * GestureDetector reports distanceY as the previous y minus the current y, so a positive value
     * means the finger moved up, the same sign as dy in the nested path.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            Log.d("ArtworkPanelRootView", "onSingleTapConfirmed")
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float,
        ): Boolean {
            // Moves the panel when the touch started on the prompt and it is already scrolled to its end
            if (!dragAllowed && touching) {
                if (!moving && distanceY > 0 && atScrollEdge) {
                    moving = true
                    setPanelDraggable(false)
                    // Unlike the nested path, the prompt is disabled here, which makes it cancel
                    // its own scroll gesture so it stops scrolling while the panel moves.
                    promptView?.setScrollEnable(false)
                    Log.d("ArtworkPanelRootView", "onMoveStart for scroll")
                    offset = 0f
                    moveCallback?.onMoveStart()
                }
                if (moving && atScrollEdge) {
                    offset += distanceY
                    lastDelta = distanceY
                    Log.d("ArtworkPanelRootView", "onMoveUp for scroll: $offset")
                    moveCallback?.onMoveUp(offset)
                }
            }
            return true
        }
    })

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (ev == null) {
            false
        } else {
            // The detector sees every event before the state below is updated for it.
            gestureDetector.onTouchEvent(ev)
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touching = true
                    setPanelDraggable(true)
                    // Must come before atScrollEdge, because the prompt reports it cannot scroll
                    // in any direction while disabled.
                    promptView?.setScrollEnable(true)
                    atScrollEdge = promptView?.canScrollVertically(DIRECTION_DOWN) == false &&
                            promptView?.canScrollVertically(DIRECTION_UP) == true
                    // The panel itself may be dragged unless the touch is on a scrollable prompt
                    dragAllowed = !(isEventInView(promptView, ev) &&
                            (promptView?.canScrollVertically(DIRECTION_DOWN) == true || promptView?.canScrollVertically(
                        DIRECTION_UP) == true))
                    Log.d("ArtworkPanelRootView", "TouchDown: $dragAllowed, $atScrollEdge")
                }

                // Example: a final step of -3 gives onMoveEnd(true), and a final step of 4 gives
                // onMoveEnd(false).
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touching = false
                    promptView?.setScrollEnable(true)
                    if (moving) {
                        moving = false
                        moveCallback?.onMoveEnd(lastDelta < 0)
                        Log.d("ArtworkPanelRootView", "onMoveEnd")
                    }
                }
            }
            // If super throws, the event is reported as not handled.
            try {
                val res = super.dispatchTouchEvent(ev)
                return res
            } catch (e: Throwable) {
            }
            false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Found only after inflation; if the id is absent, promptView stays null and every prompt
        // call above does nothing.
        promptView = findViewById(HomeResources.ViewIds.promptScrollView)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        (0 until childCount).map { getChildAt(it) }.firstOrNull()?.measure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (startLocation.first() < 0) {
            getLocationInWindow(startLocation)
        }
        getLocationInWindow(currentLocation)
        // True once this view sits higher in the window than at first capture. Example: start y
        // 800 and current y 600 give moveUp true, so every scroll goes to super.
        val moveUp = startLocation[1] > currentLocation[1]
        val parentCanScrollUp = target.canScrollVertically(DIRECTION_UP)
        val parentCanScrollDown = target.canScrollVertically(DIRECTION_DOWN)
        // Leave the scroll to the target while it can still scroll and the panel has not moved
        if (dy < 0 && parentCanScrollUp && !moveUp) {
            return
        }
        if (dy > 0 && parentCanScrollDown && !moveUp) {
            return
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    interface MoveCallback {
        fun onMoveStart()
        fun onMoveUp(offset: Float)
        fun onMoveEnd(movedUp: Boolean)
    }

    companion object {
        /**
         * Signs follow canScrollVertically: negative checks upward scrolling, positive checks
         * downward.
         */
        private const val DIRECTION_UP = -1
        private const val DIRECTION_DOWN = 1
    }

}
