/*
 * Appends a single filled contour, built mostly from shared PathSegments pieces, and draws it with
 * the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CalendarIcon11 : PathDrawable() {
  init {
    pathBuilder.apply {
      relativeMoveTo(26.50f,35.96f)
      relativeLineTo(11.03f,-11.02f)
      PathSegments.drawLoopTriple(this)
      // drawShape676 and, below, appendDiagonalNeg153 are also used by HomeRoofIcon, so edits to
      // them change both icons.
      PathSegments.drawShape676(this)
      PathSegments.drawSmallSemicircle(this)
      PathSegments.appendDiagonalNeg153(this)
      PathSegments.drawLowCurve(this)
      PathSegments.drawPart24(this)
      PathSegments.drawIconPath147(this)
      // Shares y 35.96 with the opening relativeMoveTo offset and sits 5 units to its left in x.
      lineTo(21.50f,35.96f)
      PathSegments.drawShape673(this)
      relativeVerticalTo(30.96f)
      close()
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
