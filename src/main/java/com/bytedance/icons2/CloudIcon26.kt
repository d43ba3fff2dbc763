/*
 * Builds a main path and an accent path in init, and drawContent draws the accent over the main
 * one after drawScaled(canvas, 48). The main path is an outer contour with radius-3.2 quarter-turn
 * corners along its top, followed by two small closed shapes that repeat the same notch-and-curve
 * sequence 6.84 units apart. Relative commands and IconPathDrawer helpers chain off each other's
 * end points, so inserting or reordering a step moves everything after it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloudIcon26 : PathDrawable() {
    private val accentPaint = Paint()
    private val accentPath: PathBuilder = PathBuilder()

    init {
        pathBuilder.moveTo(8.740000f, 6.200000f)
        // Starting from (8.74, 6.2), an end offset of (3.2, -3.2) on radius 3.2 makes a quarter
        // turn that ends at (11.94, 3.0).
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 3.2f,
            verticalEllipseRadius = 3.2f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 3.200000f,
            endY = -3.200000f
        )
        IconPathDrawer.drawTopEdge(pathBuilder)
        pathBuilder.arcTo(
            horizontalEllipseRadius = 3.2f,
            verticalEllipseRadius = 3.2f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 29.000000f,
            endY = 6.200000f
        )
        // The arc ended on (29, 6.2), so this runs the right edge down to y = 26.8.
        pathBuilder.relativeVerticalTo(dY = 20.600000f)
        IconPathDrawer.drawSemicircleTop(pathBuilder)
        // Absolute x 11.94 lines up with where the first corner arc ended.
        pathBuilder.horizontalTo(11.940000f)
        IconPathDrawer.drawCornerSquare(pathBuilder)
        IconPathDrawer.appendVerticalSixPointTwo(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(dX = 6.740000f, dY = 3.630000f)
        IconPathDrawer.drawArcNotch(pathBuilder)
        // Control offsets of 1.07 on a 1.93 span follow the usual 0.552 ratio for a cubic quarter
        // circle, so this rounds off a radius-1.93 corner.
        pathBuilder.relativeCubicTo(
            deltaX1 = 0.000000f,
            deltaY1 = -1.070000f,
            deltaX2 = -0.870000f,
            deltaY2 = -1.930000f,
            deltaX3 = -1.930000f,
            deltaY3 = -1.930000f
        )
        pathBuilder.close()
        // Repeats the previous hole 6.84 to the right; its cubic differs only by 0.01 in two
        // deltas.
        pathBuilder.relativeMoveTo(dX = 6.840000f, dY = 0.000000f)
        IconPathDrawer.drawArcNotch(pathBuilder)
        pathBuilder.relativeCubicTo(
            deltaX1 = 0.000000f,
            deltaY1 = -1.070000f,
            deltaX2 = -0.860000f,
            deltaY2 = -1.930000f,
            deltaX3 = -1.920000f,
            deltaY3 = -1.930000f
        )
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        accentPath.moveTo(11.700000f, 40.800000f)
        IconPathDrawer.drawBaseStart(accentPath)
        accentPath.relativeHorizontalTo(dXh = 14.970000f)
        accentPath.arcTo(
            horizontalEllipseRadius = 5.33f,
            verticalEllipseRadius = 5.33f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            endX = 32.000000f,
            endY = 27.670000f
        )
        accentPath.verticalTo(5.950000f)
        accentPath.relativeHorizontalTo(dXh = 4.800000f)
        // From (32, 5.95), the 4.8 step reaches (36.8, 5.95), and this quarter-turn arc ends at
        // (40, 9.15).
        accentPath.relativeArcTo(
            horizontalEllipseRadius = 3.2f,
            verticalEllipseRadius = 3.2f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 3.200000f,
            endY = 3.200000f
        )
        IconPathDrawer.weightBar(accentPath)
        IconPathDrawer.drawSemicircleTop(accentPath)
        accentPath.horizontalTo(14.900000f)
        IconPathDrawer.drawCornerSquare(accentPath)
        accentPath.close()
        accentPath.setFillType(Path.FillType.WINDING)
        paints.add(accentPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
