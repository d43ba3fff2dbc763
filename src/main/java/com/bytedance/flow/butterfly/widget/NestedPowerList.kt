/*
 * For a horizontal LinearLayoutManager, decides whether this list or its parent should own a drag,
 * by tracking one pointer's down position and comparing the move offsets with the touch slop. It
 * only toggles the parent's disallow-intercept flag, and its return value is always the base
 * class's answer. Drags that lean vertical, or go horizontally past an end the list cannot scroll
 * beyond, are released to the parent. Other drags keep the parent out.
 */
package com.bytedance.flow.butterfly.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.LinearLayoutManager

import com.bytedance.ies.powerlist.PowerList

class NestedPowerList(context: Context, attrs: AttributeSet?) : PowerList(context, attrs) {


    /**
     * Down position of the tracked pointer in whole pixels, used as the origin for dx and dy in
     * ACTION_MOVE.
     */
    private var downX = 0
    private var downY = 0
    /**
     * This is a pointer id, not an index. Indexes shift as fingers come and go, so each move looks
     * the index up again.
     */
    private var activePointerId = 0


    /**
     * Read lazily from the view's context. It is the distance a finger may move before the gesture
     * counts as a drag.
     */
    private val touchSlop: Int by lazy {
        ViewConfiguration.get(this.context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val horizontalLayoutManager = layoutManager
        if (ev != null && horizontalLayoutManager is LinearLayoutManager && horizontalLayoutManager.orientation == HORIZONTAL) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    activePointerId = ev.getPointerId(0)
                    // Adding 0.5 before truncating rounds a non-negative coordinate to the nearest
                    // pixel, so 12.6 becomes 13.
                    downX = (ev.x + 0.5f).toInt()
                    downY = (ev.y + 0.5f).toInt()
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    val actionIndex = ev.actionIndex
                    // A newly added finger takes over tracking and restarts the drag origin at its
                    // own position.
                    activePointerId = ev.getPointerId(actionIndex)
                    downX = (ev.getX(actionIndex) + 0.5f).toInt()
                    downY = (ev.getY(actionIndex) + 0.5f).toInt()
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    val actionIndex = ev.actionIndex
                    // When the tracked finger lifts, a remaining finger takes over and the drag
                    // origin restarts from it.
                    if (ev.getPointerId(actionIndex) == activePointerId) {
                        // If the lifting finger is at index 0, the one at index 1 takes over;
                        // otherwise the finger at index 0 does.
                        val newIndex = if (actionIndex == 0) 1 else 0
                        activePointerId = ev.getPointerId(newIndex)
                        downX = (ev.getX(newIndex) + 0.5f).toInt()
                        downY = (ev.getY(newIndex) + 0.5f).toInt()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val index = ev.findPointerIndex(activePointerId)
                    // The tracked pointer is not in this event, so the base class decides alone.
                    if (index < 0) return super.onInterceptTouchEvent(ev)
                    val x = (ev.getX(index) + 0.5f).toInt()
                    val y = (ev.getY(index) + 0.5f).toInt()
                    val dx = x - downX
                    val dy = y - downY
                    Log.d(
                        "NestedPowerList",
                        "[${dx} > $touchSlop = ${Math.abs(dx) > touchSlop}], " +
                                "[${dy} > $touchSlop = ${Math.abs(dy) > touchSlop}], "
                    )
                    // Ties, where |dx| equals |dy|, fall to the horizontal branch.
                    if (Math.abs(dx) < Math.abs(dy)) {
                        // 垂直方向滑动的距离大于水平方向滑动的距离，交给父容器处理
                        parent?.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // canScrollHorizontally(-1) is false at the start of the list and
                        // canScrollHorizontally(1) is false at its end. For example, with a
                        // touchSlop of 16, dx = -30 and dy = 10 at the end of the list release the
                        // drag to a parent that is not a PullLeftToLoadMoreLayout, while that
                        // layout stays kept out.
                        if (Math.abs(dx) > touchSlop) {
                            // 手指向右滑动距离超过触摸滑动的最小距离并且水平方向不能向右滑动，交给父容器处理
                            if (!canScrollHorizontally(-1) && dx > 0) {
                                parent?.requestDisallowInterceptTouchEvent(false)
                            } else if (!canScrollHorizontally(1) && dx < 0 && parent !is PullLeftToLoadMoreLayout) {
                                // 手指向左滑动距离超过触摸滑动的最小距离并且水平方向不能向左滑动且父容器不是PullLeftToLoadMoreLayout，交给父容器处理
                                parent?.requestDisallowInterceptTouchEvent(false)
                            } else {
                                parent?.requestDisallowInterceptTouchEvent(true)
                            }
                        } else {
                            // Within the slop the direction is not settled, so the parent is kept
                            // out while more movement arrives.
                            parent?.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
            }
        }
        // Null events and non-horizontal layouts reach here untouched as well.
        return super.onInterceptTouchEvent(ev)
    }
}
