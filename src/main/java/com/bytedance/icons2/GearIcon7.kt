/*
 * Builds one outline once in init and draws it on every drawContent call. The rim is made of eight
 * convex lobes of radius 5.61, joined by concave arcs of the same radius. A second contour with
 * straight arms follows, and both use WINDING fill. Every rim step is a relative offset, so
 * changing one offset shifts all later lobes. The offsets sum to zero, which brings the rim back
 * to its start at (28.67, 4.54).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class GearIcon7 : PathDrawable() {
    init {
        MethodCollector.i(2612)
        pathBuilder.moveTo(28.67f, 4.54f)
        // isPositiveArc = false bends this joint arc the opposite way from the lobes. The chord
        // (5.79, 2.4) is about 6.27 long, and the same length recurs at every joint with signs and
        // axes swapped.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = false,
            dx = 5.79f, dy = 2.4f
        )
        // The diagonal chord (6.6, 6.6) is about 9.33, almost exactly the 9.34 of the axis-aligned
        // lobes, so all eight lobes match in size.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true,
            dx = 6.6f, dy = 6.6f
        )

        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = false,
            dx = 2.4f, dy = 5.79f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true,
            dx = 0.0f, dy = 9.34f
        )

        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = false,
            dx = -2.4f, dy = 5.79f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true,
            dx = -6.6f, dy = 6.6f
        )

        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = false,
            dx = -5.79f, dy = 2.4f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true,
            dx = -9.34f, dy = 0.0f
        )

        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = false,
            dx = -5.79f, dy = -2.4f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true,
            dx = -6.6f, dy = -6.6f
        )

        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = false,
            dx = -2.4f, dy = -5.79f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true,
            dx = 0.0f, dy = -9.34f
        )

        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = false,
            dx = 2.4f, dy = -5.79f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f, verticalEllipseRadius = 5.61f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true,
            dx = 6.6f, dy = -6.6f
        )
        // The last joint is a cubic, but its end offset (5.79, -2.4) is the same chord as the arc
        // joints. Summing every offset in x gives 12.39 + 2.4 - 9 - 15.13 - 12.39 - 2.4 + 9 +
        // 15.13 = 0, and y works out the same way. That is why close() adds no extra edge.
        pathBuilder.relativeCubicTo(
            x1 = 2.24f, y1 = 0.44f,
            x2 = 4.52f, y2 = -0.5f,
            x3 = 5.79f, y3 = -2.4f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.61f,
            verticalEllipseRadius = 5.61f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = 9.34f,
            dy = 0.0f
        )
        pathBuilder.close()

        // The second contour has short 2.2-unit diagonal steps with radius-0.83 rounded ends, a
        // 6.1 arm down-right, a cubic around the lower corner, and an 11.74 arm up-right. Each
        // drawGlyphSmallK call sits before a relative step, so whatever it does to the current
        // point carries into everything after it.
        pathBuilder.moveTo(17.23f, 22.4f)
        IconPathDrawer.drawGlyphSmallK(pathBuilder)
        pathBuilder.relativeLineTo(-2.2f, 2.2f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 0.83f, verticalEllipseRadius = 0.83f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = false,
            dx = 0.0f, dy = 1.17f
        )
        pathBuilder.relativeLineTo(
            dx = 6.1f, dy = 6.1f
        )
        pathBuilder.relativeCubicTo(
            x1 = 0.66f, y1 = 0.66f,
            x2 = 1.71f, y2 = 0.66f,
            x3 = 2.36f, y3 = 0.0f
        )
        pathBuilder.relativeLineTo(
            dx = 11.74f, dy = -11.72f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 0.83f, verticalEllipseRadius = 0.83f, theta = 0.0f, isMoreThanHalf = false, isPositiveArc = false,
            dx = 0.0f, dy = -1.18f
        )
        pathBuilder.relativeLineTo(
            dx = -2.2f, dy = -2.2f
        )
        IconPathDrawer.drawGlyphSmallK(pathBuilder)
        pathBuilder.relativeLineTo(
            dx = -9.53f, dy = 9.54f
        )
        pathBuilder.relativeLineTo(
            dx = -3.91f, dy = -3.91f
        )
        pathBuilder.close()
        // Under WINDING, the inner contour shows as a hole only if it turns opposite to the rim.
        // Reversing its point order would therefore change the rendered result.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2612)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2618)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2618)
    }
}
