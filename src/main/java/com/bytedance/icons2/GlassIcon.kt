/*
 * Draws two stacked white layers: a half-transparent frame on the inherited pathBuilder and paint,
 * then an opaque accent on accentPath and accentPaint. Both outlines are long sequences of
 * absolute steps and IconPathDrawer helpers, and both use EVEN_ODD, so inner contours leave holes.
 * Some helpers, such as drawLongTick2, drawBottomTick and drawRimSegment, are called more than
 * once.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GlassIcon : PathDrawable() {
    private val accentPath: PathBuilder
    private val accentPaint: Paint

    init {
        // Each relative step after a helper starts from the current point that helper left, so the
        // order of these statements is the order of the outline.
        pathBuilder
            .moveTo(37.6f, 12f)
        IconPathDrawer.drawTopEdge(pathBuilder)
            .arcTo(34f, 34f, 0f, false, true, 42f, 16.4f)
        IconPathDrawer.drawLongTick2(pathBuilder)
        IconPathDrawer.drawCircleSwoop(pathBuilder)
            .relativeCubicTo(-0.1f, 0.05f, -0.3f, 0.13f, -0.85f, 0.17f)
            .relativeArcTo(34f, 34f, 0f, false, true, -2.46f, 0.05f)
        IconPathDrawer.drawBottomTick(pathBuilder)
            .relativeHorizontalTo(6.68f)
        IconPathDrawer.drawCurveLoop2(pathBuilder)
            .verticalTo(16.32f)
        IconPathDrawer.drawCurveReturn(pathBuilder)
            .cubicTo(39.64f, 8f, 38.73f, 8f, 37.68f, 8f)
        IconPathDrawer.drawBottomTick(pathBuilder)
            .relativeHorizontalTo(6.6f)
            .close()
            .setFillType(Path.FillType.EVEN_ODD)
        // alpha is set after color because color carries its own 0xFF alpha byte, which would
        // overwrite an earlier alpha. A value of 127 out of 255 makes the frame about half opaque.
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
            alpha = 127
        }

        accentPaint = Paint()
        // accentPath is the builder returned by moveTo(22, 40). The helper statements that follow
        // receive it as an argument, and their return values continue only the short chains
        // attached to them.
        accentPath = PathBuilder()
            .moveTo(22f, 40f)
        IconPathDrawer.drawBaseCorner(accentPath)
        IconPathDrawer.drawDiagonalCross4(accentPath)
        IconPathDrawer.drawSideCurve(accentPath)
        IconPathDrawer.drawBentStroke(accentPath)
            .cubicTo(2f, 14.36f, 2f, 15.27f, 2f, 16.32f)
            .relativeVerticalTo(15.36f)
        IconPathDrawer.drawLeftSide(accentPath)
        IconPathDrawer.drawRimSegment(accentPath)
        IconPathDrawer.upwardTick(accentPath)
        IconPathDrawer.drawUpperBend(accentPath)
        IconPathDrawer.drawRightSide(accentPath)
        IconPathDrawer.traceClasp(accentPath)
            .arcTo(34f, 34f, 0f, false, false, 6f, 16.4f)
        IconPathDrawer.drawLongTick2(accentPath)
        IconPathDrawer.drawInnerCurve(accentPath)
        IconPathDrawer.drawRimSegment(accentPath)
            .setFillType(Path.FillType.EVEN_ODD)
            .also { accentPaint.apply { style = Paint.Style.FILL; color = 0xFFFFFFFF.toInt() } }
            .also { paints.add(accentPaint) }
    }

    override fun drawContent(canvas: Canvas) {
        // The frame is drawn first, so the opaque accent covers it wherever they overlap.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
