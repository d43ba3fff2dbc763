/*
 * Assembles an outline from shared GlyphSegments pieces joined by one local line, then fills it
 * with EVEN_ODD. Under that rule, any contour lying inside another is left unfilled whatever its
 * direction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class FrameGlyph: PathDrawable() {

  init {
    GlyphSegments.Companion.drawRoundSlot(pathBuilder)
    pathBuilder.lineTo(32.26f, 14f)
    GlyphSegments.Companion.drawFrameOutline(pathBuilder)
    pathBuilder.setFillType(Path.FillType.EVEN_ODD)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }

}
