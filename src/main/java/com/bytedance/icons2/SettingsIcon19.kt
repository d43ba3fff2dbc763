/*
 * Draws a framed edit glyph. pathBuilder holds a rounded square frame and a small pencil cap; the
 * second builder, path, holds the pencil body drawn with strokePaint. The frame is an inner and an
 * outer contour traced in opposite directions, with IconPathDrawer helpers inserted between inline
 * segments. Helper calls and inline segments must stay in order because each continues the current
 * point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsIcon19 : PathDrawable() {

    private val strokePaint = Paint()

    private val path = PathBuilder()

    init {
        IconPathDrawer.drawPathStep59(pathBuilder)
        IconPathDrawer.drawFlatTail(pathBuilder)
        IconPathDrawer.drawPath82(pathBuilder)
        // The inner contour runs left along its top, down the inner edge at x = 8, right along its
        // bottom and up its right side. The outer contour below turns the other way, so WINDING
        // leaves the band between them filled and the middle empty.
        pathBuilder.relativeCubicTo(-1.71f, 0.0f, -2.88f, 0.00f, -3.78f, 0.08f)
        pathBuilder.relativeCubicTo(-0.87f, 0.07f, -1.32f, 0.2f, -1.64f, 0.36f)
        IconPathDrawer.drawShape093(pathBuilder)
        pathBuilder.relativeCubicTo(-0.16f, 0.32f, -0.3f, 0.77f, -0.36f, 1.64f)
        pathBuilder.cubicTo(8.0f, 12.72f, 8f, 13.90f, 8f, 15.60f)
        IconPathDrawer.drawLeftSide(pathBuilder)
        // These two corner curves and the pair after drawArcStub swap x and y offsets, so the
        // corner is symmetric about its diagonal.
        pathBuilder.relativeCubicTo(0.0f, 1.71f, 0.00f, 2.88f, 0.08f, 3.78f)
        pathBuilder.relativeCubicTo(0.07f, 0.87f, 0.20f, 1.32f, 0.36f, 1.64f)
        IconPathDrawer.drawArcStub(pathBuilder)
        pathBuilder.relativeCubicTo(0.32f, 0.16f, 0.77f, 0.3f, 1.64f, 0.36f)
        pathBuilder.relativeCubicTo(0.9f, 0.08f, 2.07f, 0.08f, 3.78f, 0.08f)
        IconPathDrawer.drawLowLine(pathBuilder)
        pathBuilder.relativeCubicTo(1.71f, 0.0f, 2.88f, 0.00f, 3.78f, -0.08f)
        pathBuilder.relativeCubicTo(0.87f, -0.07f, 1.32f, -0.2f, 1.64f, -0.36f)
        IconPathDrawer.drawCornerCurve(pathBuilder)
        pathBuilder.relativeCubicTo(0.16f, -0.32f, 0.30f, -0.77f, 0.36f, -1.64f)
        pathBuilder.relativeCubicTo(0.08f, -0.9f, 0.08f, -2.07f, 0.08f, -3.78f)
        pathBuilder.relativeVerticalTo(-6.8f)
        IconPathDrawer.drawSwirlBase(pathBuilder)
        IconPathDrawer.drawPath35(pathBuilder)
        // The five steps from here move -11.52 in x and +11.52 in y in total, so each outer corner
        // spans 11.52 units both ways. For example, horizontalTo(15.52) leaves exactly 11.52 to
        // the left edge at x = 4.
        pathBuilder.relativeCubicTo(0.0f, 1.61f, 0.00f, 2.94f, -0.09f, 4.02f)
        pathBuilder.relativeArcTo(8.18f, 8.18f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.78f, 3.13f)
        pathBuilder.relativeArcTo(8.0f, 8.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.50f, 3.50f)
        pathBuilder.relativeCubicTo(-0.97f, 0.5f, -2.0f, 0.69f, -3.13f, 0.78f)
        pathBuilder.relativeCubicTo(-1.08f, 0.09f, -2.40f, 0.09f, -4.02f, 0.09f)
        // 32.48 + 11.52 puts the bottom edge at y = 44, so the outer frame spans 4 to 44.
        pathBuilder.horizontalTo(15.52f)
        pathBuilder.relativeCubicTo(-1.61f, 0.0f, -2.94f, 0.00f, -4.02f, -0.09f)
        pathBuilder.relativeArcTo(8.18f, 8.18f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.13f, -0.78f)
        pathBuilder.relativeArcTo(8.0f, 8.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -3.50f, -3.50f)
        pathBuilder.relativeCubicTo(-0.5f, -0.97f, -0.69f, -2.0f, -0.78f, -3.13f)
        pathBuilder.cubicTo(4.00f, 35.42f, 4f, 34.10f, 4f, 32.48f)
        pathBuilder.verticalTo(15.52f)
        pathBuilder.relativeCubicTo(0.0f, -1.61f, 0.00f, -2.94f, 0.09f, -4.02f)
        pathBuilder.relativeCubicTo(0.09f, -1.13f, 0.29f, -2.16f, 0.78f, -3.13f)
        IconPathDrawer.drawIconPath78(pathBuilder)
        pathBuilder.relativeCubicTo(0.97f, -0.5f, 2.0f, -0.69f, 3.13f, -0.78f)
        pathBuilder.cubicTo(12.58f, 4.00f, 13.90f, 4f, 15.52f, 4f)
        IconPathDrawer.drawHorizontalStub(pathBuilder)
        IconPathDrawer.drawGlyph312(pathBuilder)
        pathBuilder.moveTo(39.55f, 4.92f)
        IconPathDrawer.drawIconPath147(pathBuilder)
        IconPathDrawer.drawDiagonalTick(pathBuilder)
        IconPathDrawer.drawIconPath424(pathBuilder)
        // The steps (-3, 3), (-3.54, -3.53) and (3, -3) close a small parallelogram whose 3.54
        // diagonal step matches the body's width below.
        pathBuilder.relativeLineTo(-3.0f, 3.0f)
        pathBuilder.relativeLineTo(-3.54f, -3.53f)
        pathBuilder.relativeLineTo(3.0f, -3.0f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        // A diagonal step of 3.54 in x and y is 5 units across (3.54 × √2). The body then runs
        // 13.3 units each way to a radius-10 curved end with a 0.5-radius point.
        path.relativeMoveTo(34.42f, 10.04f)
        path.relativeLineTo(3.54f, 3.54f)
        path.relativeLineTo(-13.3f, 13.3f)
        path.relativeArcTo(10.0f, 10.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.61f, 2.62f)
        path.relativeLineTo(-1.26f, 0.31f)
        path.relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.60f, -0.6f)
        path.relativeLineTo(0.31f, -1.26f)
        path.relativeArcTo(10.0f, 10.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.63f, -4.61f)
        IconPathDrawer.drawMirrorLine(path)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, strokePaint)
    }
}
