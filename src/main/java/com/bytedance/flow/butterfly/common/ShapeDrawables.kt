package com.bytedance.flow.butterfly.common

import android.graphics.drawable.GradientDrawable

/** Plain shape backgrounds. */
object ShapeDrawables {
    /** A rectangle of [color] with corners of [radius] px. */
    @JvmStatic
    fun roundRect(radius: Int, color: Int): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius.toFloat()
        setColor(color)
    }
}
