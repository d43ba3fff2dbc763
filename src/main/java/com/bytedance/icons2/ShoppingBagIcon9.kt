/*
 * Builds two filled paths with inline coordinates and no shared helpers. The main builder holds a
 * narrow closed shape. A second builder, drawn with its own Paint, holds an open ring 2 units
 * thick plus three short rounded pieces in the ring's gap. secondaryPaint is assigned in init and
 * added to paints(). drawContent fills the main path with fillPaint() first, then the ring path
 * over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShoppingBagIcon9 : PathDrawable() {
    private val secondaryPaint: Paint
    private val secondaryPath: PathBuilder

    init {
        MethodCollector.i(4428)
        // Traced: the first curves and lines reach (24.19, 26.33), and the long curve goes to
        // (29.0, 18.75). The path then returns to (27.91, 17.76), and the nearly flat 56.5-radius
        // arc reaches (21.48, 23.86). The last two short lines end exactly at the start, (21.24,
        // 24.22), so close adds no edge.
        pathBuilder().moveTo(21.24f, 24.22f)
        pathBuilder().relativeCubicTo(-0.46f, 0.82f, -0.22f, 1.7f, 0.43f, 2.29f)
        pathBuilder().relativeCubicTo(0.75f, 0.68f, 1.8f, 0.69f, 2.52f, -0.18f)
        pathBuilder().relativeLineTo(0.06f, -0.07f)
        pathBuilder().relativeLineTo(0.07f, -0.08f)
        pathBuilder().relativeCubicTo(0.6f, -0.73f, 2.97f, -4.23f, 4.68f, -7.43f)
        pathBuilder().relativeCubicTo(0.29f, -0.34f, 0.28f, -0.85f, -0.02f, -1.12f)
        pathBuilder().relativeCubicTo(-0.3f, -0.27f, -0.78f, -0.21f, -1.07f, 0.13f)
        pathBuilder().relativeArcTo(56.5f, 56.5f, 0f, false, false, -6.43f, 6.1f)
        pathBuilder().relativeLineTo(-0.14f, 0.2f)
        pathBuilder().relativeLineTo(-0.1f, 0.16f)
        pathBuilder().close()
        pathBuilder().setFillType(Path.FillType.WINDING)

        secondaryPaint = Paint()
        secondaryPath = PathBuilder()

        // Inner edge of the ring: a 16.07-radius arc from (24.15, 8) to (8, 24), a curve to
        // (24.15, 40), and a curve to (38.12, 31.52), where the opening begins.
        secondaryPath.moveTo(24.15f, 8f)
        secondaryPath.arcTo(16.07f, 16.07f, 0f, false, false, 8f, 24.0f)
        secondaryPath.relativeCubicTo(0f, 8.83f, 7.22f, 16f, 16.15f, 16f)
        secondaryPath.relativeCubicTo(5.96f, 0f, 11.14f, -3.28f, 13.97f, -8.48f)
        // These two short curves round off the ring's end, crossing from the inner edge to the
        // outer edge at about (39.88, 32.48).
        secondaryPath.relativeCubicTo(0.32f, -0.59f, 0.69f, -0.76f, 1.36f, -0.4f)
        secondaryPath.relativeCubicTo(0.67f, 0.37f, 0.75f, 0.71f, 0.4f, 1.36f)
        secondaryPath.relativeCubicTo(-3.17f, 5.8f, -9f, 9.52f, -15.73f, 9.52f)
        // Outer edge, 2 units further out: an 18.07-radius arc to (6, 24), then a curve to (24.15,
        // 6). Two small curves end at (24.15, 8), rounding the other end before close.
        secondaryPath.arcTo(18.07f, 18.07f, 0f, false, true, 6f, 24.00f)
        secondaryPath.relativeCubicTo(0f, -9.95f, 8.13f, -18f, 18.15f, -18f)
        secondaryPath.relativeCubicTo(0.75f, 0f, 1f, 0.1f, 1f, 1f)
        secondaryPath.relativeCubicTo(0f, 0.91f, -0.25f, 1f, -1f, 1f)
        secondaryPath.close()

        // Each of the three pieces below is a separate closed contour made of two long curves and
        // short curved ends. They sit on the ring's open side, to the right, upper right and top
        // right.
        secondaryPath.moveTo(40.75f, 21f)
        secondaryPath.relativeCubicTo(0.9f, -0.1f, 1.01f, 0f, 1.12f, 0.87f)
        secondaryPath.relativeCubicTo(0.22f, 1.73f, 0.17f, 3.47f, -0.13f, 5.17f)
        secondaryPath.relativeCubicTo(-0.15f, 0.85f, -0.39f, 0.95f, -1.16f, 0.8f)
        secondaryPath.relativeCubicTo(-0.78f, -0.13f, -0.96f, -0.3f, -0.81f, -1.15f)
        secondaryPath.relativeCubicTo(0.27f, -1.5f, 0.31f, -3.04f, 0.12f, -4.57f)
        secondaryPath.relativeCubicTo(-0.12f, -0.84f, -0.09f, -1f, 0.86f, -1.11f)
        secondaryPath.close()

        secondaryPath.moveTo(36.42f, 12.42f)
        secondaryPath.relativeCubicTo(0.69f, -0.59f, 0.85f, -0.56f, 1.41f, 0.1f)
        secondaryPath.relativeArcTo(17.03f, 17.03f, 0f, false, true, 2.72f, 4.40f)
        secondaryPath.relativeCubicTo(0.34f, 0.8f, 0.2f, 1f, -0.53f, 1.31f)
        secondaryPath.relativeCubicTo(-0.72f, 0.31f, -0.97f, 0.28f, -1.3f, -0.52f)
        secondaryPath.relativeCubicTo(-0.6f, -1.4f, -1.41f, -2.72f, -2.4f, -3.88f)
        secondaryPath.relativeCubicTo(-0.57f, -0.65f, -0.63f, -0.8f, 0.1f, -1.41f)
        secondaryPath.close()

        secondaryPath.moveTo(28.05f, 7.45f)
        secondaryPath.relativeCubicTo(0.26f, -0.87f, 0.4f, -0.93f, 1.25f, -0.68f)
        secondaryPath.relativeCubicTo(1.67f, 0.5f, 3.24f, 1.24f, 4.67f, 2.2f)
        secondaryPath.relativeCubicTo(0.72f, 0.49f, 0.72f, 0.74f, 0.28f, 1.4f)
        secondaryPath.relativeCubicTo(-0.44f, 0.65f, -0.67f, 0.75f, -1.4f, 0.26f)
        secondaryPath.relativeArcTo(15.03f, 15.03f, 0f, false, false, -4.12f, -1.94f)
        secondaryPath.relativeCubicTo(-0.82f, -0.23f, -0.95f, -0.32f, -0.68f, -1.24f)
        secondaryPath.close()
        secondaryPath.setFillType(Path.FillType.WINDING)
        paints().add(secondaryPaint)
        MethodCollector.o(4428)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4546)
        prepareCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder().toPath(), fillPaint())
        canvas.drawPath(secondaryPath.toPath(), secondaryPaint)
        MethodCollector.o(4546)
    }
}
