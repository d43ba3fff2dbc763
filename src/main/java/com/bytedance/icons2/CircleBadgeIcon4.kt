/*
 * Paints a badge in three layers. The inherited paint fills a rounded square, paint252 fills a
 * small white shape, and circlePaint fills a white six-edged plate with letter contours cut out of
 * it. All paths and paints are built once in init. drawContent only replays them in a fixed order,
 * so each later layer covers the earlier ones where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CircleBadgeIcon4 : PathDrawable() {

    private val paint252: Paint
    private val path: PathBuilder
    private val circlePaint: Paint
    private val circlePath: PathBuilder

    init {
        MethodCollector.i(4207)
        // The square spans the full box from 0 to 48 with corner radii of 5, the same size as the
        // 48f given to drawScaled.
        pathBuilder.addRoundRect(RectF(0f, 0f, 48f, 48f), 5f, 5f, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        // The inherited paint is restyled here rather than replaced, and it serves only the
        // background square.
        paint.color = -8097537
        paint252 = Paint()
        path = PathBuilder()
        path.moveTo(18.8f, 24.29f)
        IconPathDrawer.drawEdgeStroke(path)
        path.relativeLineTo(-1.83f, -6.69f)
        path.relativeLineTo(-1.85f, 6.69f)
        path.close()
        path.setFillType(Path.FillType.WINDING)
        paint252.style = Paint.Style.FILL
        // -1 is 0xFFFFFFFF, which is opaque white. circlePaint uses the same value below.
        paint252.color = -1
        paints.add(paint252)
        circlePaint = Paint()
        circlePath = PathBuilder()
        // The first contour has six straight edges joined by small curved corners. The left side
        // reaches y 7.22 + 7.56 + 1.66 = 16.44 before dropping 15.12, and verticalTo(16.44) on the
        // right side climbs back to that same height.
        circlePath.moveTo(24.96f, 7.22f)
        circlePath.relativeArcTo(1.92f, 1.92f, 0f, false, false, -1.92f, 0f)
        circlePath.relativeLineTo(-13.1f, 7.56f)
        circlePath.relativeCubicTo(-0.6f, 0.34f, -0.96f, 0.97f, -0.96f, 1.66f)
        circlePath.relativeVerticalTo(15.12f)
        circlePath.relativeCubicTo(0f, 0.69f, 0.37f, 1.32f, 0.96f, 1.66f)
        circlePath.relativeLineTo(13.1f, 7.57f)
        circlePath.relativeCubicTo(0.6f, 0.34f, 1.33f, 0.34f, 1.92f, 0f)
        circlePath.relativeLineTo(13.1f, -7.57f)
        circlePath.relativeCubicTo(0.59f, -0.34f, 0.96f, -0.97f, 0.96f, -1.66f)
        circlePath.verticalTo(16.44f)
        circlePath.relativeCubicTo(0f, -0.69f, -0.37f, -1.32f, -0.96f, -1.66f)
        circlePath.relativeLineTo(-13.1f, -7.56f)
        circlePath.close()
        // Letter contours start here. The first stroke rises 16.3 over 4.76 and the stroke after
        // the helper falls 16.3 over 4.79, so both strokes share the same height.
        circlePath.moveTo(12.9f, 32.15f)
        circlePath.relativeLineTo(4.76f, -16.3f)
        IconPathDrawer.drawIconPath242(circlePath)
        circlePath.relativeLineTo(4.79f, 16.3f)
        IconPathDrawer.drawLowSlash(circlePath)
        circlePath.relativeLineTo(-1.36f, -4.95f)
        circlePath.relativeHorizontalTo(-5.3f)
        circlePath.relativeLineTo(-1.37f, 4.95f)
        IconPathDrawer.appendMoveTwelveNine(circlePath)
        circlePath.close()
        circlePath.relativeMoveTo(16.48f, 0f)
        circlePath.relativeVerticalTo(-16.3f)
        IconPathDrawer.drawTickMark3(circlePath)
        IconPathDrawer.drawGlyphAtL(circlePath)
        IconPathDrawer.drawShortSlash(circlePath)
        circlePath.close()
        // EVEN_ODD turns the letter contours inside the plate into holes, so the layers drawn
        // beneath show through them.
        circlePath.setFillType(Path.FillType.EVEN_ODD)
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = -1
        paints.add(circlePaint)
        MethodCollector.o(4207)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4316)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint252)
        canvas.drawPath(circlePath.path, circlePaint)
        MethodCollector.o(4316)
    }
}
