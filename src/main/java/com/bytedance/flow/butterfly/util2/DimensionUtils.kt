package com.bytedance.flow.butterfly.util2

import android.content.res.Resources
import android.util.TypedValue

/**
 * The result is truncated toward zero: 25dp at density 1.5 gives 37.5, which becomes 37.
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
 * Scales against a 390dp-wide reference. At density 3 on a 1080px-wide screen, 10dp is 30 × 1080 /
 * 1170 ≈ 27.7px.
 */
val Number.dpToAdaptedPx: Float
    get() = this.dpToPxFloat * ScreenUtils.iSystemScreenWidth / 390.dpToPxFloat

/**
 * Same scaling as dpToAdaptedPx, but the input is already in pixels.
 */
val Number.pxToAdaptedPx: Float
    get() = this.toFloat() * ScreenUtils.iSystemScreenWidth / 390.dpToPxFloat
