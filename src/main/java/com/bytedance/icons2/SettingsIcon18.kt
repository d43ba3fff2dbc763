/*
 * Draws one path of three contours on a 48-unit grid. init builds it once into the inherited
 * pathBuilder, and drawContent draws it with the inherited paint after calling drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * @viewBox 0 0 48 48
 */
class SettingsIcon18: PathDrawable() {

    init {
        pathBuilder.apply {
            // The outer edge spans x 3 to 45 and y 0 to 48. After the radius-1 half circle to (43,
            // 13), the path follows an inner edge 2 units in, so the two edges form a frame 2
            // units thick.
            moveTo(45.0f, 48.0f)
            lineTo(3.0f, 48.0f)
            lineTo(3.0f, 0.0f)
            lineTo(45.0f, 0.0f)
            lineTo(45.0f, 13.0f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.0f, 0f)
            lineTo(43.0f, 2.0f)
            lineTo(5.0f, 2.0f)
            lineTo(5.0f, 46.0f)
            lineTo(43.0f, 46.0f)
            lineTo(43.0f, 13.0f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = true, isPositiveArc = true, 2.0f, 0f)
            close()
            // Both side shapes return exactly to their start points. They mirror each other about
            // x = 24: this one spans x 4.56 to 21.86 and the next spans 26.14 to 43.44, and each
            // mirrored pair of x values sums to 48.
            moveTo(12.75f, 13.62f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.92f, -0.62f)
            lineToRelative(8.19f, 20.62f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.93f, 1.38f)
            horizontalTo(5.49f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.93f, -1.38f)
            lineToRelative(8.19f, -20.0f)
            close()
            moveTo(34.33f, 13.0f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.92f, 0.62f)
            lineToRelative(8.19f, 20.0f)
            arcTo(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 42.5f, 35.0f)
            horizontalTo(27.07f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.93f, -1.38f)
            lineToRelative(8.19f, -20.62f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
