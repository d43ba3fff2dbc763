/*
 * Builds one path with three contours in init and draws it with the inherited paint after
 * drawScaled with 48. The first contour is a closed outline. The second lies inside it and is
 * traced in the opposite direction, so WINDING fill cancels its interior and leaves a band. The
 * third is a small closed shape toward the lower right.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LeafIcon4 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2044)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2044)
    }

    init {
        MethodCollector.i(1974)
        // Outer contour, traced counterclockwise on screen. It runs down the left side from the
        // top near (20.3, 3.48), around the bottom near (18.4, 44.8), up the right side and back
        // to the start.
        pathBuilder.moveTo(20.3f, 3.48f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -3.2f, 0.89f)
        // A radius of 47.33 over the chord of about 11.9 units from (17.1, 4.37) to (14.6, 16)
        // sags only about 0.4 units, so this edge is nearly straight.
        pathBuilder.arcTo(47.33f, 47.33f, 0f, false, false, 14.6f, 16f)
        pathBuilder.relativeLineTo(-0.61f, 0.53f)
        pathBuilder.arcTo(97.93f, 97.93f, 0f, false, false, 4f, 26.17f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 0.73f, 3.18f)
        pathBuilder.relativeLineTo(9.86f, 4.03f)
        pathBuilder.relativeCubicTo(0.06f, 0.95f, 0.09f, 1.82f, 0.12f, 2.68f)
        pathBuilder.relativeLineTo(0.05f, 1.64f)
        pathBuilder.relativeCubicTo(0.08f, 1.79f, 0.25f, 3.6f, 0.79f, 5.79f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 2.87f, 1.28f)
        pathBuilder.relativeCubicTo(5.12f, -2.7f, 10.7f, -8.2f, 15.1f, -13.93f)
        pathBuilder.relativeArcTo(61.63f, 61.63f, 0f, false, false, 5.64f, -8.71f)
        pathBuilder.relativeCubicTo(1.46f, -2.79f, 2.52f, -5.54f, 2.81f, -7.88f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -3.05f, -1.94f)
        pathBuilder.relativeArcTo(98.73f, 98.73f, 0f, false, true, -10.69f, 5.86f)
        pathBuilder.relativeCubicTo(0.28f, -1.24f, 0.51f, -2.5f, 0.73f, -3.84f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -0.34f, -1.5f)
        pathBuilder.relativeCubicTo(-2.55f, -3.56f, -4.66f, -6.2f, -8.33f, -9.35f)
        pathBuilder.close()
        // The inner contour runs the other way: top, right, bottom, then left. Nonzero winding
        // sums it with the outer contour to zero, so this area stays unfilled. Its final arc adds
        // (0.67, −1.31) to (17.83, 18.51) and lands exactly on the start (18.5, 17.2).
        pathBuilder.moveTo(18.5f, 17.2f)
        pathBuilder.relativeCubicTo(0.36f, -3.65f, 0.72f, -5.88f, 1.48f, -8.6f)
        pathBuilder.relativeArcTo(44.61f, 44.61f, 0f, false, true, 4.92f, 5.89f)
        pathBuilder.relativeCubicTo(-0.45f, 2.6f, -0.92f, 4.7f, -1.75f, 6.77f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 2.75f, 2.53f)
        pathBuilder.relativeLineTo(3.47f, -1.71f)
        pathBuilder.relativeCubicTo(2.57f, -1.26f, 4.79f, -2.35f, 7.18f, -3.69f)
        pathBuilder.relativeCubicTo(-0.27f, 0.6f, -0.57f, 1.24f, -0.91f, 1.89f)
        pathBuilder.relativeArcTo(57.66f, 57.66f, 0f, false, true, -5.28f, 8.13f)
        pathBuilder.relativeCubicTo(-3.5f, 4.55f, -7.62f, 8.74f, -11.4f, 11.37f)
        pathBuilder.relativeCubicTo(-0.1f, -0.76f, -0.15f, -1.5f, -0.18f, -2.26f)
        pathBuilder.relativeLineTo(-0.05f, -1.45f)
        pathBuilder.relativeArcTo(69.06f, 69.06f, 0f, false, false, -0.23f, -4.25f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -1.23f, -1.67f)
        pathBuilder.relativeLineTo(-8.34f, -3.41f)
        pathBuilder.relativeCubicTo(2.63f, -2.77f, 4.93f, -4.77f, 7.7f, -7.2f)
        pathBuilder.relativeLineTo(1.2f, -1.03f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 0.67f, -1.31f)
        pathBuilder.close()
        // The third contour spans about x 34–43.5 and y 30.5–39.6, and its steps end back at
        // (34.07, 36.1).
        pathBuilder.moveTo(34.07f, 36.1f)
        pathBuilder.relativeCubicTo(-0.28f, 0.28f, -0.16f, 0.77f, 0.23f, 0.87f)
        pathBuilder.relativeCubicTo(2.6f, 0.65f, 5.3f, 1.59f, 7.65f, 2.4f)
        pathBuilder.relativeLineTo(0.63f, 0.21f)
        pathBuilder.relativeArcTo(0.68f, 0.68f, 0f, false, false, 0.9f, -0.76f)
        pathBuilder.relativeCubicTo(-0.77f, -3.7f, -2.7f, -6.9f, -3.68f, -8.35f)
        pathBuilder.relativeArcTo(0.7f, 0.7f, 0f, false, false, -1.15f, 0f)
        pathBuilder.relativeCubicTo(-0.9f, 1.31f, -2.75f, 3.86f, -4.58f, 5.63f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1974)
    }
}
