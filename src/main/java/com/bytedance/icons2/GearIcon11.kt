/*
 * Builds one filled path in init and draws it with the inherited paint after drawScaled(canvas,
 * 48). After drawDoubleRing, an outer closed outline alternates straight edges with radius-2
 * rounded corners and ends with an absolute arc onto (24, 2). An inner contour then starts 6.18
 * below that point. The inner contour turns the other way round from the outer one, so under the
 * WINDING rule its enclosed area cancels the outer outline's coverage there.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class GearIcon11 : PathDrawable() {
    init {
        IconPathDrawer.drawDoubleRing(pathBuilder)
        IconPathDrawer.drawOutlineStart(pathBuilder)
        // Each radius-2 arc rounds one corner. Steps on the way down match those on the way back
        // up, such as 4.53 by 8.3 here against 4.53 by -8.3 just before the closing arc.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 1.760000f,
            endY = 1.040000f
        )
        pathBuilder.relativeLineTo(x = 4.530000f, y = 8.300000f)
        pathBuilder.relativeLineTo(x = 9.300000f, y = 1.750000f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 1.080000f,
            endY = 3.340000f
        )
        pathBuilder.relativeLineTo(x = -6.500000f, y = 6.870000f)
        pathBuilder.relativeLineTo(x = 1.220000f, y = 9.390000f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = -2.840000f,
            endY = 2.060000f
        )
        // The steps after drawLowerTip are measured from its end point, so the lower half of the
        // outline moves with that helper.
        IconPathDrawer.drawLowerTip(pathBuilder)
        pathBuilder.relativeLineTo(x = -8.550000f, y = 4.060000f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = -2.840000f,
            endY = -2.060000f
        )
        pathBuilder.relativeLineTo(x = 1.220000f, y = -9.390000f)
        pathBuilder.relativeLineTo(x = -6.500000f, y = -6.870000f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 1.080000f,
            endY = -3.340000f
        )
        pathBuilder.relativeLineTo(x = 9.300000f, y = -1.740000f)
        pathBuilder.relativeLineTo(x = 4.530000f, y = -8.300000f)
        // The absolute end point brings the outline back onto (24, 2) however the relative deltas
        // before it add up.
        pathBuilder.arcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 24.000000f,
            endY = 2.000000f
        )
        pathBuilder.close()
        // From (24, 2) this gives (24, 8.18), the same point the contour's final lineTo returns
        // to.
        pathBuilder.relativeMoveTo(dX = 0.000000f, dY = 6.180000f)
        // The path continues through (20.77, 14.1), the arc to (19.38, 15.1), (12.76, 16.35),
        // (17.39, 21.25), the arc to (17.92, 22.88), (17.05, 29.56) and (23.15, 26.67), then takes
        // a 1.7-wide arc centred on x = 24.
        pathBuilder.relativeLineTo(x = -3.230000f, y = 5.920000f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = -1.390000f,
            endY = 1.000000f
        )
        pathBuilder.relativeLineTo(x = -6.620000f, y = 1.250000f)
        pathBuilder.relativeLineTo(x = 4.630000f, y = 4.900000f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 0.530000f,
            endY = 1.630000f
        )
        pathBuilder.relativeLineTo(x = -0.870000f, y = 6.680000f)
        pathBuilder.relativeLineTo(x = 6.100000f, y = -2.890000f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 1.700000f,
            endY = 0.000000f
        )
        // The right half mirrors the left traversed backwards, so each step reappears with its y
        // delta negated: 6.1 by 2.9 against 6.1 by -2.89, and -0.87 by -6.7 against -0.87 by 6.68.
        pathBuilder.relativeLineTo(x = 6.100000f, y = 2.900000f)
        pathBuilder.relativeLineTo(x = -0.870000f, y = -6.700000f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 0.530000f,
            endY = -1.620000f
        )
        pathBuilder.relativeLineTo(x = 4.630000f, y = -4.900000f)
        pathBuilder.relativeLineTo(x = -6.620000f, y = -1.240000f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = -1.400000f,
            endY = -1.010000f
        )
        // Returns to the start from (27.22, 14.1), which sits 3.22 right of x = 24, against 3.23
        // left for (20.77, 14.1).
        pathBuilder.lineTo(24.000000f, 8.180000f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
