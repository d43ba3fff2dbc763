/*
 * Draws two filled paths: the main outline with the inherited paint, then an overlay from
 * overlayPathBuilder with overlayPaint. The overlay therefore covers the main shape where they
 * overlap. Both paths are built once during init.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PenToolIcon2 : PathDrawable() {
  private val overlayPaint = Paint()
  private val overlayPathBuilder = PathBuilder()
  init {
    pathBuilder.apply {
      moveTo(14.70f,23.30f)
      PathSegments.drawSmallArcSweep(this)
      lineTo(22.0f,29.16f)
      // Shared with BookmarkIcon27, which also reaches it right after a lineTo to x 22.0 (y 29.17
      // there, 29.16 here).
      PathSegments.drawSegment34(this)
      PathSegments.appendDiagonalTail(this)
      PathSegments.drawIconPath103(this)
      close()
      setFillType(Path.FillType.WINDING)
    }
    overlayPathBuilder.apply {
      PathSegments.drawDoubleRing2(this)
      setFillType(Path.FillType.WINDING)
    }
    paints.add(overlayPaint)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(overlayPathBuilder.path, overlayPaint)
  }
}
