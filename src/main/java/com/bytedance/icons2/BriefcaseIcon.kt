/*
 * Builds a single even-odd path at construction from explicit commands and IconPathDrawer helpers.
 * On each draw it calls drawScaled with 48 and fills the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

public class BriefcaseIcon : PathDrawable() {
  init {
    pathBuilder.apply {
      moveTo(9.88f, 9.24f)
      arcTo(3.0f, 3.0f, 0.0f, false, true, 12.78f, 7.0f)
      // Starting from (12.78, 7), this runs the top edge to x 45.05.
      relativeHorizontalTo(32.27f)
      IconPathDrawer.traceIconPath09(this)
      relativeLineTo(-4.8f, 22.81f)
      relativeArcTo(3.0f, 3.0f, 0.0f, false, true, -2.94f, 2.38f)
      horizontalTo(11.7f)
      relativeLineTo(-9.35f, 8.93f)
      relativeCubicTo(-0.58f, 0.56f, -1.53f, 0.0f, -1.32f, -0.78f)
      relativeLineTo(3.7f, -13.96f)
      lineTo(9.89f, 9.24f)
      close()
      // This starts a second contour relative to the current point; even-odd fill cuts it out
      // wherever it overlaps the first contour.
      relativeMoveTo(21.78f, 2.38f)
      relativeCubicTo(0.42f, -0.28f, 0.94f, 0.18f, 0.72f, 0.63f)
      relativeLineTo(-3.88f, 8.17f)
      relativeLineTo(3.26f, 1.8f)
      relativeArcTo(0.5f, 0.5f, 0.0f, false, true, 0.04f, 0.85f)
      relativeLineTo(-9.65f, 6.43f)
      relativeCubicTo(-0.43f, 0.3f, -0.96f, -0.19f, -0.72f, -0.64f)
      relativeLineTo(2.73f, -5.2f)
      relativeLineTo(-5.5f, -2.65f)
      IconPathDrawer.drawIconPath604(this)
      relativeLineTo(13.06f, -8.52f)
      close()
      setFillType(Path.FillType.EVEN_ODD)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)

    canvas.drawPath(pathBuilder.path, paint)
  }
}
