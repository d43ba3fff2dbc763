/*
 * Tests whether a touch's raw screen coordinates fall inside view2's on-screen bounds.
 */
package com.bytedance.flow.butterfly.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

/**
 * @param ev MotionEvent，onInterceptTouchEvent等方法的元素
 * @param view2 被检查的View元素
 * @return Boolean 是否触摸view
 */
fun View.isEventInView(view2: View?, ev: MotionEvent?): Boolean {
    if (ev == null) return false
    val location = intArrayOf(-1, -1)
    view2?.getLocationOnScreen(location)
    // If view2 is null, the rect is the empty box at (-1, -1), which contains no point, so the
    // result is false.
    val rect = Rect(location[0], location[1], location[0] + (view2?.width ?: 0), location[1] + (view2?.height ?: 0))
    // Adding 0.5 before truncating rounds non-negative coordinates, so 10.6 becomes 11.
    return rect.contains(ev.rawX.plus(0.5).toInt(), ev.rawY.plus(0.5).toInt())
}
