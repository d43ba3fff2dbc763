/*
 * Builds a main path and an accent path in init, and drawContent draws the accent over the main
 * one after drawScaled(canvas, 48). The main contour meets the lines x = 25, y = 25, x = 44 and y
 * = 44 through cubics whose control points lie on those same lines. It rounds its corners with
 * radius-5 arcs set between short cubics. The accent path reuses that corner profile at twice the
 * size, and every relative step depends on the end point left by the helper or command before it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SunIcon4 : PathDrawable() {
    private val accentPaint = Paint()
    private val accentPath: PathBuilder = PathBuilder()

    init {
        pathBuilder.moveTo(25.000000f, 33.000000f)
        // The cubic leaves (25, 33) along x = 25 and ends at (25.55, 27.73). The radius-5 arc then
        // turns to (27.73, 25.55), and the next cubic eases onto y = 25 at (33, 25), making the
        // corner symmetric about its diagonal.
        pathBuilder.relativeCubicTo(
            deltaX1 = 0.000000f,
            deltaY1 = -2.800000f,
            deltaX2 = 0.000000f,
            deltaY2 = -4.200000f,
            deltaX3 = 0.550000f,
            deltaY3 = -5.270000f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.0f,
            verticalEllipseRadius = 5.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 2.180000f,
            endY = -2.180000f
        )
        pathBuilder.cubicTo(
            controlX1 = 28.800000f,
            controlY1 = 25.000000f,
            controlX2 = 30.200000f,
            controlY2 = 25.000000f,
            endX = 33.000000f,
            endY = 25.000000f
        )
        IconPathDrawer.drawCornerLine(pathBuilder)
        IconPathDrawer.drawCurveTail(pathBuilder)
        pathBuilder.cubicTo(
            controlX1 = 44.000000f,
            controlY1 = 28.800000f,
            controlX2 = 44.000000f,
            controlY2 = 30.200000f,
            endX = 44.000000f,
            endY = 33.000000f
        )
        IconPathDrawer.drawSideLine(pathBuilder)
        IconPathDrawer.drawRoundTop(pathBuilder)
        pathBuilder.cubicTo(
            controlX1 = 40.200000f,
            controlY1 = 44.000000f,
            controlX2 = 38.800000f,
            controlY2 = 44.000000f,
            endX = 36.000000f,
            endY = 44.000000f
        )
        IconPathDrawer.drawBackLine(pathBuilder)
        IconPathDrawer.drawLowerCorner(pathBuilder)
        // The same corner is built again here: this -2.18 by -2.18 arc mirrors the first corner's
        // 2.18 by -2.18, and the next cubic lands on x = 25 at (25, 36).
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 5.0f,
            verticalEllipseRadius = 5.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = -2.180000f,
            endY = -2.180000f
        )
        pathBuilder.cubicTo(
            controlX1 = 25.000000f,
            controlY1 = 40.200000f,
            controlX2 = 25.000000f,
            controlY2 = 38.800000f,
            endX = 25.000000f,
            endY = 36.000000f
        )
        IconPathDrawer.drawClosingEdge(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        IconPathDrawer.drawSlantLine(accentPath)
        IconPathDrawer.drawUpperTick(accentPath)
        IconPathDrawer.drawFrameEdge(accentPath)
        IconPathDrawer.drawFrameCorner(accentPath)
        IconPathDrawer.drawFrameTurn(accentPath)
        // The main corner doubled: 1.09 by -10.54 against 0.55 by -5.27, radius 10 against 5, an
        // arc of 4.37 against 2.18, and control points 5.6 and 8.4 from the end against 2.8 and
        // 4.2.
        accentPath.relativeCubicTo(
            deltaX1 = 0.000000f,
            deltaY1 = -5.600000f,
            deltaX2 = 0.000000f,
            deltaY2 = -8.400000f,
            deltaX3 = 1.090000f,
            deltaY3 = -10.540000f
        )
        accentPath.relativeArcTo(
            horizontalEllipseRadius = 10.0f,
            verticalEllipseRadius = 10.0f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            endX = 4.370000f,
            endY = -4.370000f
        )
        accentPath.cubicTo(
            controlX1 = 27.600000f,
            controlY1 = 20.000000f,
            controlX2 = 30.400000f,
            controlY2 = 20.000000f,
            endX = 36.000000f,
            endY = 20.000000f
        )
        IconPathDrawer.traceZigzag(accentPath)
        accentPath.relativeVerticalTo(dY = -3.200000f)
        IconPathDrawer.drawTopCorner(accentPath)
        // The controls at x 35.93 and 33.68 sit 6.73 and 4.48 from the end at x 29.2. All three
        // points lie on y = 4, so the curve arrives along that line.
        accentPath.cubicTo(
            controlX1 = 35.930000f,
            controlY1 = 4.000000f,
            controlX2 = 33.680000f,
            controlY2 = 4.000000f,
            endX = 29.200000f,
            endY = 4.000000f
        )
        IconPathDrawer.drawCurvedBase(accentPath)
        accentPath.setFillType(Path.FillType.WINDING)
        paints.add(accentPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
