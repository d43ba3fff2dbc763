package com.bytedance.flow.butterfly.push

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

/** The popup's notice, which the user drags up to dismiss: past a third of its height it goes, else it slides back. */
class BFDragUpNoticeContentView(context: Context) : NoticeView(context) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false
    private var slideDismissCallback: (() -> Unit)? = null

    fun setSlideDismissCallback(callback: () -> Unit) {
        slideDismissCallback = callback
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (downY - ev.rawY > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.rawY
            MotionEvent.ACTION_MOVE -> translationY = (event.rawY - downY).coerceAtMost(0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (-translationY > height / 3f) {
                    slideDismissCallback?.invoke()
                } else {
                    animate().translationY(0f).setDuration(200L).start()
                }
            }
        }
        return true
    }
}
