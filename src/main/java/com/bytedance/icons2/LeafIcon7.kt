/*
 * Builds a two-contour outline once, in the constructor, and draws it with the inherited paint
 * each time drawContent runs. The init block adds every command to the inherited pathBuilder:
 * first an inner closed contour, then an outer one around it, then it sets non-zero winding.
 * drawContent calls drawScaled with 48 before drawing pathBuilder.path, and all absolute
 * coordinates here lie between 0 and 48. MethodCollector.i and MethodCollector.o bracket each body
 * with the same id.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LeafIcon7 : PathDrawable() {
    init {
        MethodCollector.i(4335)
        // Inner contour. Tracing its offsets ends at (30.23, 23.27), one hundredth from this start
        // point, and close() joins that gap.
        pathBuilder.moveTo(30.22f, 23.27f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, false, 2.53f, -2.07f)
        pathBuilder.relativeArcTo(16f, 16f, 0f, false, true, 3.16f, -5.94f)
        pathBuilder.relativeCubicTo(0f, 0.43f, 0.01f, 0.9f, 0.04f, 1.4f)
        pathBuilder.relativeCubicTo(0.11f, 2.06f, 0.5f, 4.76f, 1.68f, 6.84f)
        pathBuilder.relativeCubicTo(1.77f, 3.1f, 1.32f, 7.37f, -0.52f, 11.05f)
        pathBuilder.relativeCubicTo(-0.88f, 1.75f, -2.68f, 3.37f, -5.06f, 4.56f)
        // Absolute endpoint (24, 41) is the inner contour's lowest point, 3 units above the outer
        // contour's bottom at (24, 44).
        pathBuilder.arcTo(18.34f, 18.34f, 0f, false, true, 24f, 41f)
        pathBuilder.relativeCubicTo(-7.69f, 0f, -12.57f, -3.83f, -14.08f, -7.4f)
        pathBuilder.relativeCubicTo(-1.06f, -2.5f, -1.08f, -5.52f, -0.5f, -8.2f)
        pathBuilder.relativeArcTo(15.2f, 15.2f, 0f, false, true, 1.63f, -4.3f)
        pathBuilder.relativeCubicTo(0.34f, 1.11f, 0.75f, 2.24f, 1.21f, 3.27f)
        pathBuilder.arcTo(3f, 3f, 0f, false, false, 18f, 23.28f)
        pathBuilder.relativeCubicTo(0.36f, -7.15f, 2.5f, -12.63f, 6.92f, -16.26f)
        pathBuilder.relativeCubicTo(-0.1f, 3.78f, 0.08f, 7.36f, 0.74f, 10.32f)
        pathBuilder.relativeCubicTo(0.39f, 1.74f, 0.92f, 3.24f, 1.65f, 4.48f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, false, 2.92f, 1.45f)
        pathBuilder.close()
        // Outer contour. It runs the opposite way round to the inner one: it goes leftward across
        // the top, down the left side and back up the right. Under the WINDING rule set below, the
        // inner area is therefore left unfilled and only the band between the two contours is
        // painted.
        pathBuilder.moveTo(39f, 13.25f)
        IconPathDrawer.drawTinyDipFive(pathBuilder)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -3.1f, -1.86f)
        pathBuilder.relativeArcTo(13.67f, 13.67f, 0f, false, false, -4.33f, 4.95f)
        pathBuilder.relativeArcTo(22.84f, 22.84f, 0f, false, false, -1.67f, 4f)
        pathBuilder.relativeCubicTo(-0.53f, -0.88f, -0.97f, -2.06f, -1.31f, -3.6f)
        pathBuilder.relativeLineTo(-0.17f, -0.82f)
        pathBuilder.arcTo(47.55f, 47.55f, 0f, false, true, 28f, 5.1f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -3.08f, -1.8f)
        pathBuilder.relativeCubicTo(-4.86f, 3.13f, -7.7f, 7.71f, -9.03f, 13.3f)
        pathBuilder.relativeLineTo(-0.3f, 1.37f)
        pathBuilder.relativeArcTo(37.35f, 37.35f, 0f, false, false, -0.6f, 5.15f)
        pathBuilder.relativeArcTo(28.27f, 28.27f, 0f, false, true, -1.55f, -4.62f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -3.19f, -1.07f)
        pathBuilder.relativeArcTo(9.23f, 9.23f, 0f, false, false, -2.31f, 3.08f)
        pathBuilder.relativeArcTo(18.19f, 18.19f, 0f, false, false, -1.46f, 4.25f)
        pathBuilder.relativeCubicTo(-0.66f, 3.07f, -0.7f, 6.77f, 0.68f, 10.01f)
        // Absolute cubic ending at the bottom centre (24, 44); the relative curves after it climb
        // the right side from there.
        pathBuilder.cubicTo(9.24f, 39.66f, 15.36f, 44f, 24f, 44f)
        pathBuilder.relativeCubicTo(3.32f, 0f, 6.62f, -0.83f, 9.4f, -2.21f)
        pathBuilder.relativeCubicTo(2.74f, -1.37f, 5.13f, -3.39f, 6.39f, -5.9f)
        pathBuilder.relativeCubicTo(2.08f, -4.16f, 2.9f, -9.58f, 0.45f, -13.88f)
        pathBuilder.relativeCubicTo(-0.83f, -1.45f, -1.19f, -3.56f, -1.3f, -5.52f)
        pathBuilder.relativeArcTo(25.77f, 25.77f, 0f, false, true, 0.05f, -3.24f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4335)
    }

    /**
     * The path was built once in init, so each draw only calls drawScaled with 48 and then paints
     * the same stored path.
     */
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4444)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4444)
    }
}
