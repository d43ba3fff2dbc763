/*
 * Draws two layers. The first is a frame outline, built from a start move, one line and a
 * GlyphSegments piece, filled WINDING with the inherited paint. The second is a separate EVEN_ODD
 * shape drawn on top with its own overlayPaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedFrameGlyph: PathDrawable() {

  private val overlayPaint = Paint()

  private val overlayPath = PathBuilder()

  init {
    pathBuilder.moveTo(34.4f, 15.33f)
    pathBuilder.lineTo(32.26f, 14f)
    GlyphSegments.Companion.drawFrameOutline(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    this.paints.add(overlayPaint)
    GlyphSegments.Companion.drawFrameInnerShape(overlayPath)
    overlayPath.setFillType(Path.FillType.EVEN_ODD)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    // Drawn second, so the overlay covers the base path wherever the two overlap.
    canvas.drawPath(overlayPath.path, overlayPaint)
  }
}
