/*
 * Builds a star outline with rounded corners once in init and draws it with the inherited paint
 * after drawScaled with 48. The path has two contours: an inner star traced counterclockwise on
 * screen and an outer star traced clockwise. WINDING fill cancels where they overlap, so only the
 * band between them is painted. Tracing both in the same direction would fill the whole star.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SettingsIcon25 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2047)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2047)
    }

    init {
        MethodCollector.i(1936)
        // The first command is relative. Measured from the origin, it lands at (24.01, 7.44), the
        // inner star's top point.
        pathBuilder.relativeMoveTo(24.01f, 7.44f)
        pathBuilder.relativeLineTo(-4.4f, 8.8f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, -2.27f, 1.62f)
        pathBuilder.relativeLineTo(-9.98f, 1.41f)
        pathBuilder.relativeLineTo(7.2f, 6.88f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, 0.88f, 2.7f)
        pathBuilder.relativeLineTo(-1.71f, 9.5f)
        pathBuilder.relativeLineTo(8.88f, -4.64f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, 2.77f, 0f)
        pathBuilder.relativeLineTo(8.9f, 4.64f)
        pathBuilder.relativeLineTo(-1.7f, -9.5f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, 0.88f, -2.7f)
        pathBuilder.relativeLineTo(7.19f, -6.88f)
        pathBuilder.relativeLineTo(-9.92f, -1.41f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, -2.25f, -1.61f)
        pathBuilder.relativeLineTo(-4.47f, -8.81f)
        pathBuilder.close()
        // The inner contour's sixteen steps add back up to (24.01, 7.44). This move therefore
        // starts the outer contour at (21.32, 3.88), just above and left of the inner top.
        pathBuilder.relativeMoveTo(-2.69f, -3.56f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, 5.36f, -0.02f)
        pathBuilder.relativeLineTo(5.13f, 10.11f)
        pathBuilder.relativeLineTo(11.44f, 1.63f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, 1.65f, 5.14f)
        pathBuilder.relativeLineTo(-8.29f, 7.93f)
        pathBuilder.relativeLineTo(1.96f, 10.98f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, -4.34f, 3.18f)
        // Absolute bottom notch on the axis x = 24, between the two lower points, so the second
        // half of the outer contour starts from a fixed spot.
        pathBuilder.lineTo(24f, 37.5f)
        pathBuilder.relativeLineTo(-10.23f, 5.33f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, -4.34f, -3.19f)
        pathBuilder.relativeLineTo(1.97f, -10.97f)
        pathBuilder.relativeLineTo(-8.3f, -7.93f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, 1.66f, -5.14f)
        pathBuilder.relativeLineTo(11.5f, -1.63f)
        pathBuilder.relativeLineTo(5.06f, -10.1f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1936)
    }
}
