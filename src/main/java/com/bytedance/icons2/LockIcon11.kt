/*
 * Builds one winding-fill path at construction, partly via IconPathDrawer helpers: an outer
 * rounded outline plus an inner curved contour. On each draw it fills the path after drawScaled
 * with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

public class LockIcon11 : PathDrawable() {
  init {
    pathBuilder.apply {
      moveTo(39.75f, 8.0f)
      cubicTo(42.1f, 8.0f, 44.0f, 9.9f, 44.0f, 12.25f)
      // This is the right edge, from (44, 12.25) down to (44, 35.88). The next corner curve ends
      // at (39.75, 40.12), matching the 4.25-unit top corner.
      relativeVerticalTo(23.63f)
      relativeCubicTo(0.0f, 2.34f, -1.9f, 4.24f, -4.25f, 4.24f)
      IconPathDrawer.drawBarStub(this)
      relativeLineTo(-7.29f, 7.3f)
      arcTo(2.0f, 2.0f, 0.0f, false, true, 4.0f, 46.0f)
      verticalTo(12.25f)
      cubicTo(4.0f, 9.9f, 5.9f, 8.0f, 8.25f, 8.0f)
      relativeHorizontalTo(31.5f)
      close()
      relativeMoveTo(-8.93f, 16.52f)
      relativeArcTo(0.75f, 0.75f, 0.0f, false, false, -0.96f, 0.38f)
      relativeArcTo(5.0f, 5.0f, 0.0f, false, true, -0.07f, 0.13f)
      cubicTo(28.6f, 27.4f, 26.74f, 28.5f, 24.0f, 28.5f)
      relativeCubicTo(-2.73f, 0.0f, -4.58f, -1.09f, -5.78f, -3.46f)
      relativeArcTo(6.1f, 6.1f, 0.0f, false, true, -0.08f, -0.15f)
      relativeArcTo(0.75f, 0.75f, 0.0f, false, false, -0.96f, -0.37f)
      relativeLineTo(-2.34f, 0.95f)
      relativeLineTo(-0.04f, 0.02f)
      relativeArcTo(0.73f, 0.73f, 0.0f, false, false, -0.35f, 0.97f)
      relativeLineTo(0.15f, 0.3f)
      relativeCubicTo(1.88f, 3.76f, 5.1f, 5.74f, 9.4f, 5.74f)
      relativeCubicTo(4.4f, 0.0f, 7.68f, -2.08f, 9.54f, -6.03f)
      IconPathDrawer.drawTinyDipTwo(this)
      IconPathDrawer.drawIcon81(this)
      relativeArcTo(0.74f, 0.74f, 0.0f, false, false, -0.41f, -0.97f)
      relativeLineTo(-2.33f, -0.94f)
      close()
      // With winding fill, the inner contour shows as a hole only if it runs opposite to the
      // outline. Part of its direction comes from the helpers.
      setFillType(Path.FillType.WINDING)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)

    canvas.drawPath(pathBuilder.path, paint)
  }
}
