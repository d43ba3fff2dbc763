/*
 * Builds a clipped two-layer icon once, in init, and replays it on every draw. The clip outline
 * and the base shape come from the same IconPathDrawer helpers that ClippedRingIcon uses, so only
 * the base color and the foreground path differ. drawContent calls drawScaled with 48f, clips the
 * canvas, then fills the base and the foreground over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedPathIcon : PathDrawable() {

    private val whitePaint: Paint
    private val whitePath: PathBuilder
    private val accentPaint: Paint
    private val accentPath: PathBuilder
    private val unusedPaint: Paint
    private val clipPath: PathBuilder

    init {
        clipPath = PathBuilder().apply {
            IconPathDrawer.drawPath10(this)
        }
        clipPath.fillType = Path.FillType.WINDING
        accentPaint = Paint()
        accentPath = PathBuilder().apply {
            IconPathDrawer.drawSquareLoop4(this)
        }
        accentPath.fillType = Path.FillType.WINDING
        accentPaint.apply {
            style = Paint.Style.FILL
            // The literal exceeds Int.MAX_VALUE, so Kotlin makes it a Long; toInt() keeps the low
            // 32 bits, which is the signed ARGB int that Paint takes, here with opaque alpha 0xff.
            color = 0xfffe2c55.toInt()
        }
        paints.add(accentPaint)
        unusedPaint = Paint()
        whitePaint = Paint()
        whitePath = PathBuilder().apply {
            relativeMoveTo(20.8f, 13.88f)
            relativeLineTo(1.76f, -1.77f)
            IconPathDrawer.drawShapeSide(this)
            relativeLineTo(-0.67f, -0.67f)
            IconPathDrawer.drawCornerHook3(this)
            relativeCubicTo(0.2f, -0.2f, 0.51f, -0.2f, 0.71f, 0f)
            IconPathDrawer.drawDiagonalUpStroke(this)
            IconPathDrawer.drawGlyph154(this)
            IconPathDrawer.appendCurveSegment(this)
            IconPathDrawer.drawIconShape06(this)
            IconPathDrawer.drawIconPart042(this)
            IconPathDrawer.drawSmallCorner(this)
            close()
            moveTo(36.0f, 12.8f)
            relativeCubicTo(0.2f, 0.2f, 0.2f, 0.51f, 0.0f, 0.71f)
            relativeLineTo(-7.79f, 7.8f)
            IconPathDrawer.drawIconPath382(this)
            relativeLineTo(7.8f, -7.8f)
            IconPathDrawer.drawShape452(this)
            IconPathDrawer.drawDiagonalTick(this)
            close()
            // Trace, taking close() to return the point to (36, 12.8): this contour starts at
            // (31.85, 32.13), passes (7.85, 40.13), (14.56, 14.83) and (32.25, 30.43), and ends
            // back at (31.85, 32.13), so close() adds no edge.
            relativeMoveTo(-4.15f, 19.33f)
            relativeLineTo(-24f, 8f)
            relativeCubicTo(-0.8f, 0.26f, -1.55f, -0.5f, -1.29f, -1.3f)
            relativeLineTo(8f, -24f)
            relativeArcTo(1.02f, 1.02f, 0.0f, false, true, 1.69f, -0.4f)
            relativeLineTo(16f, 16f)
            relativeCubicTo(0.53f, 0.54f, 0.32f, 1.46f, -0.4f, 1.7f)
            close()
            relativeMoveTo(0.96f, -6.23f)
            relativeLineTo(2.47f, -2.48f)
            IconPathDrawer.drawLidCurve(this)
            IconPathDrawer.drawShape013(this)
            relativeLineTo(2.13f, -2.12f)
            IconPathDrawer.drawGlyphHalfDiag(this)
            relativeArcTo(6.0f, 6.0f, 0.0f, false, false, -8.49f, 0.0f)
            lineTo(30.0f, 23.07f)
            IconPathDrawer.drawStrokeLine(this)
            relativeLineTo(2.12f, 2.13f)
            IconPathDrawer.drawFinalEdge(this)
            close()
        }
        // EVEN_ODD leaves unfilled any area covered an even number of times, so contours lying
        // inside others cut holes instead of filling solid.
        whitePath.fillType = Path.FillType.EVEN_ODD
        whitePaint.apply {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
        }
        paints.add(whitePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // Canvas.clipPath intersects the current clip and affects only later draws, so it must
        // come before both drawPath calls.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(accentPath.path, accentPaint)
        canvas.drawPath(whitePath.path, whitePaint)
    }

}
