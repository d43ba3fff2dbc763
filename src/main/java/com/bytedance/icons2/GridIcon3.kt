/*
 * Draws one path of three contours under a single WINDING fill on a 48-unit grid. init fills the
 * inherited pathBuilder once, and drawContent calls drawScaled with 48 before drawing it with the
 * inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * @viewBox 0 0 48 48
 */
class GridIcon3: PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(32.49f, 5.62f)
            // The chord 11.32 is 8·√2, so this radius-8 arc is a quarter circle. The radius-4 arcs
            // below have chord 5.66 (4·√2) and are quarter circles too, giving outer corners of
            // radius 8 and inner ones of radius 4.
            arcToRelative(8.0f, 8.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -11.32f, 0f)
            lineToRelative(-2.82f, 2.83f)
            lineToRelative(2.82f, 2.82f)
            lineToRelative(1.41f, 1.4f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.42f, 0f)
            // This is an absolute point. After the 1.0 arc the current point is (24, 12.67), so
            // this step runs straight up 4.22 units to where the inner radius-4 edge begins.
            lineTo(24.0f, 8.45f)
            arcToRelative(4.0f, 4.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 5.66f, 0f)
            lineToRelative(9.84f, 9.84f)
            arcToRelative(4.0f, 4.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 5.66f)
            lineToRelative(-4.07f, 4.07f)
            lineToRelative(2.83f, 2.83f)
            lineToRelative(4.06f, -4.06f)
            arcToRelative(8.0f, 8.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -11.32f)
            lineToRelative(-9.84f, -9.84f)
            // The final (-9.84, -9.84) edge ends near (32.48, 5.63), 0.01 from the start, so
            // close() adds almost nothing.
            close()
            // The second contour uses the same radii of 8 and 4 and the same 9.84 diagonal runs,
            // in the lower part of the grid down to y ≈ 43.93.
            moveTo(12.5f, 19.93f)
            lineToRelative(-1.41f, 1.42f)
            lineToRelative(-1.41f, -1.41f)
            lineToRelative(-2.82f, 2.83f)
            arcToRelative(8.0f, 8.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 11.32f)
            lineToRelative(9.84f, 9.84f)
            arcToRelative(8.0f, 8.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 11.3f, 0f)
            lineToRelative(9.84f, -9.84f)
            lineToRelative(1.42f, -1.41f)
            lineToRelative(-2.82f, -2.82f)
            lineTo(24.0f, 39.56f)
            arcToRelative(4.0f, 4.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5.66f, 0f)
            lineToRelative(-9.84f, -9.84f)
            arcToRelative(4.0f, 4.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, -5.66f)
            lineToRelative(9.84f, -9.84f)
            close()
            relativeMoveTo(5.13f, 7.6f)
            lineToRelative(-4.07f, 4.07f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.42f, 0f)
            lineToRelative(8.04f, 8.04f)
            lineToRelative(-1.41f, 1.42f)
            lineToRelative(-2.82f, -2.82f)
            lineTo(17.63f, 27.56f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
