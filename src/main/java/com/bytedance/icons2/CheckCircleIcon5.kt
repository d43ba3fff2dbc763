/*
 * Draws a filled circle with a white two-part figure on top, clipped to a shared outline. The
 * constructor builds the clip, the circle and the figure paths once and registers the circle and
 * figure paints in paints. drawContent calls drawScaled with 48.0f, clips the canvas, and then
 * paints the circle and figure in that order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CheckCircleIcon5 : PathDrawable() {

    private val circlePaint: Paint
    private val circlePath: PathBuilder
    private val checkPaint: Paint
    private val checkPath: PathBuilder
    private val clipPaint: Paint
    private val clipPath: PathBuilder

    init {
        MethodCollector.i(3396)
        clipPaint = Paint()
        // Used only as a clip in drawContent, never filled. Its shape comes entirely from
        // IconPathDrawer.drawClipBounds.
        clipPath = PathBuilder().apply {
            IconPathDrawer.drawClipBounds(this)
            setFillType(Path.FillType.WINDING)
        }
        circlePaint = Paint()
        circlePath = PathBuilder().apply {
            // A circle centered at (24, 24) with radius 24 just touches all four sides of the 0 to
            // 48 box.
            addCircle(24.0f, 24.0f, 24.0f, Path.Direction.CW)
        }
        circlePaint.apply {
            style = Paint.Style.FILL
            color = -50314
        }
        paints.add(circlePaint)
        checkPaint = Paint()
        // Holds two closed contours filled with WINDING. The first starts with a relative move and
        // the second with an absolute moveTo at (16.14, 20.37).
        checkPath = PathBuilder().apply {
            relativeMoveTo(20.72f, 16.68f)
            relativeLineTo(1.44f, -5.47f)
            relativeCubicTo(0.5f, -1.86f, 3.18f, -1.7f, 3.44f, 0.2f)
            relativeLineTo(0.68f, 4.81f)
            relativeCubicTo(0.05f, 0.38f, 0.42f, 0.63f, 0.79f, 0.53f)
            relativeLineTo(4.82f, -1.23f)
            relativeArcTo(3.56f, 3.56f, 0.0f, false, true, 4.44f, 3.4f)
            relativeLineTo(0.14f, 10.17f)
            relativeArcTo(3.56f, 3.56f, 0.0f, false, true, -2.77f, 3.52f)
            relativeLineTo(-8.84f, 2.01f)
            relativeArcTo(2.21f, 2.21f, 0.0f, false, true, -2.66f, -1.74f)
            relativeLineTo(-1.73f, -9.16f)
            relativeCubicTo(-0.44f, -2.34f, -0.36f, -4.74f, 0.25f, -7.04f)
            close()
            moveTo(16.14f, 20.37f)
            relativeCubicTo(0.78f, -0.12f, 1.5f, 0.4f, 1.63f, 1.18f)
            lineTo(19.8f, 34.3f)
            relativeCubicTo(0.13f, 0.78f, -0.4f, 1.5f, -1.18f, 1.63f)
            relativeLineTo(-1.84f, 0.3f)
            relativeCubicTo(-1.3f, 0.2f, -2.51f, -0.68f, -2.72f, -1.98f)
            relativeLineTo(-1.73f, -10.86f)
            relativeCubicTo(-0.2f, -1.3f, 0.68f, -2.5f, 1.97f, -2.72f)
            relativeLineTo(1.84f, -0.29f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        checkPaint.apply {
            style = Paint.Style.FILL
            // -1 is opaque white, drawn over the circle's color.
            color = -1
        }
        paints.add(checkPaint)
        MethodCollector.o(3396)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3489)
        drawScaled(canvas, 48.0f)
        // The clip has to be set before the draws, because it only limits drawing that happens
        // after it.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(circlePath.path, circlePaint)
        canvas.drawPath(checkPath.path, checkPaint)
        MethodCollector.o(3489)
    }
}
