/*
 * Draws a map-pin icon as three filled layers. The inherited path and paint give the colored pin
 * body, outlinePath adds a white band around its edge, and dotPath adds a white circle in its
 * head. All geometry is built once in init, and drawContent calls drawScaled and then draws the
 * layers in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class MapPinIcon5 : PathDrawable() {
    private val outlinePath: PathBuilder
    private val outlinePaint: Paint
    private val dotPath: PathBuilder
    private val dotPaint: Paint

    init {
        MethodCollector.i(3479)
        pathBuilder.apply {
            // The pin body spans x 9 to 39, with its top at (24, 6) and its point at (24, 42).
            moveTo(39f, 20.93f)
            relativeCubicTo(0f, 6.18f, -3.9f, 10.27f, -7.19f, 13.53f)
            cubicTo(30.45f, 35.82f, 24f, 42f, 24f, 42f)
            relativeSmoothCubicTo(-6.48f, -6.2f, -7.81f, -7.54f, true)
            cubicTo(13.69f, 31.97f, 9f, 27.11f, 9f, 20.93f)
            cubicTo(9f, 12.68f, 15.72f, 6f, 24f, 6f)
            relativeCubicTo(8.28f, 0f, 15f, 6.68f, 15f, 14.93f)
            close()
            fillType = Path.FillType.WINDING
        }
        paint.apply {
            style = Paint.Style.FILL
            color = -0xec4270
        }
        val _paint1 = Paint()
        val _path1 = PathBuilder().apply {
            relativeMoveTo(24f, 42f)
            relativeLineTo(2.08f, 2.17f)
            relativeLineTo(1.03f, -1f)
            // With a radius of about 3060 against a chord of about 9.5, this arc is nearly
            // straight.
            relativeArcTo(3059.92f, 3059.92f, 0f, false, false, 6.82f, -6.58f)
            relativeCubicTo(3.23f, -3.22f, 8.07f, -8.1f, 8.07f, -15.66f)
            cubicTo(42f, 11.01f, 33.93f, 3f, 24f, 3f)
            smoothCubicTo(6f, 11.01f, 6f, 20.93f, true)
            relativeCubicTo(0f, 7.58f, 5.67f, 13.27f, 8.07f, 15.66f)
            relativeArcTo(576.32f, 576.32f, 0f, false, false, 6.82f, 6.58f)
            relativeLineTo(1.03f, 1f)
            SharedIconPaths.drawWideBase3(this)
            // A zero relative move starts a new contour at the current point without moving it.
            relativeMoveTo(0f, 0f)
            relativeLineTo(2.08f, 2.17f)
            lineTo(24f, 46.16f)
            relativeLineTo(-2.08f, -2f)
            SharedIconPaths.drawWideBase3(this)
            // From here the contour retraces the body edge from the first path. Under EVEN_ODD the
            // area inside both contours cancels, leaving only the band between the larger outer
            // contour and the body outline.
            relativeMoveTo(7.81f, -7.54f)
            cubicTo(35.1f, 31.2f, 39f, 27.11f, 39f, 20.93f)
            cubicTo(39f, 12.68f, 32.28f, 6f, 24f, 6f)
            cubicTo(15.72f, 6f, 9f, 12.68f, 9f, 20.93f)
            relativeCubicTo(0f, 6.18f, 4.69f, 11.04f, 7.19f, 13.53f)
            cubicTo(17.52f, 35.8f, 24f, 42f, 24f, 42f)
            relativeSmoothCubicTo(6.45f, -6.18f, 7.81f, -7.54f, true)
            close()
            fillType = Path.FillType.EVEN_ODD
        }
        outlinePaint = _paint1.apply {
            style = Paint.Style.FILL
            color = -0x1
        }
        outlinePath = _path1
        paints.add(outlinePaint)
        val _paint2 = Paint()
        val _path2 = PathBuilder().apply {
            // The circle is centered at (24, 21) with radius 5, so it covers x 19–29 and y 16–26,
            // inside the pin head.
            addCircle(24f, 21f, 5f, Path.Direction.CW)
        }
        dotPaint = _paint2.apply {
            style = Paint.Style.FILL
            color = -0x1
        }
        dotPath = _path2
        paints.add(dotPaint)
        MethodCollector.o(3479)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3519)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        // The dot is drawn last so it sits on top of the body.
        canvas.drawPath(dotPath.path, dotPaint)
        MethodCollector.o(3519)
    }
}
