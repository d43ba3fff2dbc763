/*
 * A notice that follows an upward drag and dismisses itself on release. A move rising more than
 * the touch slop is intercepted from the children, so the drag then reaches onTouchEvent, which
 * lifts the view with the finger and, on release, calls the callback or snaps back.
 */
package com.bytedance.flow.butterfly.push

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

/** The popup's notice: dragged up past the touch slop, it calls the slide-dismiss callback. */
class BFDragUpNoticeContentView(context: Context) : NoticeView(context) {
    private var slideDismissCallback: (() -> Unit)? = null
    /**
     * Set on the down event, in intercept or touch, and kept for the whole gesture.
     */
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setSlideDismissCallback(callback: () -> Unit) {
        slideDismissCallback = callback
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.rawY
            MotionEvent.ACTION_MOVE -> if (downY - ev.rawY > touchSlop) return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.rawY
            // Never below rest: dragging from 500 down to 520 gives min(0, 20) = 0.
            MotionEvent.ACTION_MOVE -> translationY = minOf(0f, event.rawY - downY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (downY - event.rawY > touchSlop) slideDismissCallback?.invoke() else translationY = 0f
            }
        }
        return true
    }
}
