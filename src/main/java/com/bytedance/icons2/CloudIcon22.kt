/*
 * Builds a single winding-fill contour with no helper calls at construction, and fills it after
 * drawScaled with 48 on each draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

public class CloudIcon22 : PathDrawable() {
  init {
    pathBuilder.apply {
      moveTo(44.0f, 22.85f)
      relativeCubicTo(0.0f, 9.3f, -8.95f, 16.84f, -20.0f, 16.84f)
      relativeCubicTo(-1.34f, 0.0f, -2.65f, -0.1f, -3.91f, -0.32f)
      relativeCubicTo(-1.1f, -0.1f, -1.77f, 0.0f, -2.9f, 0.35f)
      relativeCubicTo(-0.43f, 0.14f, -0.92f, 0.4f, -1.48f, 0.71f)
      relativeCubicTo(-1.27f, 0.69f, -2.9f, 1.57f, -4.9f, 1.57f)
      relativeCubicTo(-0.03f, 0.0f, 0.1f, -0.13f, 0.31f, -0.34f)
      relativeCubicTo(0.72f, -0.73f, 2.43f, -2.44f, 2.43f, -3.81f)
      relativeVerticalTo(-0.64f)
      cubicTo(7.82f, 34.25f, 4.0f, 28.92f, 4.0f, 22.85f)
      cubicTo(4.0f, 13.55f, 12.95f, 6.0f, 24.0f, 6.0f)
      // This closes the loop: from (24, 6) the relative end (20, 16.85) lands on (44, 22.85), the
      // starting point, so close() adds no visible segment.
      relativeSmoothCubicTo(20.0f, 7.54f, 20.0f, 16.85f, isMoreThanCubic = true)
      close()
      // There is only one contour, so winding fill covers its whole interior.
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)

    canvas.drawPath(pathBuilder.path, paint)
  }
}
