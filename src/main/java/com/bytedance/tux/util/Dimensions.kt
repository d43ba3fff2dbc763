package com.bytedance.tux.util

import android.content.res.Resources
import android.util.TypedValue
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Extension for converting dp to pixel
 *
 * @return Float
 */
fun Number.dpToPx(): Float {
    MethodCollector.i(815)
    // Uses system metrics, so the density of a given context does not apply. For example, 16 at
    // density 2.0 gives 32f.
    val res = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
    MethodCollector.o(815)
    return res
}

/** The same conversion, called as a function. */
@JvmName("dpToPxOf")
fun dpToPx(value: Number): Float = value.dpToPx()
