/*
 * Fills an outlined shape with a hole: init traces an outer contour and an inner one into the
 * inherited pathBuilder under WINDING fill, and drawContent draws them after drawScaled(canvas,
 * 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

@Suppress("ClassName", "UNUSED_VARIABLE", "LocalVariableName")
class SunIcon : PathDrawable() {
    init {
        MethodCollector.i(3006)
        // The outer contour sweeps down to (23.93, 45.6) and right to (40.43, 31.1). It climbs
        // through small notches around (33.86, 19.91) and (32.15, 22.41), arcs over the top
        // through (21.67, 2.8) to (15.43, 2.1), and comes down the left past (12.93, 15.09) to end
        // at (8.49, 21.4), 0.01 short of its start.
        pathBuilder.moveTo(8.5f, 21.4f)

        pathBuilder.relativeCubicTo(-4.84f, 11.16f, 2.52f, 24.61f, 15.43f, 24.2f)
        pathBuilder.relativeCubicTo(7.68f, -0.25f, 15.77f, -5.5f, 16.5f, -14.5f)

        pathBuilder.relativeCubicTo(0.35f, -4.26f, -0.97f, -8.28f, -2.46f, -11.35f)
        pathBuilder.relativeArcTo(31.61f, 31.61f, 0.0f, false, false, -3.54f, -5.66f)
        // The endpoint pair (-0.57, 5.82) puts this curve's end at (33.86, 19.91).
        pathBuilder.relativeSmoothCubicTo(0.11f, 2.68f, -0.57f, 5.82f, false)
        pathBuilder.relativeArcTo(22.46f, 22.46f, 0.0f, false, true, -0.83f, 2.84f)
        pathBuilder.relativeCubicTo(-0.55f, 1.41f, -1.15f, 0.94f, -0.88f, -0.34f)
        pathBuilder.relativeLineTo(0.12f, -0.45f)
        pathBuilder.relativeArcTo(13.24f, 13.24f, 0.0f, false, false, 0.17f, -7.78f)
        pathBuilder.relativeArcTo(15.94f, 15.94f, 0.0f, false, false, -2.2f, -4.74f)
        pathBuilder.relativeArcTo(17.39f, 17.39f, 0.0f, false, false, -8.57f, -6.64f)
        pathBuilder.relativeCubicTo(-2.0f, -0.69f, -4.12f, -0.96f, -6.24f, -0.7f)
        pathBuilder.relativeCubicTo(2.25f, 1.44f, 3.06f, 2.63f, 3.02f, 4.01f)
        pathBuilder.relativeCubicTo(-0.02f, 1.22f, -0.7f, 2.58f, -1.6f, 4.4f)
        pathBuilder.relativeArcTo(53.35f, 53.35f, 0.0f, false, false, -2.57f, 5.99f)
        pathBuilder.relativeArcTo(37.69f, 37.69f, 0.0f, false, false, -1.35f, 5.1f)
        pathBuilder.relativeLineTo(-0.03f, -0.07f)
        pathBuilder.relativeCubicTo(-1.3f, -2.6f, -1.05f, -3.3f, -0.29f, -5.5f)
        pathBuilder.relativeLineTo(0.32f, -0.94f)
        pathBuilder.relativeArcTo(19.74f, 19.74f, 0.0f, false, false, -4.44f, 6.31f)

        pathBuilder.close()

        // Counted from the outer start, this lands at (11.1, 26.88).
        pathBuilder.relativeMoveTo(2.6f, 5.48f)

        // The inner contour steps down-right to (14.63, 33.94), climbs to a top at (22.32, 7.47),
        // curves round the right to (36.45, 30.77), reaches its bottom at (23.8, 41.6) and returns
        // exactly to its start. It runs opposite to the outer contour, so WINDING fill leaves it
        // empty, and the outer bottom lies 4 units lower.
        pathBuilder.relativeLineTo(3.53f, 7.06f)

        pathBuilder.relativeLineTo(2.23f, -11.6f)
        pathBuilder.relativeCubicTo(0.87f, -4.54f, 2.27f, -7.37f, 3.5f, -9.87f)
        pathBuilder.relativeCubicTo(0.37f, -0.75f, 0.72f, -1.47f, 1.04f, -2.2f)

        pathBuilder.relativeCubicTo(0.33f, -0.74f, 0.72f, -1.7f, 0.92f, -2.8f)
        pathBuilder.relativeCubicTo(1.31f, 0.72f, 2.53f, 1.7f, 3.58f, 2.9f)

        pathBuilder.relativeCubicTo(2.65f, 3.01f, 3.72f, 6.84f, 2.57f, 10.34f)
        pathBuilder.relativeCubicTo(-0.23f, 0.7f, -0.38f, 1.48f, -0.38f, 2.25f)
        pathBuilder.relativeCubicTo(0.0f, 0.5f, 0.03f, 2.03f, 1.2f, 3.3f)

        pathBuilder.relativeArcTo(4.19f, 4.19f, 0.0f, false, false, 5.96f, 0.23f)
        pathBuilder.relativeCubicTo(0.27f, -0.24f, 0.5f, -0.5f, 0.7f, -0.78f)
        pathBuilder.relativeCubicTo(0.42f, 1.64f, 0.63f, 3.35f, 0.5f, 5.06f)
        pathBuilder.relativeCubicTo(-0.53f, 6.4f, -6.37f, 10.62f, -12.65f, 10.83f)

        pathBuilder.relativeCubicTo(-5.83f, 0.18f, -10.14f, -3.31f, -11.93f, -8.14f)
        pathBuilder.relativeArcTo(14.04f, 14.04f, 0.0f, false, true, -0.77f, -6.58f)
        pathBuilder.close()

        pathBuilder.relativeMoveTo(18.19f, -5.56f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3006)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3111)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3111)
    }
}
