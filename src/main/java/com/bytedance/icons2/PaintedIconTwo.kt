/*
 * Draws a rounded, tapered outline band and, on top of it, a separately painted triangle. init
 * builds the band into the inherited pathBuilder from inline arcs and IconPathDrawer helpers, then
 * builds the triangle into secondPathBuilder. drawContent calls drawScaled(48) and draws the two
 * paths in that order, so secondPaint covers any overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedIconTwo : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        val s = 48f
        canvas.drawScaled(s)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondPathBuilder.path, secondPaint)
    }

    /**
     * These fields are declared above init so Kotlin has initialized them when init writes into
     * them, because initializers and init blocks run in source order.
     */
    private val secondPaint = Paint()
    private val secondPathBuilder = PathBuilder()
    init {
        // The outer corners use radius 5.5. For example, the arc from (9.5, 11) to (4, 16.5) is a
        // quarter circle because each axis moves exactly 5.5.
        pathBuilder.moveTo(9.5f, 11f)
            .arcTo(5.5f, 5.5f, 0f, false, false, 4f, 16.5f)
        IconPathDrawer.drawLineLong15(pathBuilder)
        pathBuilder.arcTo(5.5f, 5.5f, 0f, false, false, 9.5f, 37f)
        IconPathDrawer.traceRidge(pathBuilder)
        IconPathDrawer.appendDiagonalCross(pathBuilder)
        IconPathDrawer.drawDownStroke(pathBuilder)
            .relativeLineTo(4.88f, 3.66f)
            .arcTo(3.2f, 3.2f, 0f, false, false, 44f, 30.6f)
        IconPathDrawer.drawTopLine17(pathBuilder)
            .relativeArcTo(3.2f, 3.2f, 0f, false, false, -5.12f, -2.56f)
            .lineTo(34f, 18.5f)
        // drawDownStroke and traceRidge are each called twice in this outline, so a change inside
        // either helper alters both places.
        IconPathDrawer.drawDownStroke(pathBuilder)
        IconPathDrawer.ringNotch(pathBuilder)
        IconPathDrawer.negativeStep(pathBuilder)
            .relativeMoveTo(23.44f, 11.94f)
            .relativeCubicTo(0.17f, -0.06f, 0.33f, -0.14f, 0.47f, -0.25f)
            .lineTo(41f, 17f)
        IconPathDrawer.drawLineLong14(pathBuilder)
            .relativeLineTo(-7.59f, -5.69f)
            .relativeArcTo(1.5f, 1.5f, 0f, false, false, -2.41f, 1.2f)
            .relativeVerticalTo(4.99f)
        IconPathDrawer.drawSquareCorner4(pathBuilder)

        // The inner outline uses radius 2.5 with the sweep flag set, the opposite of the outer
        // arcs. Its points, such as (7, 31.5) and (9.5, 14), sit 3 units inside the outer edges at
        // x 4 and y 11, leaving a band 3 units wide.
        IconPathDrawer.drawRiseNineteen(pathBuilder)
            .arcTo(2.5f, 2.5f, 0f, false, true, 7f, 31.5f)
        IconPathDrawer.drawLowerLeftEdge(pathBuilder)
            .arcTo(2.5f, 2.5f, 0f, false, true, 9.5f, 14f)
        IconPathDrawer.traceRidge(pathBuilder)
        IconPathDrawer.drawPath78(pathBuilder)
            .relativeVerticalTo(4.98f)
            .relativeArcTo(1.5f, 1.5f, 0f, false, false, 1.94f, 1.46f)
            .close()
        // EVEN_ODD leaves regions enclosed twice, such as the space inside the inner outline,
        // unfilled, whichever way each contour runs.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)

        // The triangle's right tip is a curve from (24, 24.97) to (24, 23.03), centred on y 24.
        // Its upper edge runs (-6.75, -3.88), and lineTo(24, 24.97) brings it back to the tip
        // before close.
        secondPathBuilder.moveTo(24f, 24.97f)
            .relativeCubicTo(0.75f, -0.43f, 0.75f, -1.5f, 0f, -1.94f)
            .relativeLineTo(-6.75f, -3.88f)
            .relativeCubicTo(-0.75f, -0.43f, -1.69f, 0.1f, -1.69f, 0.97f)
        IconPathDrawer.drawIconPath236(secondPathBuilder)
        IconPathDrawer.appendSwoopRise(secondPathBuilder)
            .lineTo(24f, 24.97f).close()
        secondPathBuilder.setFillType(Path.FillType.WINDING)

        // Registers secondPaint in the inherited paints collection, alongside the base paint.
        paints.add(secondPaint)
    }
}
