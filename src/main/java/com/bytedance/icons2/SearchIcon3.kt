/*
 * Builds two filled layers in init and paints them in order on every draw. The inherited
 * pathBuilder gets an outer contour and an inner contour, both closed, and a second PathBuilder
 * gets an outline with an inner contour of its own. pathPaint is created before path and is added
 * to the inherited paints list last. drawContent applies drawScaled with 48, draws pathBuilder
 * with the inherited paint, then draws path with pathPaint on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SearchIcon3 : PathDrawable() {
    private val pathPaint: Paint

    private val path: PathBuilder

    init {
        MethodCollector.i(3038)
        pathBuilder.run {
            moveTo(24.0f, 17.52f)
            relativeArcTo(6.62f, 6.62f, 0.0f, false, false, -8.95f, 0.46f)
            relativeArcTo(7.0f, 7.0f, 0.0f, false, false, 0.0f, 9.9f)
            // This (7.54, 7.53) line and the later (7.54, -7.53) line mirror each other around the
            // helper call between them.
            relativeLineTo(7.54f, 7.53f)
            IconPathDrawer.drawIconPath436(this)
            relativeLineTo(7.54f, -7.53f)
            relativeArcTo(7.0f, 7.0f, 0.0f, false, false, 0.0f, -9.9f)
            relativeArcTo(6.62f, 6.62f, 0.0f, false, false, -8.95f, -0.46f)
            close()
            relativeMoveTo(-1.99f, 3.62f)
            relativeLineTo(0.06f, 0.06f)
            // Absolute point on x = 24, the same vertical that the first contour started on.
            lineTo(24.0f, 23.14f)
            relativeLineTo(1.93f, -1.94f)
            relativeLineTo(0.06f, -0.06f)
            relativeCubicTo(1.27f, -1.5f, 3.03f, -1.43f, 4.13f, -0.33f)
            IconPathDrawer.drawHeartCurve(this)
            lineTo(24.0f, 31.17f)
            relativeLineTo(-6.12f, -6.12f)
            IconPathDrawer.drawIcon022(this)
            relativeCubicTo(1.1f, -1.1f, 2.86f, -1.16f, 4.13f, 0.33f)
            close()
            fillType = Path.FillType.WINDING
        }
        pathPaint = Paint()
        path = PathBuilder()
        path.run {
            moveTo(25.23f, 2.13f)
            relativeArcTo(1.94f, 1.94f, 0.0f, false, false, -2.46f, 0.0f)
            lineTo(1.97f, 19.18f)
            arcTo(1.94f, 1.94f, 0.0f, false, false, 3.2f, 22.6f)
            IconPathDrawer.drawPathStep13(this)
            relativeLineTo(1.53f, 16.83f)
            relativeArcTo(3.23f, 3.23f, 0.0f, false, false, 3.22f, 2.94f)
            relativeHorizontalTo(26.06f)
            relativeArcTo(3.23f, 3.23f, 0.0f, false, false, 3.22f, -2.94f)
            relativeLineTo(1.53f, -16.83f)
            IconPathDrawer.drawPathStep13(this)
            relativeArcTo(1.94f, 1.94f, 0.0f, false, false, 1.22f, -3.43f)
            lineTo(25.22f, 2.13f)
            close()
            relativeMoveTo(-16.6f, 16.6f)
            lineTo(24.0f, 6.14f)
            relativeLineTo(15.38f, 12.6f)
            IconPathDrawer.drawSmallLeftLine(this)
            // With horizontalTo(11.56) next, the bottom edge runs from 36.44 to 11.56. That makes
            // it 24.88 long and centred on x = 24 (24 ± 12.44).
            lineTo(36.44f, 38.5f)
            horizontalTo(11.56f)
            // From (11.56, 38.5) this reaches (9.76, 18.74).
            relativeLineTo(-1.8f, -19.76f)
            IconPathDrawer.drawGlyph8Point61(this)
            close()
            fillType = Path.FillType.WINDING
        }
        paints.add(pathPaint)
        MethodCollector.o(3038)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3147)
        drawScaled(canvas, 48.0f)

        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, pathPaint)
        MethodCollector.o(3147)
    }
}
