/*
 * Measures the activity window's full size in pixels, from current window metrics on API 30 and
 * later or the default display's real size before that, writing into outSize and returning it.
 */
package com.bytedance.flow.butterfly.util

import android.app.Activity
import android.graphics.Point
import android.os.Build
import com.bytedance.frameworks.apm.trace.MethodCollector

fun Activity.getRealWindowSize(outSize: Point = Point()): Point {
    MethodCollector.i(45)
    val sdkInt = Build.VERSION.SDK_INT
    val windowManager = windowManager
    if (sdkInt >= Build.VERSION_CODES.R) {
        windowManager.currentWindowMetrics.bounds.apply {
            outSize.set(width(), height())
        }
    } else {
        windowManager.defaultDisplay.getRealSize(outSize)
    }
    MethodCollector.o(45)
    return outSize
}
