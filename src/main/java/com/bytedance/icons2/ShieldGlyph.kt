/*
 * Builds two winding paths once and fills them in order on every draw: the inherited pathBuilder
 * with the inherited paint, then pathBuilder27 with fillPaint, which is also added to the paints
 * list. pathBuilder27 holds a small rounded triangle, then a contour that reuses ClockGlyph's
 * corner offsets in reverse order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShieldGlyph : PathDrawable() {
    private val fillPaint = Paint()
    private val pathBuilder27 = PathBuilder()

    init {
        MethodCollector.i(2396)
        IconPathDrawer.drawWideBlock(pathBuilder)
        IconPathDrawer.traceWeir(pathBuilder)
        IconPathDrawer.drawSmallArc7(pathBuilder)
        pathBuilder.relativeVerticalTo(8.18f)
        // Two 1-radius arcs around the (2.0, -0.29) line round both ends of a short sloped edge.
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.14f, 0.99f)
        pathBuilder.relativeLineTo(2.0f, -0.29f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.86f, -0.99f)
        IconPathDrawer.traceIconPath24(pathBuilder)
        IconPathDrawer.traceEye(pathBuilder)
        pathBuilder.relativeHorizontalTo(14.6f)
        IconPathDrawer.drawDoubleBox(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        // From (25.57, 17.27) the arc reaches (25.57, 18.73), the line goes to (17.3, 23.4), and
        // the cubic goes to (16.0, 22.66), so the triangle's left side lies at x = 16.0.
        pathBuilder27.moveTo(25.57f, 17.27f)
        pathBuilder27.relativeArcTo(0.84f, 0.84f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, 1.46f)
        pathBuilder27.lineTo(17.3f, 23.4f)
        pathBuilder27.relativeCubicTo(-0.58f, 0.32f, -1.3f, -0.09f, -1.3f, -0.74f)
        IconPathDrawer.drawGlyph233(pathBuilder27)
        pathBuilder27.relativeCubicTo(0.0f, -0.65f, 0.72f, -1.06f, 1.3f, -0.74f)
        pathBuilder27.relativeLineTo(8.27f, 4.66f)
        pathBuilder27.close()
        pathBuilder27.moveTo(27.0f, 36.0f)
        IconPathDrawer.drawGlyph525(pathBuilder27)
        pathBuilder27.verticalTo(27.48f)
        // The slope -1.52/10.6 ≈ -0.143 matches -2.2/15.4 ≈ -0.143 below, so the two long edges
        // are parallel.
        pathBuilder27.relativeLineTo(10.6f, -1.52f)
        IconPathDrawer.drawGlyph534(pathBuilder27)
        IconPathDrawer.drawGlyph41(pathBuilder27)
        IconPathDrawer.drawGlyph525(pathBuilder27)
        IconPathDrawer.appendBaseEdge(pathBuilder27)
        pathBuilder27.relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.14f, -1.0f)
        // These three steps are ClockGlyph's (0.86, -1.0), (15.4, -2.2) and (1.14, 1.0) negated
        // and taken in reverse order.
        pathBuilder27.relativeLineTo(-15.4f, 2.2f)
        pathBuilder27.relativeArcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.86f, 1.0f)
        IconPathDrawer.drawGlyph555(pathBuilder27)
        IconPathDrawer.drawStrokeRight27(pathBuilder27)
        pathBuilder27.setFillType(Path.FillType.WINDING)
        paints.add(fillPaint)
        MethodCollector.o(2396)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2487)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder27.path, fillPaint)
        MethodCollector.o(2487)
    }
}
