/*
 * Draws a 48-unit icon as four stacked fills inside the drawPath10 clip: the accent shape, a white
 * rounded square, a mark in the accent color, and a white even-odd shape on top. Layers are
 * painted in order, so each one covers those before it. The mark starts inside the square, so it
 * must be drawn after the ring to stay visible. Helpers such as traceIconPath60 and
 * drawRowTwentyFour are appended more than once to the mark, so editing them changes it in several
 * places.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class MultiLayerIcon : PathDrawable() {

    init {
        MethodCollector.i(4203)
    }

    private val basePaint = Paint()
    private val basePath = PathBuilder().apply {
        IconPathDrawer.drawPath10(this)
        fillType = Path.FillType.WINDING
    }

    private val accentPaint = Paint()
    private val accentPath = PathBuilder().apply {
        IconPathDrawer.drawSquareLoop4(this)
        fillType = Path.FillType.WINDING
    }

    private val ringPaint = Paint()
    private val ringPath = PathBuilder().apply {
        // A 25 × 25 square from (9, 14) to (34, 39) with corner radius 3.96. The mark's starting
        // point (21.5, 19) lies inside it.
        addRoundRect(RectF(9f, 14f, 34f, 39f), 3.96f, 3.96f, Path.Direction.CW)
    }

    private val markPaint = Paint()
    private val markPath = PathBuilder().apply {
        moveTo(21.5f, 19f)
        IconPathDrawer.drawIconPart87(this)
        IconPathDrawer.drawRowTwentyFour(this)
        IconPathDrawer.drawMarkStroke(this)
        IconPathDrawer.drawIconPartBend(this)
        IconPathDrawer.traceAnchor(this)
        IconPathDrawer.drawShape595(this)
        IconPathDrawer.drawSubtractIcon(this)
        IconPathDrawer.traceIconPath60(this)
        IconPathDrawer.drawIconPath723(this)
        close()
        // Second subpath of the mark, placed (1.5, 5) from the point close() leaves. EVEN_ODD
        // clears any area where it overlaps the first subpath.
        relativeMoveTo(1.5f, 5f)
        IconPathDrawer.traceIconPath60(this)
        IconPathDrawer.drawLeftDot(this)
        IconPathDrawer.drawRowTwentyFour(this)
        IconPathDrawer.drawGlyph535(this)
        fillType = Path.FillType.EVEN_ODD
    }

    private val whitePaint = Paint()
    private val whitePath = PathBuilder().apply {
        moveTo(32.5f, 11f)
        IconPathDrawer.drawCornerHook2(this)
        IconPathDrawer.drawGlyph442(this)
        IconPathDrawer.drawHalfLine(this)
        // An arc of radius 7.5 whose endpoint is offset by (7.5, 7.5) spans exactly a quarter
        // circle.
        relativeArcTo(7.5f, 7.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 7.5f, 7.5f)
        IconPathDrawer.drawGlyph495(this)
        IconPathDrawer.drawIcon252(this)
        IconPathDrawer.drawIconPath702(this)
        IconPathDrawer.drawDiagonalSpark(this)
        close()
        fillType = Path.FillType.EVEN_ODD
    }

    init {
        accentPaint.style = Paint.Style.FILL
        accentPaint.color = 0xFFFF8038.toInt()
        paints += accentPaint

        ringPaint.style = Paint.Style.FILL
        ringPaint.color = 0xFFFFFFFF.toInt()
        paints += ringPaint

        markPaint.style = Paint.Style.FILL
        // Same color value as accentPaint but a separate Paint, so the two colors can be changed
        // independently.
        markPaint.color = 0xFFFF8038.toInt()
        paints += markPaint

        whitePaint.style = Paint.Style.FILL
        whitePaint.color = 0xFFFFFFFF.toInt()
        paints += whitePaint
        MethodCollector.o(4203)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4312)
        drawScaled(canvas, 48f)
        canvas.clipPath(basePath.path)
        canvas.drawPath(accentPath.path, accentPaint)
        canvas.drawPath(ringPath.path, ringPaint)
        canvas.drawPath(markPath.path, markPaint)
        canvas.drawPath(whitePath.path, whitePaint)
        MethodCollector.o(4312)
    }
}
