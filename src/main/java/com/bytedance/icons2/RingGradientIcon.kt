/*
 * Draws three stacked layers, each from its own path and paint. A rounded quadrilateral in the
 * base class's pathBuilder is filled with a radial gradient. A circle in path is filled by
 * circlePaint, and a shape in ringPath is filled by ringPaint in opaque white. init registers the
 * two extra paints in paints, and drawContent draws the layers in that order after drawScaled, so
 * each later one covers the earlier.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class RingGradientIcon : PathDrawable() {
    private val path: PathBuilder
    private val circlePaint: Paint
    private val ringPath: PathBuilder
    private val ringPaint: Paint

    init {
        // MethodCollector.i/o with the same id 3333 bracket init; keep them paired.
        MethodCollector.i(3333)
        // The gradient is defined on a unit circle at the origin and placed only through the local
        // matrix below.
        val gradient = RadialGradient(
                0f, 0f, 1f,
                intArrayOf(-7308033, -10277889),
                floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
        val matrix = Matrix()
        // Both calls pre-concatenate, so a gradient point is scaled first, to radii 109.445 by
        // 90.1103, and then rotated 137.68 degrees about (39.66, 3.62). Swapping the two calls
        // changes the result.
        matrix.preRotate(137.68f, 39.66f, 3.62f)
        matrix.preScale(109.445f, 90.1103f)
        gradient.setLocalMatrix(matrix)
        pathBuilder.moveTo(2.52f, 16.43f)
        pathBuilder.relativeArcTo(6.9f, 6.9f, 0.0f, false, true, 4.15f, -8.87f)
        pathBuilder.relativeLineTo(17.51f, -4.14f)
        pathBuilder.relativeCubicTo(3.6f, -1.3f, 7.6f, 0.54f, 8.92f, 4.12f)
        pathBuilder.relativeLineTo(6.1f, 24.38f)
        pathBuilder.relativeCubicTo(1.31f, 3.59f, -1.74f, 7.56f, -5.35f, 8.87f)
        pathBuilder.relativeLineTo(-16.46f, 3.99f)
        pathBuilder.relativeArcTo(6.97f, 6.97f, 0.0f, false, true, -8.92f, -4.12f)
        // The absolute lineTo returns exactly to the moveTo point (2.52, 16.43) before close().
        pathBuilder.lineTo(2.52f, 16.43f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        paint.setShader(gradient)
        circlePaint = Paint()
        path = PathBuilder()
        // Trace: (46, 26.48) → (29.3, 43.24) → (12.45, 26.64) → (29.15, 9.88) → back to (46,
        // 26.48). The width, 46 − 12.45 = 33.55, is about twice the 16.73 radius, so the four arcs
        // make a circle centred near (29.2, 26.5).
        path.moveTo(46f, 26.48f)
        path.relativeArcTo(16.73f, 16.73f, 0.0f, false, true, -16.7f, 16.76f)
        path.relativeArcTo(16.73f, 16.73f, 0.0f, false, true, -16.85f, -16.6f)
        path.relativeArcTo(16.73f, 16.73f, 0.0f, false, true, 16.7f, -16.76f)
        path.arcTo(16.73f, 16.73f, 0.0f, false, true, 46f, 26.48f)
        path.close()
        // For one non-crossing contour, EVEN_ODD and WINDING fill the same area.
        path.setFillType(Path.FillType.EVEN_ODD)
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = -0x547002
        paints.add(circlePaint)
        ringPaint = Paint()
        ringPath = PathBuilder()
        // The contour pairs small arcs (radii 3.17 and 3.2) on one side with larger ones (7.4 and
        // 7.33) on the other. Short straight steps and two drawRoundedNotch calls join them.
        ringPath.moveTo(25.37f, 25.04f)
        ringPath.relativeCubicTo(0.43f, 0.17f, 0.65f, 0.66f, 0.48f, 1.09f)
        ringPath.relativeLineTo(-0.32f, 0.81f)
        ringPath.relativeArcTo(3.17f, 3.17f, 0.0f, false, false, 1.81f, 4.11f)
        ringPath.relativeArcTo(3.2f, 3.2f, 0.0f, false, false, 4.13f, -1.8f)
        ringPath.relativeLineTo(0.33f, -0.82f)
        IconPathDrawer.drawRoundedNotch(ringPath)
        ringPath.relativeCubicTo(0.43f, 0.17f, 0.65f, 0.66f, 0.48f, 1.1f)
        ringPath.relativeLineTo(-0.32f, 0.8f)
        ringPath.relativeArcTo(7.4f, 7.4f, 0.0f, false, true, -9.57f, 4.18f)
        ringPath.relativeArcTo(7.33f, 7.33f, 0.0f, false, true, -4.2f, -9.52f)
        ringPath.relativeLineTo(0.32f, -0.81f)
        IconPathDrawer.drawRoundedNotch(ringPath)
        ringPath.close()
        ringPath.setFillType(Path.FillType.EVEN_ODD)
        ringPaint.style = Paint.Style.FILL
        // -0x1 is 0xFFFFFFFF, opaque white.
        ringPaint.color = -0x1
        paints.add(ringPaint)
        MethodCollector.o(3333)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3448)
        // The draw order sets stacking: gradient shape, then circle, then the white shape on top.
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, circlePaint)
        canvas.drawPath(ringPath.path, ringPaint)
        MethodCollector.o(3448)
    }
}
