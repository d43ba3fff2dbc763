/*
 * Builds a three-contour filled shape and a separate overlay path, both fixed at construction and
 * redrawn unchanged. The initializer mixes literal relative commands with IconPathParts.Parts
 * fragments in the inherited pathBuilder, sets WINDING fill, and fills overlayPath through
 * drawSettingsIcon; drawContent calls drawScaled, then draws the main path followed by the
 * overlay.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class VectorIconTwo2 : PathDrawable() {
    private val overlayPaint: Paint
    private val overlayPath: PathBuilder

    init {
        MethodCollector.i(4509)
        pathBuilder.moveTo(19.94f, 27.65f)
        IconPathParts.Parts.drawIconPath610(pathBuilder)
        IconPathParts.Parts.drawIconShape58(pathBuilder)
        IconPathParts.Parts.drawIconPath187(pathBuilder)
        pathBuilder.relativeVerticalTo(-0.71f)
        IconPathParts.Parts.appendBeakTip(pathBuilder)
        IconPathParts.Parts.drawGlyph316(pathBuilder)
        IconPathParts.Parts.drawTinyDipSeven(pathBuilder)
        // The (2.76,-2.33) edge here and the (-3.3,2.82) edge below point in nearly opposite
        // directions, about 0.84 to 0.85 in y per unit of x, so they form two parallel sides of
        // one stroke.
        pathBuilder.relativeLineTo(2.76f, -2.33f)
        pathBuilder.relativeCubicTo(1.36f, -1.16f, 2.06f, -2.17f, 2.06f, -3.43f)
        pathBuilder.relativeCubicTo(0f, -1.78f, -1.26f, -2.85f, -3.3f, -2.85f)
        pathBuilder.relativeCubicTo(-1.92f, 0f, -3.17f, 0.98f, -3.52f, 2.58f)
        pathBuilder.relativeCubicTo(-0.04f, 0.18f, 0.1f, 0.35f, 0.28f, 0.39f)
        pathBuilder.relativeLineTo(0.76f, 0.13f)
        pathBuilder.relativeCubicTo(0.23f, 0.04f, 0.45f, -0.11f, 0.51f, -0.33f)
        pathBuilder.relativeCubicTo(0.29f, -0.94f, 0.93f, -1.44f, 1.9f, -1.44f)
        pathBuilder.relativeCubicTo(1.07f, 0f, 1.67f, 0.64f, 1.67f, 1.6f)
        pathBuilder.relativeCubicTo(0f, 0.82f, -0.37f, 1.53f, -1.48f, 2.5f)
        pathBuilder.relativeLineTo(-3.3f, 2.82f)
        pathBuilder.relativeArcTo(0.35f, 0.35f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.12f, 0.27f)
        IconPathParts.Parts.drawShortCurve5(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(12.46f, 27.7f)
        pathBuilder.relativeArcTo(0.2f, 0.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.18f, 0.3f)
        IconPathParts.Parts.drawShortCurve3(pathBuilder)
        pathBuilder.relativeCubicTo(0.16f, 0f, 0.3f, -0.09f, 0.37f, -0.23f)
        // Likewise, (3.95,-7.73) here and (-4.27,8.19) below are nearly reverse directions, about
        // 1.92 to 1.96 in y per unit of x, giving two parallel long sides.
        pathBuilder.relativeLineTo(3.95f, -7.73f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.11f, -0.46f)
        IconPathParts.Parts.traceIconPath41(pathBuilder)
        IconPathParts.Parts.drawCurveDetailC(pathBuilder)
        pathBuilder.relativeHorizontalTo(-5.84f)
        IconPathParts.Parts.drawSmallTickWithLine(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.19f, 0.16f, 0.35f, 0.35f, 0.35f)
        IconPathParts.Parts.drawIconPart592(pathBuilder)
        pathBuilder.relativeLineTo(-4.27f, 8.19f)
        pathBuilder.close()
        pathBuilder.moveTo(28.55f, 23.07f)
        IconPathParts.Parts.appendLeadSegment(pathBuilder)
        // The four cubic offsets sum to zero, so this loop returns to its start; it reaches 2.07
        // left and 2.06 right of that point and 7.64 down, 3.82 per half.
        pathBuilder.relativeCubicTo(-1.23f, 0f, -2.07f, 1.46f, -2.07f, 3.82f)
        pathBuilder.relativeCubicTo(0f, 2.37f, 0.84f, 3.82f, 2.07f, 3.82f)
        pathBuilder.relativeCubicTo(1.24f, 0f, 2.06f, -1.45f, 2.06f, -3.82f)
        pathBuilder.relativeCubicTo(0f, -2.36f, -0.82f, -3.82f, -2.06f, -3.82f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        overlayPaint = Paint()
        overlayPath = PathBuilder().apply { IconPathParts.Parts.drawSettingsIcon(this) }
        overlayPath.fillType = Path.FillType.WINDING
        paints.add(overlayPaint)
        MethodCollector.o(4509)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4524)
        // Precedes both drawPath calls so its canvas change covers both shapes, with the overlay
        // painted last and on top.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(overlayPath.path, overlayPaint)
        MethodCollector.o(4524)
    }
}
