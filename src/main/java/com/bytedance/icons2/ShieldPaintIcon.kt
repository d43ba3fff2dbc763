/*
 * Builds two layers at construction. The inherited pathBuilder receives its commands here only
 * from IconPathDrawer.drawIconShape282. A second PathBuilder, path, gets two inline contours and
 * is registered in paints with its own overlayPaint. drawContent calls drawScaled(canvas, 48f),
 * then draws the base with paint and path on top with overlayPaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShieldPaintIcon : PathDrawable() {
    private val overlayPaint = Paint()
    private val path = PathBuilder()

    init {
        IconPathDrawer.drawIconShape282(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        paints.add(overlayPaint)
        // Traced, this contour reaches its rightmost point (31.5, 18), then goes down to (20.31,
        // 25.31) and up the left edge to (20.31, 10.69), next to the start. Its top and bottom sit
        // about 7.3 either side of y = 18.
        path.moveTo(20.31f, 10.7f)
        path.relativeCubicTo(0.5f, -0.29f, 1.12f, -0.26f, 1.6f, 0.06f)
        path.relativeLineTo(8.88f, 5.9f)
        path.relativeCubicTo(0.44f, 0.3f, 0.71f, 0.8f, 0.71f, 1.34f)
        path.relativeArcTo(1.6f, 1.6f, 0f, false, true, -0.7f, 1.33f)
        path.relativeLineTo(-8.9f, 5.91f)
        path.relativeCubicTo(-0.47f, 0.32f, -1.08f, 0.35f, -1.59f, 0.07f)
        path.relativeArcTo(1.6f, 1.6f, 0f, false, true, -0.81f, -1.4f)
        path.verticalTo(12.09f)
        path.relativeCubicTo(0f, -0.58f, 0.31f, -1.12f, 0.81f, -1.4f)
        path.close()
        // This contour starts on the same y = 18 line. Whether WINDING fill leaves it hollow
        // inside the outer contour depends on its direction.
        path.moveTo(27.1f, 18f)
        path.relativeLineTo(-4.48f, -2.98f)
        IconPathDrawer.drawRightLine(path)
        path.lineTo(27.1f, 18f)
        path.close()
        path.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
