/*
 * Builds one WINDING-filled path of three contours in init and fills it with the inherited paint.
 * Many of its local offsets are GearGlyph2's with both signs flipped: that glyph's horizontal of
 * -8.48 and line of (2.41, -15.73) appear here as 8.48 and (-2.41, 15.73). In each case this glyph
 * calls its own GlyphSegments helpers where GearGlyph2 calls others. Absolute commands pin the pen
 * to fixed points, while relative ones build on the point before.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class MoonGlyph: PathDrawable() {

  init {
    pathBuilder.moveTo(22.26f, 4.05f)
    pathBuilder.relativeArcTo(4.15f, 4.15f, 0f, false, true, 4.2f, 0.05f)
    pathBuilder.relativeArcTo(7.24f, 7.24f, 0f, false, true, 3.52f, 6.2f)
    GlyphSegments.Companion.drawMoonUpperCurve(pathBuilder)
    pathBuilder.relativeHorizontalTo(8.48f)
    pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, false, true, 5.48f, 6.3f)
    pathBuilder.relativeLineTo(-2.41f, 15.73f)
    // This absolute arc fixes the pen at (36.04, 42) before drawMoonBottomEdge continues from
    // there.
    pathBuilder.arcTo(5.5f, 5.5f, 0f, false, true, 36.04f, 42f)
    GlyphSegments.Companion.drawMoonBottomEdge(pathBuilder)
    // A second absolute anchor at (5, 36.5); the verticalTo(24.29) that follows then moves
    // straight up by 12.21 units.
    pathBuilder.arcTo(6.04f, 6.04f, 0f, false, true, 5f, 36.5f)
    pathBuilder.verticalTo(24.29f)
    pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 0.02f, -0.27f)
    pathBuilder.relativeCubicTo(0.39f, -2.9f, 2.89f, -5.46f, 6.07f, -5.42f)
    pathBuilder.relativeHorizontalTo(3.36f)
    pathBuilder.relativeLineTo(5.3f, -11.75f)
    pathBuilder.relativeArcTo(5.93f, 5.93f, 0f, false, true, 2.51f, -2.8f)
    pathBuilder.close()
    // Opens the second contour with an offset from the last point of the first. The offset is
    // GearGlyph2's (8.52, -18.54) reversed.
    pathBuilder.relativeMoveTo(-8.52f, 18.54f)
    pathBuilder.horizontalTo(11.04f)
    pathBuilder.relativeCubicTo(-0.88f, -0.02f, -1.84f, 0.74f, -2.04f, 1.84f)
    pathBuilder.relativeVerticalTo(11.92f)
    pathBuilder.arcTo(2.04f, 2.04f, 0f, false, false, 11.04f, 38f)
    GlyphSegments.Companion.drawLongHorizontal2(pathBuilder)
    GlyphSegments.Companion.drawMoonInnerCorner(pathBuilder)
    pathBuilder.close()
    // Starts the third contour at offset (4, 15.41), the reverse of GearGlyph2's (-4, -15.41).
    pathBuilder.relativeMoveTo(4f, 15.41f)
    pathBuilder.relativeHorizontalTo(18.34f)
    pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, 1.5f, -1.27f)
    pathBuilder.lineTo(39.97f, 21f)
    pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, -1.5f, -1.72f)
    pathBuilder.horizontalTo(27.98f)
    GlyphSegments.Companion.drawMoonInnerCurve(pathBuilder)
    pathBuilder.verticalTo(10.3f)
    pathBuilder.relativeCubicTo(0f, -1.18f, -0.62f, -2.21f, -1.57f, -2.78f)
    GlyphSegments.Companion.drawMoonNotchCurve(pathBuilder)
    GlyphSegments.Companion.drawNickMinute(pathBuilder)
    pathBuilder.relativeQuadTo(-0.07f, 0f, -0.18f, 0.06f, false)
    pathBuilder.relativeCubicTo(-0.25f, 0.13f, -0.57f, 0.45f, -0.77f, 0.9f)
    GlyphSegments.Companion.drawMoonTailCurve(pathBuilder)
    pathBuilder.relativeLineTo(-5.66f, 12.55f)
    GlyphSegments.Companion.drawTopBar4(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
