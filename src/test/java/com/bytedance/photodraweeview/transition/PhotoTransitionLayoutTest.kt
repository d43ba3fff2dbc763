/*
 * Simulates a downward drag on a PhotoTransitionLayout and records which transitions start. A pull
 * of 40% of the screen height goes from drag to dismiss; one of 5% goes from drag to exit.
 */
package com.bytedance.photodraweeview.transition

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PhotoTransitionLayoutTest {

    /** Pulls the layout's photo down by [share] of the screen's height and lets go; returns the transitions started. */
    private fun pull(share: Float): List<Int> {
        val context = RuntimeEnvironment.getApplication()
        val layout = PhotoTransitionLayout(context)
        // A full-size child gives the layout something to drag; each pull builds a fresh layout,
        // so the two runs share no state.
        layout.addView(View(context), FrameLayout.LayoutParams(1080, 1920))
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 1080, 1920)
        val started = mutableListOf<Int>()
        layout.addTransitionListener(object : TransitionListener {
            override fun onTransitionProgress(state: Int, progress: Float) {}
            override fun onTransitionStart(state: Int) {
                started += state
            }
            override fun onTransitionEnd(state: Int) {}
        })
        // The pull distance is taken from the display height rather than the layout's 1920, so
        // share is a fraction of the screen.
        val height = context.resources.displayMetrics.heightPixels
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) {
            val event = MotionEvent.obtain(time, time, action, 500f, y, 0)
            layout.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, 100f)
        // Ten evenly spaced moves: with a 1920-pixel screen and a share of 0.4, each step adds
        // 76.8 pixels.
        for (step in 1..10) {
            send(MotionEvent.ACTION_MOVE, 100f + height * share * step / 10)
        }
        send(MotionEvent.ACTION_UP, 100f + height * share)
        return started
    }

    @Test
    fun aLongPullDismissesAndAShortOneSpringsBack() {
        assertEquals(listOf(PhotoTransitionLayout.STATE_DRAG, PhotoTransitionLayout.STATE_DISMISS), pull(0.4f))
        assertEquals(listOf(PhotoTransitionLayout.STATE_DRAG, PhotoTransitionLayout.STATE_EXIT), pull(0.05f))
    }
}
