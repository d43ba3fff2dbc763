/*
 * Builds a one-layer drawable whose single path holds three closed contours: an outer lobed
 * outline, a second contour traced the opposite way just inside it, and a down-pointing arrow in
 * the middle. The path is built once in init, and drawContent draws it with the inherited paint
 * after calling drawScaled with 72f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon16 : PathDrawable() {
    init {
        MethodCollector.i(2889)
        // Outer contour, running clockwise on screen; its first curve ends at (42.95, 13.65).
        pathBuilder.moveTo(31.07f, 18.79f)
        pathBuilder.relativeCubicTo(3.0f, -3.17f, 7.22f, -5.14f, 11.88f, -5.14f)
        pathBuilder.relativeArcTo(16.6f, 16.6f, 0f, false, true, 16.36f, 14.49f)
        pathBuilder.relativeLineTo(0.1f, 0.73f)
        pathBuilder.relativeLineTo(0.6f, 0.42f)
        pathBuilder.relativeCubicTo(4.42f, 3.0f, 7.34f, 8.12f, 7.34f, 13.94f)
        pathBuilder.relativeCubicTo(0f, 8.85f, -6.74f, 16.11f, -15.23f, 16.77f)
        pathBuilder.horizontalTo(18.49f)
        pathBuilder.cubicTo(10.7f, 60f, 4.35f, 53.59f, 4.35f, 45.63f)
        pathBuilder.relativeCubicTo(0f, -4.7f, 2.23f, -8.88f, 5.66f, -11.5f)
        pathBuilder.relativeLineTo(0.65f, -0.5f)
        pathBuilder.relativeVerticalTo(-0.81f)
        pathBuilder.relativeCubicTo(0f, -9.58f, 9.72f, -16.69f, 18.67f, -13.61f)
        pathBuilder.relativeLineTo(1f, 0.35f)
        pathBuilder.relativeLineTo(0.74f, -0.77f)
        pathBuilder.close()

        // Close returns to (31.07, 18.79), so this move lands at (42.95, 10.35), 3.3 above the
        // outer contour's matching point. This contour then heads left, opposite to the first, so
        // non-zero winding leaves a hole inside it.
        pathBuilder.relativeMoveTo(11.88f, -8.44f)
        pathBuilder.relativeArcTo(19.6f, 19.6f, 0f, false, false, -13.54f, 5.43f)
        pathBuilder.cubicTo(18.79f, 12.84f, 7.9f, 21.01f, 7.38f, 32.01f)
        pathBuilder.relativeArcTo(17.73f, 17.73f, 0f, false, false, -6.33f, 13.62f)
        pathBuilder.relativeCubicTo(0f, 9.74f, 7.78f, 17.67f, 17.44f, 17.67f)
        pathBuilder.horizontalTo(52.3f)
        pathBuilder.relativeCubicTo(10.29f, -0.76f, 18.35f, -9.5f, 18.35f, -20.07f)
        pathBuilder.relativeCubicTo(0f, -6.68f, -3.23f, -12.6f, -8.18f, -16.25f)
        pathBuilder.relativeArcTo(19.88f, 19.88f, 0f, false, false, -19.52f, -16.63f)
        pathBuilder.close()

        // From (42.95, 10.35) this move lands at (34.75, 51.51), the arrow tip. The arrow runs
        // right and up along one head edge, climbs the right side of the shaft to the absolute y
        // 28.95, and comes back down the left side.
        pathBuilder.relativeMoveTo(-8.2f, 41.16f)
        pathBuilder.relativeCubicTo(0.74f, 0.72f, 1.91f, 0.72f, 2.64f, 0f)
        pathBuilder.relativeLineTo(9.43f, -9.33f)
        pathBuilder.relativeArcTo(1.2f, 1.2f, 0f, false, false, 0f, -1.7f)
        pathBuilder.relativeLineTo(-0.94f, -0.96f)
        pathBuilder.relativeArcTo(1.2f, 1.2f, 0f, false, false, -1.7f, 0f)
        pathBuilder.relativeLineTo(-6.23f, 6.16f)
        pathBuilder.verticalTo(28.95f)
        pathBuilder.relativeCubicTo(0f, -0.66f, -0.54f, -1.2f, -1.2f, -1.2f)
        IconPathDrawer.drawPath03(pathBuilder)
        pathBuilder.relativeCubicTo(-0.66f, 0f, -1.2f, 0.54f, -1.2f, 1.2f)
        pathBuilder.relativeVerticalTo(16.73f)
        pathBuilder.relativeLineTo(-6.23f, -6.17f)
        pathBuilder.relativeArcTo(1.2f, 1.2f, 0f, false, false, -1.7f, 0.01f)
        pathBuilder.relativeLineTo(-0.94f, 0.96f)
        pathBuilder.relativeArcTo(1.2f, 1.2f, 0f, false, false, 0f, 1.7f)
        pathBuilder.relativeLineTo(9.43f, 9.33f)
        pathBuilder.close()

        // One fill rule covers all three contours, so it is set once after the last close.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2889)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2893)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2893)
    }
}
