/*
 * Converts density-independent pixel values to pixels using the display metrics of a context
 * obtained once at load time. The extension functions do the work, and the DisplayUtils object
 * exposes the same values as static calls for Java callers.
 */
package com.bytedance.flow.butterfly.util2

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * Read once when the file's top-level values are first used; resources below is derived from it at
 * that same moment.
 */
val appContext: Context = context()

private val resources: Resources = appContext.resources

fun Number.dpToPxInt(): Int {
    return dpToPx().toInt()
}

/**
 * Scales by the display density, for example 10 at density 2.0 gives 20f; dpToPxInt truncates, so
 * 3 at density 1.5 gives 4.5f and then 4.
 */
fun Number.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), resources.displayMetrics
    )
}

/** The app's context and the dp conversions above as calls, for callers that name DisplayUtils. */
object DisplayUtils {
    /**
     * The JvmName keeps this getter from clashing on the JVM with getAppContext() declared just
     * below.
     */
    @JvmStatic @get:JvmName("appContextValue") val appContext: Context
        get() = com.bytedance.flow.butterfly.util2.appContext
    @JvmStatic fun getAppContext(): Context = appContext
    /**
     * Same result as dpToPxInt: truncated, not rounded.
     */
    @JvmStatic fun dpToPx(value: Number): Int = value.dpToPxInt()
    @JvmStatic fun dpToPxInt(value: Number): Int = value.dpToPxInt()
    @JvmStatic fun dpToPxFloat(value: Number): Float = value.dpToPx()
    @JvmStatic fun getScreenHeight(context: Context?): Int = ScreenUtils.getScreenHeight(context)
}
