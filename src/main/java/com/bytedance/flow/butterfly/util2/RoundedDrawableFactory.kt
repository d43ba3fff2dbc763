/*
 * Builds a GradientDrawable background with an optional rounded corner and border, as a new
 * instance on each call.
 */
package com.bytedance.flow.butterfly.util2

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object RoundedDrawableFactory {

    /**
     * 创建一个圆角[Drawable]
     * @param cornerRadius 圆角的半径，默认为0。
     * @param color 填充色，默认为透明。
     * @param strokeWidth 边框宽度，默认为0。
     * @param strokeColor 边框颜色，默认为0。
     * @return 一个圆角[Drawable]对象。
     */
    fun createDrawable(cornerRadius: Float = 0f,
                       color: Int = 0x00000000,
                       strokeWidth: Int = 0,
                       strokeColor: Int = 0x00000000): Drawable {
        val shape = GradientDrawable()
        shape.setColor(color)
        // A radius or stroke width that is not positive leaves square corners and no border; with
        // all defaults the result is a transparent rectangle.
        if (cornerRadius > 0) {
            shape.cornerRadius = cornerRadius
        }
        if (strokeWidth> 0) {
            shape.setStroke(strokeWidth, strokeColor)
        }
        return shape
    }
}
