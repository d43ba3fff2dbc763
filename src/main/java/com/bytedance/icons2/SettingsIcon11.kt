/*
 * Draws three filled layers in order: the inherited pathBuilder with the inherited paint, then
 * fillPath with fillPaint, then strokePath with strokePaint, each later one painting over the
 * earlier. pathBuilder and strokePath use EVEN_ODD, so a contour lying inside another cuts a hole
 * whatever its direction. fillPath uses WINDING instead. All three are built once in init from
 * literal points and PathSegments pieces, and onDraw only reads them after drawScaled(canvas,
 * 72f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsIcon11 : PathDrawable() {
    private val fillPaint: Paint
    private val fillPath: PathBuilder
    private val strokePaint: Paint
    private val strokePath: PathBuilder

    init {
        pathBuilder.moveTo(43.78f, 1.18f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.44f, 0.0f)
        pathBuilder.relativeLineTo(5.5f, 3.0f)
        pathBuilder.relativeCubicTo(0.48f, 0.27f, 0.78f, 0.77f, 0.78f, 1.32f)
        PathSegments.drawHexagonSide(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 0.55f, -0.3f, 1.05f, -0.78f, 1.32f)
        PathSegments.drawOffsetTail(pathBuilder)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.44f, 0.0f)
        PathSegments.drawHexagonReturn(pathBuilder)
        // Tracing back to the start: verticalTo(5.5), then the curve by (0.78, -1.32) reaches
        // (38.28, 4.18), and the line by (5.5, -3.0) lands exactly on (43.78, 1.18).
        pathBuilder.arcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 37.5f, 13.0f)
        pathBuilder.verticalTo(5.5f)
        pathBuilder.relativeCubicTo(0.0f, -0.55f, 0.3f, -1.05f, 0.78f, -1.32f)
        pathBuilder.relativeLineTo(5.5f, -3.0f)
        pathBuilder.close()
        pathBuilder.moveTo(40.5f, 6.4f)
        PathSegments.drawInnerHexagonSide(pathBuilder)
        // The inner edges step by (4.0, ±2.18). Since 2.18 / 4.0 ≈ 0.545 matches 3.0 / 5.5 on the
        // outer contour, the inner and outer edges run parallel and the border keeps an even
        // width.
        pathBuilder.relativeLineTo(4.0f, 2.18f)
        pathBuilder.relativeLineTo(4.0f, -2.18f)
        pathBuilder.verticalTo(6.39f)
        PathSegments.drawIcon70(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)

        fillPaint = Paint()
        fillPath = PathBuilder()
        fillPath.moveTo(21.5f, 33.0f)
        PathSegments.drawArcLoopA(fillPath)
        PathSegments.drawSpikeTop(fillPath)
        PathSegments.drawIconPath484(fillPath)
        PathSegments.drawRiseSixteen(fillPath)
        fillPath.close()
        fillPath.setFillType(Path.FillType.WINDING)
        paints.add(fillPaint)

        // A new Paint() defaults to the FILL style and nothing shown here changes it, so this path
        // is filled like the others despite its name.
        strokePaint = Paint()
        strokePath = PathBuilder()
        strokePath.moveTo(28.22f, 10.68f)
        strokePath.relativeArcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.44f, 0.0f)
        PathSegments.drawOffsetTail(strokePath)
        strokePath.arcTo(1.5f, 1.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 20.5f, 15.0f)
        PathSegments.drawGlyph122(strokePath)
        strokePath.relativeHorizontalTo(-5.29f)
        strokePath.relativeArcTo(6.01f, 6.01f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.99f, 5.6f)
        PathSegments.drawBaseLine(strokePath)
        // This contour has radius-6 corners and a 46.25-long bottom edge. The contour started by
        // relativeMoveTo(-16.29, 3.0) has radius-3 corners and a 35.43-long edge, and under
        // EVEN_ODD it is cut out wherever it lies inside this one.
        strokePath.relativeArcTo(6.0f, 6.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 6.0f, 6.4f)
        strokePath.relativeHorizontalTo(46.25f)
        strokePath.relativeArcTo(6.0f, 6.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 5.98f, -6.55f)
        PathSegments.drawPart72(strokePath)
        strokePath.relativeArcTo(6.0f, 6.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.97f, -5.45f)
        strokePath.horizontalTo(34.5f)
        PathSegments.drawRowFifteen(strokePath)
        strokePath.relativeCubicTo(0.0f, -0.55f, -0.3f, -1.05f, -0.78f, -1.32f)
        PathSegments.drawHexagonReturn(strokePath)
        strokePath.close()
        strokePath.relativeMoveTo(3.28f, 9.82f)
        strokePath.relativeVerticalTo(-4.61f)
        PathSegments.drawIcon70(strokePath)
        PathSegments.drawInnerStrap(strokePath)
        PathSegments.drawGlyph216(strokePath)
        strokePath.relativeMoveTo(-16.29f, 3.0f)
        strokePath.relativeArcTo(3.01f, 3.01f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.0f, 2.8f)
        PathSegments.drawBaseLine(strokePath)
        strokePath.relativeArcTo(3.0f, 3.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.0f, 3.2f)
        strokePath.relativeHorizontalTo(35.43f)
        strokePath.relativeArcTo(3.0f, 3.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.0f, -3.17f)
        // This side leans 2.02 over a 36 rise, about 0.056 per unit. The later edge of (2.01,
        // 36.0) has nearly the same slope.
        strokePath.relativeLineTo(-2.02f, -36.0f)
        strokePath.relativeArcTo(3.0f, 3.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -3.0f, -2.83f)
        PathSegments.drawBlockHead(strokePath)
        strokePath.relativeMoveTo(39.02f, 38.66f)
        strokePath.relativeArcTo(5.97f, 5.97f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.8f, 3.34f)
        PathSegments.drawHandleCurve(strokePath)
        strokePath.relativeArcTo(3.0f, 3.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.99f, -3.27f)
        PathSegments.drawPart72(strokePath)
        strokePath.relativeArcTo(3.0f, 3.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.98f, -2.73f)
        PathSegments.drawGlyph025(strokePath)
        strokePath.relativeCubicTo(0.46f, 0.79f, 0.74f, 1.7f, 0.8f, 2.66f)
        strokePath.relativeLineTo(2.01f, 36.0f)
        strokePath.close()
        strokePath.setFillType(Path.FillType.EVEN_ODD)
        paints.add(strokePaint)
    }

    override fun onDraw(canvas: Canvas) {
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(fillPath.path, fillPaint)
        // This layer is drawn last, so it covers both earlier layers wherever they overlap.
        canvas.drawPath(strokePath.path, strokePaint)
    }
}
