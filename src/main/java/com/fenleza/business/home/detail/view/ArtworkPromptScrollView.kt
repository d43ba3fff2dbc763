/*
 * A NestedScrollView whose scrolling the parent panel can switch off. While disabled, it reports
 * that it cannot scroll and drops touch events. After scrolling is disabled, the next touch event
 * is replaced by one synthetic ACTION_CANCEL, so the scroll gesture already under way ends. Its
 * height is capped at 84dp.
 */
package com.fenleza.business.home.detail.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.bytedance.flow.butterfly.util2.dpToPx

class ArtworkPromptScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(
    context, attrs) {

    private var scrollEnabled = true
    /**
     * Set on every real change of scrollEnabled and cleared only when the cancel is sent while
     * disabled, so one cancel goes out after each disable.
     */
    private var cancelPending = false

    override fun canScrollVertically(direction: Int): Boolean {
        return scrollEnabled && super.canScrollVertically(direction)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return when {
            // Once scrolling gets disabled, cancel the running gesture a single time
            cancelPending && !scrollEnabled -> {
                cancelPending = false
                // The incoming event is not forwarded; a cancel at (0,0) stamped with the current
                // time takes its place.
                val motionEvent = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                super.dispatchTouchEvent(motionEvent).also {
                    motionEvent.recycle()
                }
            }

            scrollEnabled -> super.dispatchTouchEvent(ev)
            else -> false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(84.dpToPx().toInt(), MeasureSpec.AT_MOST))
    }

    fun setScrollEnable(value: Boolean) {
        // Setting the current value again leaves cancelPending untouched.
        if (scrollEnabled != value) {
            scrollEnabled = value
            cancelPending = true
        }
    }

    fun getScrollEnable() = scrollEnabled

}
