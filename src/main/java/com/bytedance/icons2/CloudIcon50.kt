/*
 * Builds a two-contour filled shape in init and draws it with the inherited paint once drawScaled
 * has been given 48. The first contour spans x 4 to 41 and y 4 to 46 inside the 48-unit box. The
 * second contour starts with a relative move after the first close() and lies inside it. Both
 * contours share one path and the WINDING rule, so whether the inner one shows as a hole depends
 * on its direction relative to the outer one.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon50 : PathDrawable() {
    init {
        MethodCollector.i(4127)
        // The outer contour starts here, and its last cubic returns to (41, 20.48), 0.01 short;
        // close() joins that gap.
        pathBuilder.moveTo(41.0f, 20.49f)
        pathBuilder.relativeCubicTo(0.0f, 6.54f, -1.59f, 12.23f, -4.77f, 17.08f)
        // Reaches the lowest point of the outline, at y = 46.
        pathBuilder.cubicTo(32.51f, 43.19f, 27.47f, 46.0f, 21.12f, 46.0f)

        pathBuilder.relativeCubicTo(-4.6f, 0.0f, -8.24f, -1.04f, -10.93f, -3.13f)
        pathBuilder.relativeArcTo(15.28f, 15.28f, 0.0f, false, true, -3.3f, -3.73f)
        // Lands on the left edge, at x = 4.
        pathBuilder.arcTo(30.11f, 30.11f, 0.0f, false, true, 4.0f, 33.5f)

        pathBuilder.relativeCubicTo(0.72f, 1.42f, 2.85f, 3.0f, 6.38f, 4.74f)
        pathBuilder.relativeCubicTo(3.31f, 1.62f, 5.91f, 2.43f, 7.81f, 2.43f)
        pathBuilder.relativeCubicTo(2.0f, 0.0f, 3.96f, -0.34f, 5.89f, -1.01f)
        pathBuilder.relativeArcTo(20.4f, 20.4f, 0.0f, false, false, 5.34f, -2.76f)
        pathBuilder.relativeArcTo(18.45f, 18.45f, 0.0f, false, false, 4.23f, -4.18f)
        pathBuilder.relativeCubicTo(1.2f, -1.59f, 2.07f, -3.3f, 2.58f, -5.15f)
        // A small step of (-0.58, 0.08) before the helper continues the outline.
        pathBuilder.relativeLineTo(-0.58f, 0.08f)

        IconPathDrawer.drawGlyph77(pathBuilder)
        pathBuilder.relativeCubicTo(-1.57f, 0.0f, -3.06f, -0.28f, -4.47f, -0.82f)
        pathBuilder.relativeArcTo(13.6f, 13.6f, 0.0f, false, true, -3.77f, -2.28f)
        pathBuilder.relativeArcTo(11.26f, 11.26f, 0.0f, false, true, -2.57f, -3.4f)
        pathBuilder.relativeArcTo(9.04f, 9.04f, 0.0f, false, true, -0.96f, -4.06f)

        pathBuilder.relativeCubicTo(0.0f, -2.29f, 1.07f, -5.0f, 3.23f, -8.13f)
        // Reaches the top at y = 4, the same margin as the left edge.
        pathBuilder.cubicTo(28.9f, 5.66f, 31.17f, 4.0f, 33.35f, 4.0f)
        pathBuilder.relativeCubicTo(0.64f, 0.0f, 1.34f, 0.26f, 2.11f, 0.78f)
        pathBuilder.cubicTo(39.16f, 7.27f, 41.0f, 12.5f, 41.0f, 20.48f)
        pathBuilder.close()

        // This move is relative to the point the preceding close() leaves, and it starts the inner
        // contour.
        pathBuilder.relativeMoveTo(-4.0f, -1.12f)
        pathBuilder.relativeCubicTo(0.0f, -0.8f, -0.15f, -1.6f, -0.46f, -2.43f)
        pathBuilder.relativeArcTo(7.89f, 7.89f, 0.0f, false, false, -1.16f, -2.2f)
        pathBuilder.relativeArcTo(5.57f, 5.57f, 0.0f, false, false, -1.69f, -1.56f)
        pathBuilder.relativeArcTo(3.95f, 3.95f, 0.0f, false, false, -2.15f, -0.64f)

        pathBuilder.relativeCubicTo(-0.41f, 0.0f, -0.82f, 0.13f, -1.23f, 0.37f)
        pathBuilder.relativeArcTo(4.5f, 4.5f, 0.0f, false, false, -1.12f, 0.97f)
        pathBuilder.relativeCubicTo(-0.33f, 0.4f, -0.6f, 0.84f, -0.8f, 1.31f)
        pathBuilder.relativeCubicTo(-0.18f, 0.47f, -0.27f, 0.92f, -0.27f, 1.34f)
        pathBuilder.relativeCubicTo(0.0f, 0.48f, 0.24f, 0.95f, 0.73f, 1.42f)
        pathBuilder.relativeCubicTo(0.5f, 0.45f, 1.14f, 0.85f, 1.88f, 1.2f)
        pathBuilder.relativeArcTo(14.6f, 14.6f, 0.0f, false, false, 5.08f, 1.08f)

        pathBuilder.relativeCubicTo(0.8f, 0.0f, 1.19f, -0.29f, 1.19f, -0.86f)
        // Closes the inner contour, adding a straight edge if its end does not meet its start.
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4127)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4224)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4224)
    }
}
