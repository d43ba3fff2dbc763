/*
 * Wraps a horizontal ViewPager2 and settles drag conflicts between it and an enclosing scrollable
 * parent. After inflation it keeps the first direct ViewPager2 child it finds. While intercepting,
 * it records where the tracked pointer went down and, on each move, calls
 * requestDisallowInterceptTouchEvent on the parent. Horizontal drags stay with the pager unless
 * they push past the first or last page, and vertical drags are released to the parent. The final
 * interception result is left to ConstraintLayout.
 */
package com.fenleza.business.home.creation.ai_self_show.pager

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

class AISelfShowViewPagerContainer(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Stays null if no direct child is a ViewPager2, and then all drag handling is skipped.
     */
    private var pager: ViewPager2? = null
    private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    private var downX: Int = 0
    private var downY: Int = 0
    /**
     * Lets moves be measured against the finger that set downX and downY.
     */
    private var activePointerId: Int = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewPager2) {
                pager = child
                break
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Handling runs only when the pager is user-scrollable, has more than one page and is not
        // vertical.
        if (pager?.isUserInputEnabled == true && (pager?.adapter?.itemCount ?: 0) > 1 && pager?.orientation != ViewPager2.ORIENTATION_VERTICAL) {
            ev?.apply {
                when (actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        activePointerId = this.getPointerId(0)
                        // Adding 0.5 before truncating rounds non-negative coordinates to the
                        // nearest pixel, for example 10.6 becomes 11.
                        downX = (x + 0.5f).toInt()
                        downY = (y + 0.5f).toInt()
                    }
                    // A new finger becomes the tracked pointer and resets the drag origin.
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        activePointerId = getPointerId(actionIndex)
                        downX = (getX(actionIndex) + 0.5f).toInt()
                        downY = (getY(actionIndex) + 0.5f).toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val pointerIndex = findPointerIndex(activePointerId)
                        // Returns false directly, without calling super, when the tracked pointer
                        // is no longer in the event.
                        if (pointerIndex < 0) return false

                        val x = (getX(pointerIndex) + 0.5f).toInt()
                        val y = (getY(pointerIndex) + 0.5f).toInt()
                        val dx = x - downX
                        val dy = y - downY
                        Log.d(
                            "AISelfShowViewPagerContainer",
                            "[$dx > $touchSlop = ${Math.abs(dx) > touchSlop}], [$dy > $touchSlop = ${Math.abs(dy) > touchSlop}], "
                        )
                        // Equal horizontal and vertical distances count as horizontal.
                        if (Math.abs(dx) >= Math.abs(dy)) {
                            if (Math.abs(dx) > touchSlop) {
                                val position = pager?.currentItem ?: 0
                                val itemCount = pager?.adapter?.itemCount ?: 0

                                // Let the parent take over when dragging past the first or last page.
                                val disallowIntercept =
                                    !((position == 0 && dx > 0) || (position == itemCount - 1 && dx < 0))
                                parent?.requestDisallowInterceptTouchEvent(disallowIntercept)

                            } else {
                                // A horizontal move still within touch slop keeps the parent out
                                // until the direction is clear.
                                parent?.requestDisallowInterceptTouchEvent(true)
                            }
                        } else {
                            // A mostly vertical drag lets the parent intercept.
                            parent?.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
