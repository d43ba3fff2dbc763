package com.bytedance.lynx.spark.schema.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * The popup sizes that a Spark popup schema falls back to when it gives none, in px of the screen
 * the app runs on: a centred popup's margins (dp), a bottom popup's height (half the screen) and
 * its top offset (the rest of the screen above it).
 */
object SparkDimens {
    private val metrics get() = Resources.getSystem().displayMetrics

    fun popupMargin(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()

    fun defaultPopupHeight(): Int = metrics.heightPixels / 2

    fun popupOffset(): Int = metrics.heightPixels - defaultPopupHeight()
}
