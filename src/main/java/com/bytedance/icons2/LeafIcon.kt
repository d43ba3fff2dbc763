/*
 * Fills an outlined shape with a hole: the init block traces an outer contour and an inner one,
 * mostly with relative cubics and small arcs, into the inherited pathBuilder under WINDING fill,
 * and drawContent draws them after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

@Suppress("ClassName", "UNUSED_VARIABLE", "LocalVariableName")
class LeafIcon : PathDrawable() {
    init {
        MethodCollector.i(3087)
        // The outer contour runs down to (30.38, 20.56), up to a right tip near (39.05, 10.89),
        // out to (41.39, 22.4), along the bottom to (24.11, 46), round the left to (5.47, 25.36),
        // over a left tip near (9.49, 17.5) and up to (25.09, 2.34), ending 0.01 from its start.
        pathBuilder.moveTo(27.31f, 2.3f)
        pathBuilder.relativeCubicTo(0.7f, 0.4f, 1.1f, 1.16f, 1.06f, 1.97f)
        pathBuilder.relativeCubicTo(-0.26f, 4.75f, -0.12f, 9.08f, 0.62f, 12.42f)
        pathBuilder.relativeCubicTo(0.36f, 1.65f, 0.83f, 2.92f, 1.39f, 3.87f)
        pathBuilder.relativeCubicTo(1.28f, -4.09f, 3.35f, -7.57f, 6.39f, -9.61f)
        // Arcs of radius 2.11 like this one round off the sharp turns; the same radius recurs at
        // the other tips of both contours.
        pathBuilder.relativeArcTo(2.11f, 2.11f, 0f, false, true, 2.28f, -0.06f)
        pathBuilder.relativeCubicTo(0.7f, 0.43f, 1.1f, 1.23f, 1.02f, 2.06f)
        pathBuilder.relativeLineTo(-0.01f, 0.05f)
        pathBuilder.relativeArcTo(12.25f, 12.25f, 0f, false, false, -0.06f, 0.93f)
        pathBuilder.relativeCubicTo(-0.02f, 0.64f, -0.03f, 1.54f, 0.02f, 2.55f)
        pathBuilder.relativeCubicTo(0.11f, 2.1f, 0.49f, 4.36f, 1.37f, 5.92f)
        pathBuilder.relativeCubicTo(2.62f, 4.62f, 1.74f, 10.43f, -0.48f, 14.9f)
        pathBuilder.relativeCubicTo(-1.33f, 2.7f, -3.88f, 4.85f, -6.8f, 6.33f)
        pathBuilder.relativeArcTo(22.54f, 22.54f, 0f, false, true, -10f, 2.37f)
        pathBuilder.relativeCubicTo(-9.18f, 0f, -15.7f, -4.65f, -17.91f, -9.9f)
        pathBuilder.relativeCubicTo(-1.47f, -3.47f, -1.43f, -7.44f, -0.73f, -10.74f)
        pathBuilder.relativeCubicTo(0.36f, -1.67f, 0.9f, -3.23f, 1.55f, -4.56f)
        pathBuilder.relativeArcTo(9.9f, 9.9f, 0f, false, true, 2.47f, -3.3f)
        pathBuilder.relativeArcTo(2.11f, 2.11f, 0f, false, true, 3.39f, 1.15f)
        pathBuilder.relativeArcTo(30.5f, 30.5f, 0f, false, false, 1.66f, 4.95f)
        pathBuilder.relativeCubicTo(0.45f, -9.18f, 3.5f, -16.68f, 10.55f, -21.26f)
        pathBuilder.relativeArcTo(2.11f, 2.11f, 0f, false, true, 2.22f, -0.05f)
        pathBuilder.close()

        // From the outer contour's end near (27.31, 2.3), this lands at about (35.9, 18.32),
        // inside the outer edge.
        pathBuilder.relativeMoveTo(8.59f, 16.02f)
        // The inner contour is traced opposite to the outer one, so WINDING fill leaves it empty.
        // Its lowest point, (24.12, 41.71), is about 4.3 units above the outer bottom at y 46.
        pathBuilder.relativeCubicTo(-0.96f, 1.77f, -1.73f, 4f, -2.25f, 6.64f)
        pathBuilder.relativeArcTo(2.11f, 2.11f, 0f, false, true, -2.95f, 1.54f)
        pathBuilder.relativeCubicTo(-3.35f, -1.5f, -5.03f, -5.07f, -5.87f, -8.88f)
        // This is an absolute arc in a run of relative steps, so it pins the point (24, 8.84)
        // whatever the steps before it added up to, and the steps after it count from there.
        pathBuilder.arcTo(42.8f, 42.8f, 0f, false, true, 24f, 8.84f)
        pathBuilder.relativeCubicTo(-4.01f, 4.46f, -5.61f, 11.1f, -5.2f, 19.89f)
        pathBuilder.relativeArcTo(2.12f, 2.12f, 0f, false, true, -2.13f, 2.25f)
        pathBuilder.relativeArcTo(4.86f, 4.86f, 0f, false, true, -3.35f, -1.5f)
        pathBuilder.relativeCubicTo(-0.82f, -0.8f, -1.49f, -1.81f, -2.04f, -2.86f)
        pathBuilder.relativeCubicTo(-0.4f, -0.73f, -0.75f, -1.53f, -1.08f, -2.36f)
        pathBuilder.relativeCubicTo(-0.21f, 0.62f, -0.4f, 1.3f, -0.56f, 2f)
        pathBuilder.relativeCubicTo(-0.58f, 2.74f, -0.54f, 5.75f, 0.48f, 8.17f)
        pathBuilder.relativeCubicTo(1.42f, 3.35f, 6.17f, 7.28f, 14f, 7.28f)
        pathBuilder.relativeCubicTo(2.86f, 0f, 5.73f, -0.73f, 8.1f, -1.92f)
        pathBuilder.relativeCubicTo(2.4f, -1.21f, 4.1f, -2.8f, 4.9f, -4.4f)
        pathBuilder.relativeCubicTo(1.87f, -3.78f, 2.23f, -7.97f, 0.59f, -10.86f)
        pathBuilder.relativeArcTo(16.53f, 16.53f, 0f, false, true, -1.8f, -6.21f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3087)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3089)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3089)
    }
}
