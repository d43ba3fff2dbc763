/*
 * Builds a path once in init and draws it on every drawContent call. The path holds a radius-5.13
 * circle centred at (36.38, 9.97), a contour drawn by IconPathDrawer.drawIconPath562 from (28.9,
 * 28), and a radius-13.5 circle. The small circle is swept with isPositiveArc = false and the
 * large one with true. Under WINDING fill, this turning sense decides whether overlapping areas
 * cancel or stay filled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon18 : PathDrawable() {
    init {
        MethodCollector.i(2503)
        pathBuilder.moveTo(36.38f, 15.1f)
        // The chord is 10.26, which is 2 × 5.13, so these arcs run up to (36.38, 4.84) and back
        // down to close a full circle.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.13f,
            verticalEllipseRadius = 5.13f,
            theta = 0.0f,
            isMoreThanHalf = true,
            isPositiveArc = false,
            dx = 0.0f,
            dy = -10.26f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.13f,
            verticalEllipseRadius = 5.13f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            dx = 0.0f,
            dy = 10.26f
        )
        pathBuilder.close()

        pathBuilder.moveTo(28.90f, 28.00f)
        IconPathDrawer.drawIconPath562(pathBuilder)
        // This is an offset from wherever drawIconPath562 leaves the pen. The arcs below treat the
        // resulting point as the right end of a horizontal diameter of 27.
        pathBuilder.relativeMoveTo(7.5f, 0.0f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 13.5f,
            verticalEllipseRadius = 13.5f,
            theta = 0.0f,
            isMoreThanHalf = true,
            isPositiveArc = true,
            dx = -27.0f,
            dy = 0.0f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 13.5f,
            verticalEllipseRadius = 13.5f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = 27.0f,
            dy = 0.0f
        )
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2503)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2615)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2615)
    }
}
