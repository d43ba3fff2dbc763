/*
 * Appends one filled contour to the inherited pathBuilder once, mixing shared PathSegments pieces
 * with inline commands, and draws it with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BookmarkIcon27 : PathDrawable() {
  init {
    pathBuilder.apply {
      PathSegments.drawBookmarkCircle(this)
      // This offset is taken from wherever drawBookmarkCircle left the pen, so changing that
      // helper moves this point.
      relativeMoveTo(32.70f,2.12f)
      relativeLineTo(-9.29f,9.3f)
      PathSegments.drawCrossArcs(this)
      lineTo(22.0f,29.17f)
      // drawSegment34 is also used by PenToolIcon2, so an edit there changes both icons.
      PathSegments.drawSegment34(this)
      close()
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
