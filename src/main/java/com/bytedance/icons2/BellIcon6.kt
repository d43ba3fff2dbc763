/*
 * Defines a single-path icon built once in the initializer: a teardrop-shaped band that narrows to
 * a point near the bottom, with a ring near its top. Each band is a pair of contours, one inside
 * the other, traced in opposite directions so that the WINDING fill rule leaves the inner area
 * empty. drawContent calls drawScaled with 72f and then draws the path with the inherited paint;
 * all coordinates fit within 0 to 72.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BellIcon6 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2942)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2942)
    }

    init {
        MethodCollector.i(2825)
        pathBuilder.apply {
            // This is the inner edge of the teardrop band. It starts at its top (36, 3.75) and
            // heads left first, which is counter-clockwise on a y-down canvas; with a half width
            // of 26.25 it spans x 9.75 to 62.25.
            moveTo(36f, 3.75f)
            relativeCubicTo(-14.5f, 0f, -26.25f, 12.06f, -26.25f, 26.92f)
            relativeCubicTo(0f, 3.54f, 1.48f, 7.67f, 3.9f, 11.98f)
            relativeCubicTo(2.39f, 4.28f, 5.62f, 8.6f, 8.94f, 12.45f)
            relativeCubicTo(3.31f, 3.86f, 6.68f, 7.23f, 9.32f, 9.63f)
            relativeArcTo(52.98f, 52.98f, 0f, false, false, 3.27f, 2.78f)
            relativeCubicTo(0.34f, 0.26f, 0.6f, 0.45f, 0.82f, 0.59f)
            relativeCubicTo(0.21f, -0.14f, 0.48f, -0.33f, 0.82f, -0.59f)
            relativeCubicTo(0.83f, -0.64f, 1.95f, -1.58f, 3.27f, -2.78f)
            relativeCubicTo(2.64f, -2.4f, 6f, -5.77f, 9.32f, -9.63f)
            relativeArcTo(79.01f, 79.01f, 0f, false, false, 8.95f, -12.45f)
            relativeCubicTo(2.41f, -4.31f, 3.89f, -8.44f, 3.89f, -11.98f)
            cubicTo(62.25f, 15.81f, 50.5f, 3.75f, 36f, 3.75f)
            close()

            relativeMoveTo(-0.35f, 64.56f)
            close()

            relativeMoveTo(0.7f, 0f)
            relativeCubicTo(0.02f, 0f, 0.02f, 0f, 0f, 0f)
            close()

            // This is the outer edge, 3 units outside the inner one (top at y 0.75, sides at 6.82
            // and 65.17). It is traced from the left side up over the top, which is clockwise, the
            // opposite of the inner edge, so the winding counts cancel inside and only the 3-unit
            // band is filled.
            moveTo(6.82f, 30.66f)
            cubicTo(6.83f, 14.14f, 19.9f, 0.75f, 36f, 0.75f)
            relativeSmoothCubicTo(29.17f, 13.4f, 29.17f, 29.92f, true)
            relativeCubicTo(0f, 4.31f, -1.77f, 8.99f, -4.28f, 13.48f)
            relativeCubicTo(-2.53f, 4.51f, -5.9f, 9f, -9.3f, 12.94f)
            relativeCubicTo(-3.4f, 3.95f, -6.84f, 7.41f, -9.56f, 9.88f)
            relativeArcTo(55.75f, 55.75f, 0f, false, true, -3.47f, 2.95f)
            relativeCubicTo(-0.46f, 0.35f, -0.87f, 0.64f, -1.22f, 0.85f)
            relativeLineTo(-0.53f, 0.29f)
            relativeCubicTo(-0.13f, 0.06f, -0.44f, 0.19f, -0.81f, 0.19f)
            relativeCubicTo(-0.37f, 0f, -0.68f, -0.13f, -0.81f, -0.2f)
            relativeArcTo(4.73f, 4.73f, 0f, false, true, -0.53f, -0.28f)
            relativeCubicTo(-0.35f, -0.21f, -0.76f, -0.5f, -1.22f, -0.85f)
            relativeCubicTo(-0.92f, -0.7f, -2.1f, -1.7f, -3.47f, -2.95f)
            relativeArcTo(115.8f, 115.8f, 0f, false, true, -9.57f, -9.88f)
            relativeArcTo(81.98f, 81.98f, 0f, false, true, -9.29f, -12.94f)
            relativeCubicTo(-2.5f, -4.49f, -4.28f, -9.17f, -4.28f, -13.48f)
            close()

            // This is the inner edge of the ring: four quarter curves of radius about 8.93 around
            // (36, 28.89), traced top, left, bottom, right, which is counter-clockwise.
            moveTo(36f, 19.74f)
            relativeArcTo(9.05f, 9.05f, 0f, false, false, -8.93f, 9.15f)
            relativeCubicTo(0f, 5.06f, 4f, 9.16f, 8.93f, 9.16f)
            relativeCubicTo(4.94f, 0f, 8.93f, -4.1f, 8.93f, -9.16f)
            relativeCubicTo(0f, -5.05f, -4f, -9.15f, -8.93f, -9.15f)
            close()

            // Moves from the ring's start (36, 19.74) to (24.15, 28.89), the left side of an outer
            // circle of radius 11.85 traced clockwise; 11.85 minus 8.93 leaves a band about 2.9
            // wide.
            relativeMoveTo(-11.85f, 9.15f)
            relativeCubicTo(0f, -6.71f, 5.31f, -12.15f, 11.85f, -12.15f)
            relativeSmoothCubicTo(11.85f, 5.44f, 11.85f, 12.15f, true)
            relativeCubicTo(0f, 6.72f, -5.31f, 12.16f, -11.85f, 12.16f)
            smoothCubicTo(24.15f, 35.61f, 24.15f, 28.9f, true)
            close()

            // Under WINDING the holes depend on the directions above: tracing both contours of a
            // pair the same way would fill the whole teardrop or circle.
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(2825)
    }
}
