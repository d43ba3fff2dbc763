/*
 * Builds one filled path in init and draws it with the inherited paint after drawScaled(canvas,
 * 48). After drawDoubleRing, a closed outline starts at (25.76, 3.04) and repeats the edge lengths
 * of GearIcon11's outer outline. The x deltas are negated and every arc uses isPositiveArc =
 * false, so the outline winds the opposite way round. Under the WINDING rule, that direction
 * decides how it combines with the ring contours.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class MinusCircleIcon : PathDrawable() {
    init {
        IconPathDrawer.drawDoubleRing(pathBuilder)
        pathBuilder.moveTo(25.760000f, 3.040000f)
        // A radius-2 arc across a 3.52 chord ends at (22.24, 3.04). The next steps reach (17.71,
        // 11.34) and (8.41, 13.09), then (7.33, 16.43) after the following arc.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = -3.520000f,
            endY = 0.000000f
        )
        pathBuilder.relativeLineTo(x = -4.530000f, y = 8.300000f)
        pathBuilder.relativeLineTo(x = -9.300000f, y = 1.750000f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = -1.080000f,
            endY = 3.340000f
        )
        pathBuilder.relativeLineTo(x = 6.500000f, y = 6.870000f)
        pathBuilder.relativeLineTo(x = -1.220000f, y = 9.390000f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = 2.840000f,
            endY = 2.060000f
        )
        IconPathDrawer.drawLowerTip(pathBuilder)
        pathBuilder.relativeLineTo(x = 8.550000f, y = 4.060000f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = 2.840000f,
            endY = -2.060000f
        )
        pathBuilder.relativeLineTo(x = -1.220000f, y = -9.390000f)
        pathBuilder.relativeLineTo(x = 6.500000f, y = -6.870000f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 2.0f,
            verticalEllipseRadius = 2.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = -1.090000f,
            endY = -3.340000f
        )
        pathBuilder.relativeLineTo(x = -9.300000f, y = -1.740000f)
        // No arc or absolute point follows, so close joins straight back to (25.76, 3.04) from
        // wherever the summed deltas end.
        pathBuilder.relativeLineTo(x = -4.520000f, y = -8.300000f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
