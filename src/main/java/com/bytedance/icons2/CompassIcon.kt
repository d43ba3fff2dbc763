/*
 * Builds an outline shape with a hole: the init block traces an outer closed contour and an inner
 * one into the inherited pathBuilder under WINDING fill, and drawContent draws them after
 * drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

class CompassIcon : PathDrawable() {

    init {
        MethodCollector.i(3095)
        // The outer contour reaches (6.91, 30.54) on the left, (23.95, 43.87) at the bottom and
        // (40.79, 30.57) on the right, then its relative steps bring it back exactly to (20.06,
        // 2.14).
        pathBuilder.moveTo(20.06f, 2.14f)

        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -2.74f, 1.64f)

        pathBuilder.relativeCubicTo(-0.07f, 0.7f, -0.11f, 1.4f, -0.15f, 2.03f)
        pathBuilder.relativeCubicTo(0f, 0.25f, -0.02f, 0.49f, -0.03f, 0.7f)

        pathBuilder.relativeCubicTo(-0.06f, 0.82f, -0.14f, 1.56f, -0.33f, 2.33f)
        pathBuilder.relativeCubicTo(-0.38f, 1.47f, -1.25f, 3.3f, -3.68f, 5.88f)

        pathBuilder.relativeCubicTo(-3.3f, 3.5f, -7.3f, 8.57f, -6.22f, 15.82f)
        pathBuilder.cubicTo(8f, 37.92f, 15.09f, 43.87f, 23.95f, 43.87f)

        pathBuilder.relativeCubicTo(8.9f, 0f, 15.64f, -5.77f, 16.84f, -13.3f)
        pathBuilder.relativeCubicTo(0.66f, -4.17f, 0.05f, -11.86f, -6.27f, -16.5f)

        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -2.98f, 0.75f)
        pathBuilder.relativeArcTo(25.1f, 25.1f, 0f, false, true, -2.76f, 4.04f)

        pathBuilder.relativeCubicTo(0.08f, -1.85f, 0f, -3.84f, -0.39f, -5.8f)

        pathBuilder.relativeCubicTo(-0.83f, -4.33f, -3.14f, -8.82f, -8.33f, -10.92f)

        pathBuilder.close()

        // Inner cut-out
        pathBuilder.relativeMoveTo(4.4f, 11.68f)

        // This contour runs the other way round, right side first, then bottom, then left, so
        // WINDING fill cancels it against the outer one. Its bottom at (23.95, 39.87) sits 4 units
        // above the outer bottom, which sets the wall thickness, and it ends 0.01 from its start,
        // which close bridges.
        pathBuilder.relativeCubicTo(0.7f, 3.58f, 0.24f, 7.38f, -0.39f, 9.65f)
        pathBuilder.relativeLineTo(-0.26f, 0.96f)

        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, 2.0f, 1.8f)
        pathBuilder.relativeLineTo(0.92f, -0.37f)
        pathBuilder.relativeCubicTo(0.77f, -0.36f, 1.89f, -1.09f, 2.67f, -1.8f)

        pathBuilder.relativeCubicTo(0.82f, -0.75f, 1.63f, -1.64f, 2.37f, -2.54f)

        pathBuilder.relativeCubicTo(0.74f, -0.9f, 1.45f, -1.85f, 2.04f, -2.73f)

        pathBuilder.relativeCubicTo(3.1f, 3.42f, 3.5f, 8.17f, 3.03f, 11.14f)
        pathBuilder.relativeCubicTo(-0.86f, 5.43f, -5.78f, 9.94f, -12.89f, 9.94f)
        pathBuilder.relativeCubicTo(-7.14f, 0f, -12.32f, -4.75f, -13.08f, -9.91f)

        pathBuilder.relativeCubicTo(-0.79f, -5.3f, 2.02f, -9.14f, 5.17f, -12.5f)
        pathBuilder.relativeCubicTo(2.77f, -2.94f, 4.06f, -5.35f, 4.64f, -7.63f)
        pathBuilder.relativeArcTo(15f, 15f, 0f, false, false, 0.4f, -2.45f)

        pathBuilder.relativeCubicTo(1.86f, 1.6f, 2.9f, 3.88f, 3.39f, 6.44f)

        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3095)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3096)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3096)
    }
}
