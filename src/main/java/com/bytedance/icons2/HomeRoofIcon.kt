/*
 * Appends one filled contour from shared PathSegments pieces and inline lines and draws it with
 * the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class HomeRoofIcon : PathDrawable() {
  init {
    pathBuilder.apply {
      moveTo(22.0f,37.17f)
      PathSegments.drawIcon292(this)
      // This is a vertical offset from wherever drawIcon292 ended, not an absolute y.
      relativeVerticalTo(32.17f)
      lineTo(37.88f,25.3f)
      PathSegments.drawGlyphCorner1(this)
      PathSegments.drawShape676(this)
      PathSegments.appendArcLeft(this)
      PathSegments.appendDiagonalNeg153(this)
      PathSegments.drawZigzagBase(this)
      // Ends exactly at the opening moveTo point, so close() adds no visible edge.
      lineTo(22.0f,37.17f)
      close()
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
