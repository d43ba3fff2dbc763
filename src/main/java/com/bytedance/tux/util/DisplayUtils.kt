/*
 * Screen queries read from the context's resources: display size in pixels, status bar height from
 * the platform's dimen resource, orientation, and a tablet check.
 */
package com.bytedance.tux.util

import android.content.Context
import android.content.res.Configuration
import com.bytedance.frameworks.apm.trace.MethodCollector
import kotlin.math.min

/**
 * 获取屏幕高度
 *
 * @receiver Context
 * @return Int
 */
fun Context.getScreenHeight() = run {
    MethodCollector.i(868)
    // Uses the current display metrics; missing metrics give 0.
    val res = resources.displayMetrics?.heightPixels ?: 0
    MethodCollector.o(868)
    res
}

/**
 * getScreenWidth
 * @return Int
 */
fun Context.getScreenWidth() = run {
    MethodCollector.i(1012)
    val res = resources.displayMetrics?.widthPixels ?: 0
    MethodCollector.o(1012)
    res
}

/**
 * getStatusBarHeight
 * @receiver Context
 * @return Int
 */
fun Context.getStatusBarHeight(): Int {
    MethodCollector.i(939)
    var result = 0

    // getIdentifier returns 0 when the resource is absent, so the height stays 0.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }

    MethodCollector.o(939)
    return result
}

/**
 * isTablet
 * @receiver Context
 * @return Boolean
 */
fun Context.isTablet(): Boolean {
    MethodCollector.i(1086)
    val displayMetrics = resources.displayMetrics
    // The device counts as a tablet when its shorter side exceeds 650 dp. With density 2, a
    // 1200x1920 screen compares 1200 with 1300, so it is not a tablet.
    val isTablet = min(displayMetrics.widthPixels, displayMetrics.heightPixels) > displayMetrics.density * 650
    MethodCollector.o(1086)
    return isTablet
}

/**
 * Whether the screen is in landscape orientation
 *
 * @return Boolean
 */
fun Context.isLandscape() = run {
        MethodCollector.i(1150)
        val res = (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        MethodCollector.o(1150)
        return@run res
    }
