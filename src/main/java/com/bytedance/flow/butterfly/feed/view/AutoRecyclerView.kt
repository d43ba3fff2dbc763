/*
 * Runs a RecyclerView that scrolls itself sideways in small fixed steps and ignores touch.
 * startAutoScroll posts a runnable after 48 ms, and the runnable calls scrollBy with half a dp,
 * then reposts itself for the next animation frame 48 ms later. The loop goes on while both flags
 * are true. stopAutoScroll clears autoScrolling and removes the pending post, so the next run, if
 * any, does nothing. The runnable holds the view weakly.
 */
package com.bytedance.flow.butterfly.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.util2.DimensionUtils
import java.lang.ref.WeakReference

class AutoRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var scrollActive = false
    private var autoScrolling = false
    private val scrollRunnable = AutoScrollRunnable(this)

    val isAutoScrolling: Boolean
        get() = autoScrolling

    /**
     * Cancels any pending post first, so a second call never starts a second chain of runnables
     * alongside the first.
     */
    private fun scheduleScroll() {
        if (autoScrolling) {
            cancelScroll()
        }
        scrollActive = true
        autoScrolling = true
        postDelayed(scrollRunnable, 48L)
    }

    private fun cancelScroll() {
        autoScrolling = false
        removeCallbacks(scrollRunnable)
    }

    fun startAutoScroll() {
        if (autoScrolling) {
            return
        }
        scheduleScroll()
    }

    fun stopAutoScroll() {
        cancelScroll()
    }

    // Consumes every touch event without dispatching it, so the list only moves by auto-scroll.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    private class AutoScrollRunnable(reference: AutoRecyclerView) : Runnable {

        private val viewRef = WeakReference(reference)

        /**
         * Each run checks the flags again, so a run already queued when stop is called returns
         * without scrolling or reposting.
         */
        override fun run() {
            val view = viewRef.get()
            if (view != null && view.isAutoScrolling && view.scrollActive) {
                view.scrollBy(DimensionUtils.dpToPx(0.5), 0)
                view.postOnAnimationDelayed(view.scrollRunnable, 48L)
            }
        }
    }
}
