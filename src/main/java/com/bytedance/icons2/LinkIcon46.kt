/*
 * Draws two paths that are built independently, both once in init. The first is filled with the
 * inherited paint, and the second is drawn on top with strokePaint. strokePaint and
 * secondPathBuilder are declared before init, so they exist when init writes into them and adds
 * strokePaint to the inherited paints list. The second path is made mostly of relative commands,
 * so every later point depends on every earlier offset.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable
import com.bytedance.icons.PathBuilder

class LinkIcon46 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4140)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondPathBuilder.path, strokePaint)
        MethodCollector.o(4140)
    }

    private val strokePaint = Paint()
    private val secondPathBuilder = PathBuilder()
    init {
        MethodCollector.i(4095)
        pathBuilder.moveTo(20.76f, 8.82f)
        // The curve leaves (20.76, 8.82) and ends at (20.0, 16.2). Both control points sit on x =
        // 20, so the curve arrives heading straight down.
        pathBuilder.cubicTo(20.0f, 10.32f, 20.0f, 12.28f, 20.0f, 16.2f)
        PathFragments.drawGlyph162(pathBuilder)
        pathBuilder.relativeHorizontalTo(11.4f)
        PathFragments.drawPeakCurve(pathBuilder)
        PathFragments.drawClawHook(pathBuilder)
        PathFragments.drawPath62(pathBuilder)
        PathFragments.drawGlyph162(pathBuilder)
        PathFragments.drawTriFold(pathBuilder)
        PathFragments.drawMidDot(pathBuilder)
        PathFragments.drawLargeCurveStem(pathBuilder)
        pathBuilder.verticalTo(16.2f)
        PathFragments.drawGentleCurve(pathBuilder)
        pathBuilder.cubicTo(39.68f, 5.0f, 37.72f, 5.0f, 33.8f, 5.0f)
        pathBuilder.relativeHorizontalTo(-2.6f)
        PathFragments.drawLowerArcClose(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        // This is the first command in this builder, so its offset base is the builder's start.
        // The following line moves 8.87 right and 8.86 down.
        secondPathBuilder.relativeMoveTo(2.66f, 25.6f)
        secondPathBuilder.relativeLineTo(8.87f, 8.86f)
        // This cubic, the 0.62-wide arc and the next cubic together move 0.82 + 0.62 + 0.82 = 2.26
        // right. Their net y change is 0.67 + 0 - 0.67 = 0, which rounds the turn at the end of
        // the diagonal.
        secondPathBuilder.relativeCubicTo(0.4f, 0.4f, 0.6f, 0.6f, 0.82f, 0.67f)
        secondPathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.62f, 0.0f)
        secondPathBuilder.relativeCubicTo(0.23f, -0.08f, 0.42f, -0.27f, 0.82f, -0.67f)
        secondPathBuilder.relativeLineTo(0.92f, -0.92f)
        PathFragments.drawCurveDetailA(secondPathBuilder)
        secondPathBuilder.relativeCubicTo(-0.08f, -0.23f, -0.27f, -0.43f, -0.67f, -0.82f)
        secondPathBuilder.relativeLineTo(-5.03f, -5.03f)
        secondPathBuilder.relativeHorizontalTo(9.97f)
        PathFragments.drawInnerCurve(secondPathBuilder)
        PathFragments.traceIconPath42(secondPathBuilder)
        PathFragments.drawReturnStroke(secondPathBuilder)
        secondPathBuilder.horizontalTo(9.68f)
        secondPathBuilder.relativeLineTo(5.03f, -5.03f)
        PathFragments.drawSwooshLeft(secondPathBuilder)
        PathFragments.drawPathStep71(secondPathBuilder)
        PathFragments.drawGlyph513(secondPathBuilder)
        secondPathBuilder.relativeCubicTo(-0.23f, 0.08f, -0.43f, 0.27f, -0.82f, 0.67f)
        secondPathBuilder.relativeLineTo(-8.87f, 8.87f)
        // This cubic ends 0 right and 3.18 down from where it began, and close then joins the
        // contour back to its start.
        secondPathBuilder.relativeCubicTo(-0.88f, 0.88f, -0.88f, 2.3f, 0.0f, 3.18f)
        secondPathBuilder.close()
        secondPathBuilder.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(4095)
    }
}
