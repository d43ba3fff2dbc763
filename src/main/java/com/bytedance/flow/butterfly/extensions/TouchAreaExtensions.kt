package com.bytedance.flow.butterfly.extensions

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Widens the area that takes the view's touches by the given pixels on each side (all four sides
 * take [left] when only it is given), through a touch delegate on its parent once laid out.
 */
fun View.expandTouchArea(left: Int, top: Int = left, right: Int = left, bottom: Int = left) {
    val parentView = parent as? View ?: return
    parentView.post {
        val area = Rect()
        getHitRect(area)
        area.left -= left
        area.top -= top
        area.right += right
        area.bottom += bottom
        parentView.touchDelegate = TouchDelegate(area, this)
    }
}
