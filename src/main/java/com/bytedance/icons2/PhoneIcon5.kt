/*
 * Draws an icon from three filled layers. The inherited path holds two contours in one color,
 * outlinePath adds a third shape in that same color, and accentPath is a separate shape in a
 * second color. init builds everything once, and drawContent calls drawScaled and then draws the
 * layers in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PhoneIcon5 : PathDrawable() {
    private val outlinePath: PathBuilder
    private val outlinePaint: Paint
    private val accentPath: PathBuilder
    private val accentPaint: Paint

    init {
        MethodCollector.i(3398)
        // The first contour closes exactly: (14.92, 40.93), then (25.64, 32), an arc to (16.68,
        // 23.77), a line to (8.08, 34.09) and an arc back to (14.92, 40.93).
        pathBuilder.apply {
            moveTo(14.92f, 40.93f)
            lineTo(25.64f, 32f)
            relativeArcTo(17.66f, 17.66f, 0f, false, true, -8.96f, -8.23f)
            relativeLineTo(-8.6f, 10.32f)
            relativeArcTo(4.86f, 4.86f, 0f, false, false, 6.84f, 6.84f)
            close()
        }
        // A second apply on the same builder appends another contour, so a single drawPath call
        // fills both.
        pathBuilder.apply {
            moveTo(29.28f, 28.97f)
            relativeArcTo(13.64f, 13.64f, 0f, false, false, 11.63f, -2.7f)
            relativeCubicTo(-0.7f, -0.03f, -1.4f, -0.13f, -2.08f, -0.27f)
            relativeCubicTo(-3.5f, -0.7f, -7.27f, -2.68f, -10.58f, -5.65f)
            relativeCubicTo(-3.3f, -2.97f, -5.66f, -6.51f, -6.74f, -9.92f)
            relativeCubicTo(-0.23f, -0.72f, -0.4f, -1.46f, -0.52f, -2.2f)
            relativeArcTo(13.53f, 13.53f, 0f, false, false, -1.45f, 12.1f)
            relativeCubicTo(1.55f, 4.3f, 5.21f, 7.6f, 9.74f, 8.64f)
            close()
            // The fill type is set once, after both contours have been added.
            fillType = Path.FillType.WINDING
        }
        paint.apply {
            style = Paint.Style.FILL
            color = -0xc093
        }
        val _paint1 = Paint()
        val _path1 = PathBuilder().apply {
            moveTo(39.63f, 22.08f)
            relativeCubicTo(-2.69f, -0.54f, -5.83f, -2.13f, -8.7f, -4.7f)
            relativeCubicTo(-2.87f, -2.58f, -4.78f, -5.54f, -5.6f, -8.15f)
            relativeCubicTo(-0.76f, -2.37f, -0.55f, -4.15f, 0.18f, -5.27f)
            relativeArcTo(13.6f, 13.6f, 0f, false, true, 19.14f, 17.52f)
            relativeCubicTo(-1.05f, 0.75f, -2.73f, 1.07f, -5.02f, 0.6f)
            close()
            fillType = Path.FillType.WINDING
        }
        outlinePaint = _paint1.apply {
            style = Paint.Style.FILL
            // It uses the same color as the base paint, so this shape and the base contours read
            // as one color region.
            color = -0xc093
        }
        outlinePath = _path1
        paints.add(outlinePaint)
        val _paint2 = Paint()
        val _path2 = PathBuilder().apply {
            // Traced, the contour goes from (18.8, 2.71) left to about (10.32, 3.61), down to
            // (10.32, 13.24) and over to (8.39, 13.24). The arc then ends at (12.79, 17.62), and a
            // vertical run climbs to y 7.57 before heading right and back up to the start.
            moveTo(18.8f, 2.71f)
            relativeArcTo(0.62f, 0.62f, 0f, false, false, -0.7f, -0.6f)
            relativeLineTo(-7.26f, 0.9f)
            relativeCubicTo(-0.3f, 0.04f, -0.52f, 0.3f, -0.52f, 0.6f)
            relativeVerticalTo(9.63f)
            horizontalTo(8.39f)
            // The large-arc flag picks the longer of the two possible arcs of radius 4.38, so this
            // segment bulges into almost a full circle.
            relativeArcTo(4.38f, 4.38f, 0f, true, false, 4.4f, 4.38f)
            verticalTo(7.57f)
            relativeArcTo(0.3f, 0.3f, 0f, false, true, 0.26f, -0.3f)
            relativeLineTo(5.33f, -0.62f)
            relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.42f, -0.49f)
            verticalTo(2.71f)
            close()
            fillType = Path.FillType.WINDING
        }
        accentPaint = _paint2.apply {
            style = Paint.Style.FILL
            color = -0xfd3a21
        }
        accentPath = _path2
        paints.add(accentPaint)
        MethodCollector.o(3398)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3507)
        drawScaled(canvas, 48f)
        // The layers are drawn in this order, so the accent covers the others wherever they
        // overlap.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        canvas.drawPath(accentPath.path, accentPaint)
        MethodCollector.o(3507)
    }
}
