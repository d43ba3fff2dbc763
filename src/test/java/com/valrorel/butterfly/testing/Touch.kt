package com.valrorel.butterfly.testing

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.bytedance.flow.butterfly.extensions.globalEnabled
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** A finger down and up at the view's middle, through its window's hit-testing; then the debounce passes. */
fun touch(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
}

/** A click on the view past the app-wide click debounce; a debounced click shuts every click out for 500 ms: let the reset run. */
fun click(view: View) {
    globalEnabled = true
    view.performClick()
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
}
