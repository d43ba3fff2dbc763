/*
 * Builds one filled path in the init block and draws it with the inherited paint after calling
 * drawScaled with 48. Its own cubic, line and arc calls alternate with Icons helpers that receive
 * the same builder. Later contours begin with relativeMoveTo, whose offsets are measured from the
 * preceding point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class CloudIcon11 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        canvas.drawScaled(48f)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
// The two cubics after this point mirror each other. Each moves 10.68 down, the first 11 left and
// the second 11 right, ending at (12.4, 34.66), directly below the start.
pathBuilder.moveTo(12.4f, 13.3f)
pathBuilder.relativeCubicTo(-6.02f, 0f, -11f, 4.14f, -11f, 10.68f)
pathBuilder.relativeCubicTo(0f, 6.5f, 4.98f, 10.68f, 11f, 10.68f)
pathBuilder.relativeCubicTo(3.7f, 0f, 6.63f, -1.52f, 8.72f, -3.86f)
pathBuilder.relativeLineTo(0.13f, -0.14f)
pathBuilder.relativeVerticalTo(-7.24f)
Icons.drawDiagonalNub(pathBuilder)
pathBuilder.relativeHorizontalTo(-8.38f)
Icons.drawIconPath092(pathBuilder)
Icons.minorBump(pathBuilder)
Icons.drawDiagonalCorner2(pathBuilder)
Icons.drawIconPath24(pathBuilder)
pathBuilder.relativeVerticalTo(1.64f)
pathBuilder.relativeArcTo(
  6.18f, 6.18f, 0f, false, true, -3.67f, 1.23f
)
// This pair is mirrored as well. Each cubic is 5.96 tall with opposite x offsets, so the pen
// returns to the same x after moving 11.92 up.
pathBuilder.relativeCubicTo(-3.3f, 0f, -5.7f, -2.5f, -5.7f, -5.96f)
pathBuilder.relativeCubicTo(0f, -3.47f, 2.4f, -5.96f, 5.7f, -5.96f)
pathBuilder.relativeCubicTo(1.87f, 0f, 3.4f, 1.07f, 4.25f, 2.34f)
// Arcs of radius 0.5 join both ends of the short (3.45, -1.89) line instead of leaving sharp
// corners.
pathBuilder.relativeArcTo(
  0.5f, 0.5f, 0f, false, false, 0.65f, 0.16f
)
pathBuilder.relativeLineTo(3.45f, -1.89f)
pathBuilder.relativeArcTo(
  0.5f, 0.5f, 0f, false, false, 0.19f, -0.7f
)
pathBuilder.relativeArcTo(
  9.68f, 9.68f, 0f, false, false, -8.54f, -4.63f
)
pathBuilder.close()
pathBuilder.relativeMoveTo(12.18f, 0.32f)
Icons.drawGlyphU(pathBuilder)
Icons.drawIconPath116(pathBuilder)
Icons.drawShape2(pathBuilder)
pathBuilder.verticalTo(14.62f)
Icons.drawDiagonalNub(pathBuilder)
Icons.drawTailHook(pathBuilder)
pathBuilder.relativeMoveTo(22.02f, 1f)
Icons.drawDiagonalNub(pathBuilder)
pathBuilder.horizontalTo(32.67f)
Icons.drawGlyphU(pathBuilder)
Icons.drawIconPath106(pathBuilder)
Icons.drawShape2(pathBuilder)
pathBuilder.relativeVerticalTo(-7.17f)
pathBuilder.relativeHorizontalTo(8.53f)
Icons.drawSlantStepDown(pathBuilder)
Icons.drawDiagonalNub(pathBuilder)
pathBuilder.relativeHorizontalTo(-8.53f)
Icons.drawIconPart54(pathBuilder)
Icons.drawGlyph222(pathBuilder)
Icons.drawSlantStepDown(pathBuilder)
pathBuilder.close()
// WINDING fills any point with a nonzero net winding, so the direction of each contour decides
// whether overlaps stay filled.
pathBuilder.setFillType(Path.FillType.WINDING)
    }

}
