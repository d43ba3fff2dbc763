/*
 * Converts dp and sp values to pixels, as Number extension properties and as the same conversions
 * wrapped in DimensionUtils for Java callers. Most conversions use Resources.getSystem() display
 * metrics. The adapted variants scale a value by the current screen width from
 * ScreenUtils.iSystemScreenWidth over the pixel width of 390 dp.
 */
package com.bytedance.flow.butterfly.util2

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * toInt() truncates, so at density 1.5 a value of 1.5 dp gives 2.25 px and returns 2.
 */
val Number.dpToPx: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

val Number.dpToPxFloat: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

/**
 * Density cancels out here, so the result is value × screenWidth / 390. For example, 10 dp on a
 * 1080 px wide screen gives about 27.69, at any density.
 */
val Number.dpToAdaptedPx: Float
    get() = this.dpToPxFloat * ScreenUtils.iSystemScreenWidth / 390.dpToPxFloat

/**
 * The input is already in pixels, so density does not cancel. At density 3 on a 1080 px screen, 30
 * px becomes 30 × 1080 / 1170, about 27.69.
 */
val Number.pxToAdaptedPx: Float
    get() = this.toFloat() * ScreenUtils.iSystemScreenWidth / 390.dpToPxFloat

/** The conversions above as calls, for callers that name DimensionUtils. */
object DimensionUtils {
    /**
     * dp, dpToPx and dpToPxInt return the same truncated value.
     */
    @JvmStatic fun dp(value: Number): Int = value.dpToPx
    @JvmStatic fun dpFloat(value: Number): Float = value.dpToPxFloat
    @JvmStatic fun dpToPx(value: Number): Int = value.dpToPx
    @JvmStatic fun dpToPxInt(value: Number): Int = value.dpToPx
    @JvmStatic fun dpToPxFloat(value: Number): Float = value.dpToPxFloat
    @JvmStatic fun dpToAdaptedPx(value: Number): Float = value.dpToAdaptedPx
    @JvmStatic fun pxToAdaptedPx(value: Number): Float = value.pxToAdaptedPx
    @JvmStatic fun spToPx(value: Number): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, value.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
    /**
     * This reads the given context's display metrics, not the system ones.
     */
    @JvmStatic fun toPx(context: Context, dp: Double): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
    ).toInt()
}
