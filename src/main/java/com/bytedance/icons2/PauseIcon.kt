/*
 * Paints a clipped opaque background, two white rounded bars and a white multi-contour glyph, in
 * that order. Each part has its own Paint and PathBuilder, all created in init. The glyph is
 * assembled mostly from IconPathDrawer helpers that append to the builder one after another.
 * Relative moves between the helpers decide where each new contour begins, so the order of the
 * calls fixes the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class PauseIcon : PathDrawable() {
    private val clipPaint: Paint
    private val clipPath: PathBuilder
    private val backgroundPaint: Paint
    private val backgroundPath: PathBuilder
    private val leftBarPaint: Paint
    private val leftBarPath: PathBuilder
    private val rightBarPaint: Paint
    private val rightBarPath: PathBuilder
    private val glyphPaint: Paint
    private val glyphPath: PathBuilder

    init {
        MethodCollector.i(4144)
        clipPaint = Paint()
        clipPath = PathBuilder().apply {
            IconPathDrawer.drawPath10(this)
            fillType = Path.FillType.WINDING
        }

        backgroundPaint = Paint()
        backgroundPath = PathBuilder().apply {
            IconPathDrawer.drawSquareLoop4(this)
            fillType = Path.FillType.WINDING
        }
        backgroundPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFF9B71B.toInt()
        }
        paints.add(backgroundPaint)

        leftBarPaint = Paint()
        leftBarPath = PathBuilder().apply {
            // The left bar spans x 20–24 and y 14–24, which makes it 4 wide and 10 tall. Its
            // corner radius of 2 is half the width, so its short ends are fully rounded.
            addRoundRect(RectF(20.0f, 14.0f, 24.0f, 24.0f), 2.0f, 2.0f, Path.Direction.CW)
        }
        leftBarPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        paints.add(leftBarPaint)

        rightBarPaint = Paint()
        rightBarPath = PathBuilder().apply {
            // Same 4×10 size and radius as the left bar, placed at x 27–31. That leaves a 3-unit
            // gap after the left bar's right edge at 24.
            addRoundRect(RectF(27.0f, 14.0f, 31.0f, 24.0f), 2.0f, 2.0f, Path.Direction.CW)
        }
        rightBarPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        paints.add(rightBarPaint)

        glyphPaint = Paint()
        // Configured in a separate apply instead of a chained one; both forms act on the same
        // builder.
        glyphPath = PathBuilder()
        glyphPath.apply {
            // Each helper continues from the point the previous one left, so reordering or
            // dropping a call moves every segment after it.
            moveTo(34.0f, 10.0f)

            IconPathDrawer.drawStub(this)
            IconPathDrawer.drawShape702(this)
            IconPathDrawer.drawCornerTab(this)
            IconPathDrawer.drawRoundedBadge2(this)
            IconPathDrawer.drawStepOutline(this)
            IconPathDrawer.drawShape344(this)
            IconPathDrawer.drawBaseLine2(this)
            IconPathDrawer.drawSquareArc(this)
            IconPathDrawer.drawSegment04(this)
            close()

            // Starts the next contour offset from the builder's current point. Any change to an
            // earlier helper shifts where this contour lands.
            relativeMoveTo(9.0f, -3.0f)

            IconPathDrawer.drawIconPath383(this)
            IconPathDrawer.drawGlyph783(this)

            relativeMoveTo(-8.0f, 15.5f)

            IconPathDrawer.drawShape172(this)
            IconPathDrawer.drawShape082(this)
            IconPathDrawer.drawIconPath283(this)
            IconPathDrawer.drawIconPath485(this)

            relativeMoveTo(0.0f, 9.5f)

            IconPathDrawer.drawGlyph193(this)
            IconPathDrawer.drawPeakTab(this)
            IconPathDrawer.drawGlyph514(this)
            IconPathDrawer.drawIconPath485(this)

            IconPathDrawer.traceBase(this)
            IconPathDrawer.drawZigzag(this)
            IconPathDrawer.drawArcCorner(this)
            IconPathDrawer.flagTail(this)
            relativeMoveTo(6.0f, 4.0f)

            IconPathDrawer.drawIconPath383(this)
            IconPathDrawer.drawShape743(this)

            // With EVEN_ODD, contours nested inside others show as holes instead of being filled
            // twice.
            fillType = Path.FillType.EVEN_ODD
        }
        glyphPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        paints.add(glyphPaint)
        MethodCollector.o(4144)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4209)
        drawScaled(canvas, 48.0f)
        // The clip comes first so the background, both bars and the glyph are all cut to it.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(backgroundPath.path, backgroundPaint)
        canvas.drawPath(leftBarPath.path, leftBarPaint)
        canvas.drawPath(rightBarPath.path, rightBarPaint)
        // The glyph is drawn last, over both bars and the background.
        canvas.drawPath(glyphPath.path, glyphPaint)
        MethodCollector.o(4209)
    }
}
