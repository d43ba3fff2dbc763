/*
 * Turns a downward drag on the comment panel into slide-start, sliding and slide-end callbacks,
 * deciding per gesture whether the drag moves the panel or scrolls the list. A slide starts
 * through the gesture detector when the touch began outside the list or the list cannot scroll at
 * all, or through nested pre-scroll when the list is at its top. Once started, the list's
 * scrollEnable is cleared, so further movement only feeds slideOffset. ACTION_DOWN resets the
 * per-gesture flags, and ACTION_UP or ACTION_CANCEL reports the end unless the list was seen away
 * from its top.
 */
package com.fenleza.business.home.comment.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.fenleza.business.home.R
import com.bytedance.flow.butterfly.utils.isEventInView

class CommentPanelRootView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    var slideEnable = true

    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL; slides start only while it is set.
     */
    private var touching = false
    private var slideStarted = false
    /**
     * Per-gesture latch: null until first checked, true once the list was seen able to scroll up,
     * which blocks starting a slide from nested scroll and suppresses onSlideEnd.
     */
    private var listScrollUp: Boolean? = null
    private var listView: CommentListView? = null
    private var touchInList = false
    private var listNotScrollable = true
    /**
     * Accumulated distanceY since the slide started, clamped to at most 0; dragging down 30px then
     * up 10px gives -30 then -20.
     */
    private var slideOffset = 0f
    /**
     * Last onScroll distanceY, which picks the onSlideEnd argument.
     */
    private var slideDelta = 0f
    private val gestureDetector: GestureDetector
    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // Negative distanceY means the finger moved down since the previous event.
                if (distanceY < 0) {
                    triggerSlideCheck()
                }

                // Also true when there is no list view.
                if (listView?.scrollEnable != true) {
                    if (slideStarted) {
                        slideDelta = distanceY
                        slideOffset += distanceY

                        if (slideOffset > 0) {
                            slideOffset = 0f
                        }

                        slideDownListener?.onSliding(slideOffset)
                        Log.d("CommentPanelRootView", "onSliding: $slideOffset")
                    }
                }

                return true
            }
        })
    }

    /**
     * Starts a slide when the touch began outside the list or the list cannot scroll either way;
     * forcing listScrollUp to false makes ACTION_UP report the end.
     */
    private fun triggerSlideCheck() {
        if (slideEnable && touching) {
            if (!touchInList || !listNotScrollable) {
                listScrollUp = false

                if (!slideStarted) {
                    slideStarted = true
                    listView?.scrollEnable = false

                    slideOffset = 0f

                    slideDownListener?.onSlideStart()

                    Log.d("CommentPanelRootView", "onSlideStart for no scrollable")
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return false
        }

        // Fed every event before super handles it, so slide tracking does not depend on what the
        // scroll view consumes.
        gestureDetector.onTouchEvent(ev)

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // New gesture: clear slide state and re-enable list scrolling that a previous
                // slide turned off.
                touching = true
                slideStarted = false
                listScrollUp = null
                listView?.scrollEnable = true

                touchInList = this.isEventInView(listView, ev)
                // False only when the list exists and cannot scroll in either direction.
                listNotScrollable = !(listView?.canScrollVertically(-1) == false && listView?.canScrollVertically(+1) == false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                if (slideStarted) {
                    if (listScrollUp != true) {
                        // The argument is true when the last onScroll step had positive distanceY,
                        // i.e. the finger last moved up.
                        slideDownListener?.onSlideEnd(slideDelta > 0)
                        Log.d("CommentPanelRootView", "onSlideEnd")
                    }
                }
            }
        }

        // Any throwable from the scroll view's handling is swallowed and the event reported as
        // unhandled.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Throwable) {
            false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Null when the id is missing or the view is not a CommentListView; the slide checks then
        // act as if there were no list.
        listView = findViewById<View>(R.id.rv_comment_list) as? CommentListView
    }

    /**
     * Re-measures the first child with an exact height equal to this view's measured height, so
     * the content fills the panel.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        (0 until childCount).map { getChildAt(it) }.firstOrNull()?.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (slideEnable && touching) {
            // True when the list is not at its top.
            val listScrolledUp = listView?.canScrollVertically(-1) == true

            // The first check in a gesture records whether the list started away from its top.
            if (listScrollUp == null) {
                listScrollUp = listScrolledUp
            }

            if (listScrolledUp) {
                listScrollUp = true
            }

            // Dragging down with the list at its top and no latch: all of dy is consumed so the
            // list stays put, and the slide begins; dy=-20 sets consumed[1]=-20.
            if (dy < 0 && !listScrolledUp && listScrollUp != true) {
                consumed[1] = dy

                if (!slideStarted) {
                    slideStarted = true
                    listView?.scrollEnable = false

                    slideOffset = 0f

                    slideDownListener?.onSlideStart()

                    Log.d("CommentPanelRootView", "onSlideStart")
                }
            }
        }

        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    var slideDownListener: OnSlideDownListener? = null

    /**
     * Every callback defaults to a no-op, so listeners override only what they need.
     */
    interface OnSlideDownListener {
        fun onSlideStart() {}
        fun onSliding(offset: Float) {}
        fun onSlideEnd(slideDown: Boolean) {}
    }

    companion object
}
