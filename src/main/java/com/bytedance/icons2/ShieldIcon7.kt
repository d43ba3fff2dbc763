/*
 * Builds a filled shield outline with a circular hole once in init and draws it on every
 * drawContent call. The outline starts at the point left by IconPathDrawer.moveToIcon38 and ends
 * with an absolute arcTo to (24, 3). Its right side's relative steps mirror the left side's steps
 * about x = 24. The second contour is a circle of radius about 6.66 centred at (24, 19.23), traced
 * in the opposite turning sense, so WINDING fill leaves it empty.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShieldIcon7 : PathDrawable() {
    init {
        MethodCollector.i(2606)
        IconPathDrawer.moveToIcon38(pathBuilder)
        // This top-right shoulder is a radius-18 arc spanning (18, 17.99). The absolute arcTo from
        // (6, 21) to (24, 3) near the end of the contour is its mirror.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 18.0f,
            verticalEllipseRadius = 18.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = 18.0f,
            dy = 17.99f
        )
        // The right side's offsets (-2.63, 8.15), (-5.52, 7.5), (-5.66, 5.68) and (-2.08, 1.72)
        // come back on the way up as (-2.08, -1.72), (-5.66, -5.68) and (-5.52, -7.5). This makes
        // the two sides mirror images.
        pathBuilder.relativeCubicTo(
            x1 = 0.0f, y1 = 2.71f,
            x2 = -1.13f, y2 = 5.55f,
            x3 = -2.63f, y3 = 8.15f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 47.46f,
            verticalEllipseRadius = 47.46f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = -5.52f,
            dy = 7.5f
        )
        pathBuilder.relativeCubicTo(
            x1 = -2.01f, y1 = 2.27f,
            x2 = -4.05f, y2 = 4.25f,
            x3 = -5.66f, y3 = 5.68f
        )
        pathBuilder.relativeCubicTo(
            x1 = -0.8f, y1 = 0.71f,
            x2 = -1.52f, y2 = 1.3f,
            x3 = -2.08f, y3 = 1.72f
        )
        // The small radius-9.76 arcs and short cubics here round the bottom tip. Starting from
        // (24, 3), the offsets reach (24, 45) at the end of the next cubic.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 9.76f,
            verticalEllipseRadius = 9.76f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = -1.22f,
            dy = 0.77f
        )
        pathBuilder.relativeCubicTo(
            x1 = -0.1f, y1 = 0.04f,
            x2 = -0.45f, y2 = 0.19f,
            x3 = -0.89f, y3 = 0.19f
        )
        pathBuilder.relativeSmoothCubicTo(
            x2 = -0.78f, y2 = -0.15f,
            x3 = -0.88f, y3 = -0.2f,
            isRelative = true
        )
        pathBuilder.relativeCubicTo(
            x1 = -0.17f, y1 = -0.06f,
            x2 = -0.31f, y2 = -0.15f,
            x3 = -0.43f, y3 = -0.22f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 9.77f,
            verticalEllipseRadius = 9.77f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = -0.8f,
            dy = -0.54f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 33.24f,
            verticalEllipseRadius = 33.24f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = -2.08f,
            dy = -1.72f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 67.46f,
            verticalEllipseRadius = 67.46f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = -5.66f,
            dy = -5.68f
        )
        pathBuilder.relativeCubicTo(
            x1 = -2.0f, y1 = -2.27f,
            x2 = -4.0f, y2 = -4.86f,
            x3 = -5.52f, y3 = -7.5f
        )
        // The control points (7.13, 26.54) and (6, 23.7) mirror the right side's first cubic about
        // x = 24. For example, 7.13 + 40.87 = 48.
        pathBuilder.cubicTo(
            x1 = 7.13f, y1 = 26.54f,
            x2 = 6.0f, y2 = 23.7f,
            x3 = 6.0f, y3 = 21.0f
        )
        pathBuilder.arcTo(
            horizontalEllipseRadius = 18.0f,
            verticalEllipseRadius = 18.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            x1 = 24.0f, y1 = 3.0f
        )
        pathBuilder.close()
        // After close(), the pen returns to the outline's start. Offsetting 22.9 down lands on
        // (24, 25.9), which is exactly where this circle's last arcTo ends, and that places the
        // outline's start at (24, 3).
        pathBuilder.relativeMoveTo(0.0f, 22.90f)
        // The circle is traced bottom, right (30.63, 19.23), top (24, 12.55), left (17.37, 19.23).
        // This runs against the outline's top, right, bottom, left order, which is what makes
        // WINDING cut the circle out.
        pathBuilder.relativeCubicTo(
            x1 = 3.66f, y1 = 0.0f,
            x2 = 6.63f, y2 = -2.98f,
            x3 = 6.63f, y3 = -6.67f
        )
        pathBuilder.arcTo(
            horizontalEllipseRadius = 6.66f,
            verticalEllipseRadius = 6.66f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            x1 = 24.0f, y1 = 12.55f
        )
        pathBuilder.relativeCubicTo(
            x1 = -3.66f, y1 = 0.0f,
            x2 = -6.63f, y2 = 2.99f,
            x3 = -6.63f, y3 = 6.68f
        )
        pathBuilder.arcTo(
            horizontalEllipseRadius = 6.66f,
            verticalEllipseRadius = 6.66f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            x1 = 24.0f, y1 = 25.90f
        )
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2606)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2621)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2621)
    }
}
