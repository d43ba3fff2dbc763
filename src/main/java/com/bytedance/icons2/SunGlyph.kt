/*
 * Builds a WINDING path once in init and fills it with the inherited paint on each draw. The first
 * contour runs from (30.05, 15.69) and has no explicit close() before the moveTo that starts the
 * second; a filled path treats such an open contour as closed. The second contour starts at (12.5,
 * 18.98) and is closed explicitly.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class SunGlyph: PathDrawable() {
  init {
    pathBuilder.moveTo(30.05f, 15.69f)
    GlyphSegments.Companion.drawSunOpeningCurve(pathBuilder)
    pathBuilder.relativeArcTo(5.62f, 5.62f, 0f, false, false, -2.71f, -4.8f)
    pathBuilder.relativeCubicTo(-1.58f, -0.96f, -3.37f, -0.03f, -4.11f, 1.66f)
    pathBuilder.lineTo(16f, 19.05f)
    GlyphSegments.Companion.drawLineLong22(pathBuilder)
    GlyphSegments.Companion.drawSmallCurve4(pathBuilder)
    pathBuilder.relativeHorizontalTo(21.16f)
    // From wherever drawSmallCurve4 and the 21.16-unit horizontal leave the pen, this arc steps
    // 3.73 right and 3.18 up.
    pathBuilder.relativeArcTo(3.73f, 3.73f, 0f, false, false, 3.73f, -3.18f)
    pathBuilder.relativeLineTo(2.57f, -17.88f)
    pathBuilder.relativeArcTo(3.76f, 3.76f, 0f, false, false, -3.73f, -4.3f)
    GlyphSegments.Companion.drawSunLowerCurve(pathBuilder)
    GlyphSegments.Companion.drawSunClosingSegment(pathBuilder)
    pathBuilder.moveTo(12.5f, 18.98f)
    GlyphSegments.Companion.drawCornerCurve(pathBuilder)
    pathBuilder.relativeVerticalTo(21.57f)
    GlyphSegments.Companion.drawSmileIcon(pathBuilder)
    GlyphSegments.Companion.drawSunSideCurve(pathBuilder)
    pathBuilder.relativeArcTo(4.2f, 4.2f, 0f, false, true, -4.2f, -3.7f)
    GlyphSegments.Companion.drawSunInnerEdge(pathBuilder)
    pathBuilder.relativeCubicTo(0.28f, -2.15f, 2.1f, -3.94f, 4.2f, -3.9f)
    GlyphSegments.Companion.drawArcSegment(pathBuilder)
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
