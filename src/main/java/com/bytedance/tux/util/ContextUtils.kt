/*
 * Context helpers that walk a context's wrapper chain to its activity and pick a theme contrast
 * color for a background. getContrastColor classifies the color with isLightColor, then
 * getContrastAttrColor resolves one of two theme attributes and falls back to transparent.
 */
package com.bytedance.tux.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.Tux

/**
 * Find activity by context
 *
 * @receiver Context
 * @return Activity?
 */
fun Context.findActivity(): Activity? {
    MethodCollector.i(862)
    var ctx: Context? = this
    // Unwraps ContextWrapper layers through baseContext until it reaches an Activity; a context
    // that is not a wrapper ends the search with null.
    while (ctx != null) {
        if (ctx is Activity) {
            MethodCollector.o(862)
            return ctx
        }
        if (ctx !is ContextWrapper) {
            MethodCollector.o(862)
            return null
        }
        ctx = ctx.baseContext
    }
    MethodCollector.o(862)
    return null
}

/**
 * Find fragment activity by context
 *
 * @receiver Context
 * @return FragmentActivity?
 */
fun Context.findFragmentActivity(): FragmentActivity? {
    MethodCollector.i(863)
    val activityContext = findActivity()
    // An activity that is not a FragmentActivity yields null, the same as having no activity.
    val res = (activityContext as? FragmentActivity)
    MethodCollector.o(863)
    return res
}

/**
 * Whether white content reaches enough contrast on the given color
 *
 * @param color Int
 * @return Boolean
 */
fun isLightColor(@ColorInt color: Int): Boolean {
    MethodCollector.i(967)
    // Alpha is forced to opaque so contrast is judged on the solid color.
    val c = ColorUtils.setAlphaComponent(color, 255)
    // calculateMinimumAlpha returns -1 when even fully opaque white cannot reach the ratio against
    // c.
    val a45w = ColorUtils.calculateMinimumAlpha(Color.WHITE, c, 4.5f)
    val a30w = ColorUtils.calculateMinimumAlpha(Color.WHITE, c, 3.0f)
    // True means white content is readable on the color at both 4.5 and 3.0, so a dark background
    // returns true.
    val isWhite = a45w != -1 && a30w != -1
    if (isWhite) {
        MethodCollector.o(967)
        return true
    }
    val a45b = ColorUtils.calculateMinimumAlpha(Color.BLACK, c, 4.5f)
    val a30b = ColorUtils.calculateMinimumAlpha(Color.BLACK, c, 3.0f)
    val isBlack = a45b != -1 && a30b != -1
    if (isBlack) {
        MethodCollector.o(967)
        return false
    }
    // When neither white nor black meets both ratios, white wins if it at least reaches 3.0.
    val res = a30w != -1
    MethodCollector.o(967)
    return res
}

fun Context.getContrastAttrColor(isLightColor: Boolean): Int {
    MethodCollector.i(895)
    // true selects the light contrast attribute, false selects the dark one.
    val attr = if (isLightColor) {
        Tux.AttrRes.contrastColorLight
    } else {
        Tux.AttrRes.contrastColorDark
    }
    // An unresolved attribute, or an id of 0, gives Color.TRANSPARENT.
    val res = resolveColorValue(attr) ?: Color.TRANSPARENT
    MethodCollector.o(895)
    return res
}

/**
 * getContrastColor
 * @param color Int
 * @return Int
 */
fun Context.getContrastColor(color: Int): Int {
    MethodCollector.i(1006)
    val res = getContrastAttrColor(isLightColor(color))
    MethodCollector.o(1006)
    return res

}
