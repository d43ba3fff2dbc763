/*
 * Traces a single closed contour once in init, starting at an absolute point and chaining
 * GlyphSegments helpers with local lines and arcs. Each time content is drawn, the contour is
 * filled with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class DiamondGlyph: PathDrawable() {
  init {
    pathBuilder.moveTo(42.85f, 6.53f)
    GlyphSegments.Companion.drawCheckStrokeCorner(pathBuilder)
    pathBuilder.lineTo(21.64f, 42.07f)
    pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -3.24f, 0.2f)
    pathBuilder.lineTo(5.1f, 26.13f)
    pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.14f, -1.41f)
    pathBuilder.relativeLineTo(1.54f, -1.27f)
    GlyphSegments.Companion.drawArrowHead5(pathBuilder)
    pathBuilder.lineTo(19.73f, 37.6f)
    pathBuilder.lineTo(39.77f, 5.78f)
    pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 1.38f, -0.31f)
    pathBuilder.relativeLineTo(1.7f, 1.06f)
    // The arc ends at (41.15, 5.47) and the line at (42.85, 6.53), which is exactly the starting
    // point, so close() adds no extra edge.
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
