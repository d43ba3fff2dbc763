/*
 * Draws an icon as a white base clipped to a shared outline, with one filled shape on top. Both
 * paths and paints are built once in init, and drawContent replays them after clipping. The top
 * shape has three closed contours filled with WINDING, so they are joined rather than cut from
 * each other. Straight lines written in init are mirrored around the line y = 24.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class MailIcon8 : PathDrawable() {
    private val clipPaint: Paint
    private val clipPath: PathBuilder
    private val fillPaint: Paint
    private val fillPath: PathBuilder
    private val strokePaint: Paint
    private val strokePath: PathBuilder

    init {
        MethodCollector.i(4222)
        clipPaint = Paint()

        clipPath = PathBuilder()
        IconPathDrawer.drawPath10(clipPath)
        clipPath.setFillType(Path.FillType.WINDING)

        fillPaint = Paint()

        fillPath = PathBuilder()
        IconPathDrawer.drawSquareLoop4(fillPath)
        fillPath.setFillType(Path.FillType.WINDING)
        fillPaint.style = Paint.Style.FILL
        // Base color
        fillPaint.color = -1
        paints.add(fillPaint)

        strokePaint = Paint()

        strokePath = PathBuilder()
        // The first three points are mirrored around y = 24: 32.23 is 8.23 below it and 15.77 is
        // 8.23 above it, so the two edges meet at 25.3,24.
        strokePath.moveTo(42.0f, 32.23f)
        strokePath.lineTo(25.3f, 24.0f)
        strokePath.lineTo(42.0f, 15.77f)
        IconPathDrawer.drawGlyph135(strokePath)
        strokePath.relativeCubicTo(0.0f, -0.25f, -0.25f, -0.41f, -0.5f, -0.33f)
        strokePath.relativeLineTo(-6.6f, 3.2f)
        strokePath.arcTo(4.48f, 4.48f, 0.0f, false, false, 30.47f, 11.0f)
        IconPathDrawer.drawGlyph166(strokePath)
        strokePath.arcTo(4.42f, 4.42f, 0.0f, false, false, 6.0f, 15.36f)
        IconPathDrawer.drawRowEighteen(strokePath)
        strokePath.relativeCubicTo(0.0f, 0.58f, 0.33f, 1.16f, 0.84f, 1.4f)
        // 16.19,24 also lies on y = 24, and the relative line of -9.35,4.6 that follows drops 4.6
        // below that line.
        strokePath.lineTo(16.19f, 24.0f)
        strokePath.relativeLineTo(-9.35f, 4.6f)
        strokePath.relativeCubicTo(-0.5f, 0.25f, -0.84f, 0.83f, -0.84f, 1.4f)
        IconPathDrawer.shortRise(strokePath)
        strokePath.cubicTo(6.0f, 35.03f, 8.0f, 37.0f, 10.43f, 37.0f)
        IconPathDrawer.appendLineTwenty(strokePath)
        strokePath.relativeArcTo(4.41f, 4.41f, 0.0f, false, false, 4.43f, -3.87f)
        strokePath.relativeLineTo(6.6f, 3.21f)
        strokePath.relativeCubicTo(0.25f, 0.08f, 0.5f, -0.08f, 0.5f, -0.33f)
        strokePath.relativeVerticalTo(-3.78f)
        strokePath.close()
        // This second contour runs from 10,16.59 to an absolute corner at 20.7,21.86 and back to
        // 10,16.6; close then covers the 0.01 gap.
        strokePath.moveTo(10.0f, 16.59f)
        IconPathDrawer.drawShortLeftStroke(strokePath)
        strokePath.relativeCubicTo(0.0f, -0.24f, 0.18f, -0.4f, 0.43f, -0.4f)
        IconPathDrawer.appendLineTwenty(strokePath)
        strokePath.relativeCubicTo(0.25f, 0.0f, 0.42f, 0.16f, 0.42f, 0.4f)
        IconPathDrawer.drawLineTo14(strokePath)
        strokePath.lineTo(20.7f, 21.86f)
        strokePath.lineTo(10.0f, 16.6f)
        strokePath.close()
        // After close, the current point goes back to the contour's start, 10,16.59, so this
        // offset puts the third contour's start at 30.9,32.64.
        strokePath.relativeMoveTo(20.9f, 16.05f)
        strokePath.relativeCubicTo(0.0f, 0.25f, -0.18f, 0.41f, -0.43f, 0.41f)
        IconPathDrawer.drawGlyph166(strokePath)
        strokePath.relativeCubicTo(-0.25f, 0.0f, -0.42f, -0.16f, -0.42f, -0.41f)
        IconPathDrawer.drawShortLeftStroke(strokePath)
        strokePath.relativeLineTo(10.7f, -5.27f)
        strokePath.relativeLineTo(10.18f, 5.02f)
        IconPathDrawer.drawLineTo14(strokePath)
        strokePath.close()
        // WINDING unites the three contours wherever they overlap.
        strokePath.setFillType(Path.FillType.WINDING)
        strokePaint.style = Paint.Style.FILL
        strokePaint.color = -16383999
        paints.add(strokePaint)
        MethodCollector.o(4222)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4242)
        drawScaled(canvas, 48f)
        // The clip is applied before both draws, so it limits the base and the top shape alike.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(fillPath.path, fillPaint)
        canvas.drawPath(strokePath.path, strokePaint)
        MethodCollector.o(4242)
    }
}
