/*
 * Builds a single path with two closed contours in the inherited pathBuilder. The first is a
 * rounded outline whose corners use radius-5 and radius-1 arcs; the second is a small contour of
 * alternating short lines, arcs and cubics. Under WINDING fill, where one contour lies inside the
 * other, the result depends on their winding directions. drawContent scales with 48 and draws with
 * the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon7 : PathDrawable() {
    init {
        MethodCollector.i(3086)
        pathBuilder.run {
            moveTo(7.47f, 7.14f)
            // Radius-5 arc from (7.47, 7.14) to (3.23, 12.8).
            relativeArcTo(5.0f, 5.0f, 0.0f, false, false, -4.24f, 5.66f)
            lineTo(4.0f, 18.2f)
            relativeVerticalTo(14.6f)
            IconPathDrawer.drawIconPath112(this)
            IconPathDrawer.drawFlagPole(this)
            horizontalTo(12.98f)
            // This edge runs 29.33 right and 4.2 up; the later (-29.4, 4.2) line comes back nearly
            // parallel before close().
            relativeLineTo(29.33f, -4.2f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.84f, -1.12f)
            relativeLineTo(-0.64f, -4.5f)
            relativeArcTo(5.0f, 5.0f, 0.0f, false, false, -5.65f, -4.24f)
            relativeLineTo(-29.4f, 4.2f)
            close()
            relativeMoveTo(15.67f, 16.1f)
            relativeArcTo(0.91f, 0.91f, 0.0f, false, true, 1.74f, 0.0f)
            relativeLineTo(1.12f, 3.5f)
            relativeCubicTo(0.13f, 0.39f, 0.48f, 0.64f, 0.87f, 0.64f)
            IconPathDrawer.drawArcStub3(this)
            relativeCubicTo(0.89f, 0.0f, 1.26f, 1.13f, 0.54f, 1.64f)
            relativeLineTo(-2.97f, 2.16f)
            relativeArcTo(0.9f, 0.9f, 0.0f, false, false, -0.33f, 1.02f)
            // Its mirror step (1.14, -3.49) follows the absolute lineTo, which keeps the contour
            // roughly symmetric.
            relativeLineTo(1.14f, 3.49f)
            relativeCubicTo(0.27f, 0.85f, -0.7f, 1.54f, -1.4f, 1.01f)
            relativeLineTo(-2.97f, -2.15f)
            relativeArcTo(0.92f, 0.92f, 0.0f, false, false, -1.08f, 0.0f)
            lineTo(20.5f, 36.7f)
            relativeCubicTo(-0.72f, 0.53f, -1.67f, -0.16f, -1.4f, -1.01f)
            relativeLineTo(1.14f, -3.49f)
            relativeArcTo(0.93f, 0.93f, 0.0f, false, false, -0.33f, -1.02f)
            relativeLineTo(-2.98f, -2.16f)
            relativeArcTo(0.9f, 0.9f, 0.0f, false, true, 0.53f, -1.64f)
            IconPathDrawer.drawStarJoint(this)
            relativeArcTo(0.9f, 0.9f, 0.0f, false, false, 0.86f, -0.63f)
            relativeLineTo(1.14f, -3.5f)
            close()
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(3086)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3200)
        drawScaled(canvas, 48.0f)

        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3200)
    }
}
