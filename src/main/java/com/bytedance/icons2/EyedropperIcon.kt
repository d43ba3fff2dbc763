/*
 * Draws two filled paths, each with its own Paint: the inherited pathBuilder and paint pair first,
 * then an overlay built in overlayPathBuilder. The overlay is drawn second, so it lands on top
 * wherever the two overlap. Both paths are built once at construction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class EyedropperIcon : PathDrawable() {
  /**
   * A separate Paint object, so the overlay can be styled independently of the inherited paint. It
   * is added to the inherited paints list during init.
   */
  private val overlayPaint = Paint()
  private val overlayPathBuilder = PathBuilder()
  init {
    pathBuilder.apply {
      moveTo(31.30f,22.30f)
      // drawAngledTip is shared with FolderIcon10, which starts it from (37.30, 19.30) instead.
      PathSegments.drawAngledTip(this)
      lineTo(26.0f,26.16f)
      PathSegments.drawMinorDrop(this)
      relativeVerticalTo(8.17f)
      PathSegments.drawEyedropperBody(this)
      close()
      setFillType(Path.FillType.WINDING)
    }
    overlayPathBuilder.apply {
      PathSegments.drawLargeOutline(this)
      horizontalTo(12.48f)
      PathSegments.drawEyedropperBulb(this)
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
