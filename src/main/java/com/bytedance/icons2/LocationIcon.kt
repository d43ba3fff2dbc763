/*
 * Builds a single path in init and fills it with the inherited paint after calling drawScaled with
 * 48. One outer contour and several smaller contours are traced with the path's own curves and
 * with Icons helpers that receive the same builder. EVEN_ODD filling turns the nested contours
 * into holes. The contours are laid out in mirror pairs about x = 24.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class LocationIcon : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        canvas.drawScaled(48f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
// Summing the offsets, the pen reaches (24, 9.05) after the third cubic and (39.13, 12) after the
// last one. This mirrors the starting x of 8.87 about x = 24, since 8.87 + 39.13 = 48.
pathBuilder.moveTo(8.87f, 12f)
pathBuilder.relativeArcTo(
  7.08f, 7.08f, 0f, false, true, -0.67f, -3f
)
pathBuilder.relativeCubicTo(0f, -3.64f, 2.78f, -6.8f, 6.47f, -6.8f)
pathBuilder.relativeCubicTo(3.48f, 0f, 5.92f, 1.73f, 7.62f, 3.98f)
pathBuilder.relativeCubicTo(0.66f, 0.89f, 1.23f, 1.87f, 1.71f, 2.87f)
pathBuilder.relativeCubicTo(0.48f, -1f, 1.05f, -1.98f, 1.71f, -2.87f)
pathBuilder.relativeCubicTo(1.7f, -2.25f, 4.14f, -3.98f, 7.62f, -3.98f)
pathBuilder.relativeCubicTo(3.69f, 0f, 6.47f, 3.16f, 6.47f, 6.8f)
pathBuilder.relativeCubicTo(0f, 1.06f, -0.24f, 2.09f, -0.67f, 3f)
Icons.drawOuterCurve(pathBuilder)
Icons.drawOuterStep(pathBuilder)
Icons.drawGlyph626(pathBuilder)
Icons.drawIcon682(pathBuilder)
Icons.drawLowerStep(pathBuilder)
Icons.drawBaseStep(pathBuilder)
pathBuilder.horizontalTo(16.92f)
Icons.drawGlyphCurveRound(pathBuilder)
// Every x in this call is 7, so the cubic stays on the vertical line x = 7. The later cubicTo at x
// = 11 behaves the same way.
pathBuilder.cubicTo(7f, 37.53f, 7f, 36.4f, 7f, 35.08f)
Icons.drawRowTwentySix(pathBuilder)
Icons.drawArcCorner(pathBuilder)
Icons.drawBottomArc(pathBuilder)
Icons.drawSquareArc(pathBuilder)
Icons.drawStubLine(pathBuilder)
pathBuilder.close()
// The next two small contours end their arcTo calls at (21.37, 12) and (26.63, 12). These x values
// also sum to 48, so the contours mirror each other about x = 24.
pathBuilder.relativeMoveTo(2.93f, -3f)
pathBuilder.relativeCubicTo(0f, -1.89f, 1.4f, -3.2f, 2.87f, -3.2f)
pathBuilder.relativeCubicTo(2.08f, 0f, 3.54f, 0.96f, 4.74f, 2.55f)
pathBuilder.arcTo(
  16.1f, 16.1f, 0f, false, true, 21.37f, 12f
)
Icons.drawLineNeg769(pathBuilder)
pathBuilder.relativeArcTo(
  3.18f, 3.18f, 0f, false, true, -1.88f, -3f
)
pathBuilder.close()
pathBuilder.relativeMoveTo(14.83f, 3f)
pathBuilder.relativeHorizontalTo(7.7f)
pathBuilder.relativeArcTo(
  3.18f, 3.18f, 0f, false, false, 1.87f, -3f
)
pathBuilder.relativeCubicTo(0f, -1.89f, -1.4f, -3.2f, -2.87f, -3.2f)
pathBuilder.relativeCubicTo(-2.08f, 0f, -3.54f, 0.96f, -4.74f, 2.55f)
pathBuilder.arcTo(
  16.1f, 16.1f, 0f, false, false, 26.63f, 12f
)
pathBuilder.close()
pathBuilder.moveTo(11f, 35f)
Icons.appendVerticalNegNine(pathBuilder)
Icons.traceSlab(pathBuilder)
Icons.drawBoxEdge(pathBuilder)
Icons.drawBoxBottom(pathBuilder)
Icons.traceMoat(pathBuilder)
pathBuilder.cubicTo(11f, 37.4f, 11f, 36.43f, 11f, 35f)
pathBuilder.close()
pathBuilder.relativeMoveTo(15f, 6f)
Icons.traceWhorl(pathBuilder)
Icons.drawCurveTo30(pathBuilder)
Icons.appendVerticalNegNine(pathBuilder)
Icons.drawPathStep68(pathBuilder)
Icons.drawBoxEdge(pathBuilder)
pathBuilder.close()
pathBuilder.relativeMoveTo(0f, -19f)
Icons.drawIconPath633(pathBuilder)
Icons.drawPathStep68(pathBuilder)
Icons.drawLineCloseSix(pathBuilder)
pathBuilder.relativeMoveTo(-4f, -6f)
Icons.drawGlyph074(pathBuilder)
Icons.drawGlyph626(pathBuilder)
Icons.drawIconPath633(pathBuilder)
pathBuilder.close()
// EVEN_ODD fills a point only when it lies inside an odd number of contours. Contours nested
// inside another one therefore become holes whatever their direction.
pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

}
