/*
 * Builds one winding-fill contour at construction, partly via IconPathDrawer helpers, and fills it
 * with the inherited paint after drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

public class MapPinIcon3 : PathDrawable() {
  init {
    pathBuilder.apply {
      moveTo(27.82f, 42.45f)
      cubicTo(36.9f, 36.89f, 45.0f, 29.4f, 45.0f, 19.33f)
      cubicTo(45.0f, 10.09f, 35.6f, 2.6f, 24.0f, 2.6f)
      // The rounded top spans x 3 to 45 and peaks at y 2.6. The later segments and helpers run
      // back down before close() joins the start.
      smoothCubicTo(3.0f, 10.09f, 3.0f, 19.33f, isMoreThanCubic = true)
      relativeCubicTo(0.0f, 9.23f, 5.25f, 16.72f, 21.0f, 16.72f)
      IconPathDrawer.drawGlyph646(this)
      relativeArcTo(0.94f, 0.94f, 0.0f, false, false, 1.4f, 0.82f)
      relativeArcTo(87.89f, 87.89f, 0.0f, false, false, 2.36f, -1.39f)
      IconPathDrawer.drawPinTail(this)
      close()
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)

    canvas.drawPath(pathBuilder.path, paint)
  }
}
