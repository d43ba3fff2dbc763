/*
 * Builds one closed contour once, in init, from its own move, line and arc commands interleaved
 * with shared GlyphSegments pieces. Every draw then fills that contour with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class CheckGlyph2: PathDrawable() {

  init {
    pathBuilder.relativeMoveTo(19.71f, 36.03f)
    pathBuilder.relativeLineTo(19.73f, -30.5f)
    GlyphSegments.Companion.drawSwoosh(pathBuilder)
    pathBuilder.relativeLineTo(2.35f, 1.53f)
    GlyphSegments.Companion.drawCheckStrokeCorner(pathBuilder)
    pathBuilder.lineTo(22.01f, 41.3f)
    pathBuilder.relativeArcTo(2.4f, 2.4f, 0f, false, true, -3.83f, 0.28f)
    pathBuilder.lineTo(4.85f, 26.33f)
    GlyphSegments.Companion.drawCheckLeftCorner(pathBuilder)
    pathBuilder.relativeLineTo(2.1f, -1.85f)
    GlyphSegments.Companion.drawRightBump(pathBuilder)
    pathBuilder.lineTo(19.7f, 36.02f)
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    // drawScaled runs before drawPath with 48f, and every coordinate used in init lies inside 0 to
    // 48.
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }

}
