/*
 * Scrolls a caption vertically and decides, on each move, whether its parents may take over the
 * gesture. onInterceptTouchEvent tracks one pointer from where it went down and compares each drag
 * against the touch slop. It then either locks the touch to this view or releases it to the
 * parent. The same choice is passed to the cached ancestor ArtworkDetailCellRootView through
 * setSlideIgnoreble, and dispatchTouchEvent clears that flag when the gesture ends.
 */
package com.fenleza.business.home.detailv2.cell.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import kotlin.math.abs

class ArtworkDetailCaptionScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Cached after the first successful lookup. It stays null while the view has no such ancestor,
     * and every call on it is then skipped.
     */
    private var cellRootView: ArtworkDetailCellRootView? = null
    private var downX = 0
    private var downY = 0
    private var activePointerId = 0
    /**
     * The device-scaled slop is fetched once, on first use, and reused for every later move.
     */
    private val touchSlopLazy = lazy { ViewConfiguration.get(context).scaledTouchSlop }
    private val touchSlop: Int
        get() = touchSlopLazy.value

    // Walks up the view hierarchy to the enclosing cell root view.
    private fun findCellRootView() {
        // A cached result skips the walk, so later down events cost nothing.
        if (cellRootView != null) {
            return
        }

        // If there is no parent, or the parent is not a View, the cache stays null.
        var parent: View? = (parent as? View) ?: run {
            cellRootView = null
            return
        }
        while (parent != null && parent !is ArtworkDetailCellRootView) {
            parent = parent?.parent as? View
        }
        cellRootView = parent as? ArtworkDetailCellRootView
    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            // When a gesture ends or is cancelled, slide control goes back to the cell root,
            // whichever branch the last move took.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                cellRootView?.setSlideIgnoreble(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                // pixel, so 12.6 becomes 13.
                downX = (ev.x + 0.5f).toInt()
                downY = (ev.y + 0.5f).toInt()
                cellRootView?.setSlideIgnoreble(true)
                // The lookup runs on every down but returns at once after the first success.
                findCellRootView()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger becomes the tracked pointer, and distances are measured again
                // from its own position.
                activePointerId = ev.getPointerId(ev.actionIndex)
                downX = (ev.getX(ev.actionIndex) + 0.5f).toInt()
                downY = (ev.getY(ev.actionIndex) + 0.5f).toInt()
                cellRootView?.setSlideIgnoreble(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val actionIndex = ev.findPointerIndex(activePointerId)
                // The tracked pointer can be missing from this event, for example after it has
                // lifted. The move is then not intercepted.
                if (actionIndex < 0) {
                    return false
                }
                val x = (ev.getX(actionIndex) + 0.5f).toInt()
                val y = (ev.getY(actionIndex) + 0.5f).toInt()

                val distanceX = x - downX
                val distanceY = y - downY
                "[$distanceX > $touchSlop = ${abs(distanceX) > touchSlop}], [${distanceY} > ${touchSlop} = ${abs(distanceY) > touchSlop}], "
                    .let { Log.d("ArtworkDetailCaptionScrollView", it) }
                // Mostly horizontal drags are released to the parent. For example, dx=40 and dy=10
                // lets the parent intercept and keeps the cell root ignoring slides.
                if (abs(distanceY) < abs(distanceX)) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    cellRootView?.setSlideIgnoreble(true)

                } else if (abs(distanceY) > touchSlop) {
                    // At the top edge (canScrollVertically(-1) is false), a downward drag cannot
                    // scroll the caption, so the gesture goes to the parent and the cell root may
                    // slide. With a slop of 8, downY=100 and y=120 give dy=20, which takes this
                    // branch.
                    if (!canScrollVertically(-1) && distanceY > 0) {
                        parent?.requestDisallowInterceptTouchEvent(false)
                        cellRootView?.setSlideIgnoreble(false)
                        return false
                    }
                    // This is the mirror case: at the bottom edge, an upward drag is handed to the
                    // parent.
                    if (!canScrollVertically(1) && distanceY < 0) {
                        parent?.requestDisallowInterceptTouchEvent(false)
                        cellRootView?.setSlideIgnoreble(false)
                        return false
                    }
                    parent?.requestDisallowInterceptTouchEvent(true)
                    cellRootView?.setSlideIgnoreble(true)
                } else {
                    // Drags still within the slop keep the parent out until the direction is
                    // clear.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    cellRootView?.setSlideIgnoreble(true)
                }
            }
        }

        // ScrollView itself still decides whether to start its own vertical drag.
        return super.onInterceptTouchEvent(ev)
    }
}
