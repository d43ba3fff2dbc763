/*
 * Fills one closed contour, built once in the init block and drawn with the inherited paint after
 * drawScaled(canvas, 48). The outline sweeps up and over in two curves, then narrows to a point
 * near the bottom of the 48-unit box before curving back to its start.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BellIcon27: PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(3.9f, 11.3f)
            cubicTo(8.86f, 7.24f, 16.48f, 3.0f, 24.0f, 4.5f)
            cubicTo(35.0f, 6.7f, 37.05f, 16.63f, 37.42f, 26.0f)
            // Runs right from (37.42, 26) to (46.6, 26), where the tip section begins.
            relativeHorizontalTo(9.18f)
            relativeCubicTo(0.53f, 0f, 0.8f, 0.63f, 0.44f, 1.01f)
            // Runs down to the tip. The small arc then shifts the point 1.45 left to (28.28,
            // 45.24), which rounds the point before the opposite side climbs back to (10.96, 27).
            lineTo(29.73f, 45.24f)
            relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.45f, 0f)
            lineTo(10.96f, 27f)
            arcTo(0.6f, 0.6f, 0f, isMoreThanHalf = false, isPositiveArc = true, 11.4f, 26f)
            relativeHorizontalTo(10.87f)
            relativeCubicTo(0.57f, -3.41f, 0.9f, -8.58f, -1.27f, -12f)
            relativeCubicTo(-2.65f, -4.17f, -10f, -2.78f, -15.94f, -0.85f)
            relativeCubicTo(-1.3f, 0.42f, -1.96f, 0.63f, -2.26f, 0.46f)
            relativeArcTo(0.83f, 0.83f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.4f, -0.74f)
            relativeCubicTo(0.01f, -0.35f, 0.51f, -0.76f, 1.5f, -1.58f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        return
    }
}
