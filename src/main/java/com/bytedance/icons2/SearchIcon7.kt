/*
 * Builds one even-odd path at construction: a large circular outline, partly from IconPathDrawer
 * helpers, plus a curved inner contour. On each draw it fills the path after drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

public class SearchIcon7 : PathDrawable() {
  init {
    pathBuilder.apply {
      moveTo(25.5f, 44.0f)
      // Radius 20.5 from (25.5, 44) to (5, 23.5) fits a circle centered at (25.5, 23.5).
      arcTo(20.5f, 20.5f, 0.0f, true, false, 5.0f, 23.5f)
      IconPathDrawer.drawGlyph204(this)
      IconPathDrawer.drawDiagCurve(this)
      IconPathDrawer.drawRightRun2(this)
      close()
      relativeMoveTo(-9.8f, -19.98f)
      relativeArcTo(0.58f, 0.58f, 0.0f, false, false, -0.88f, 0.0f)
      relativeLineTo(-1.33f, 1.63f)
      relativeCubicTo(-0.17f, 0.2f, -0.17f, 0.5f, 0.0f, 0.7f)
      relativeArcTo(16.03f, 16.03f, 0.0f, false, false, 4.88f, 3.87f)
      relativeCubicTo(1.94f, 0.98f, 4.01f, 1.48f, 6.1f, 1.48f)
      relativeCubicTo(2.1f, 0.0f, 4.17f, -0.5f, 6.1f, -1.48f)
      relativeCubicTo(1.81f, -0.91f, 3.47f, -2.23f, 4.88f, -3.87f)
      relativeCubicTo(0.18f, -0.2f, 0.18f, -0.5f, 0.0f, -0.7f)
      relativeLineTo(-1.32f, -1.62f)
      relativeArcTo(0.58f, 0.58f, 0.0f, false, false, -0.88f, -0.01f)
      relativeArcTo(13.03f, 13.03f, 0.0f, false, true, -3.78f, 2.93f)
      relativeCubicTo(-1.59f, 0.8f, -3.28f, 1.21f, -5.0f, 1.21f)
      relativeCubicTo(-1.7f, 0.0f, -3.4f, -0.4f, -4.99f, -1.2f)
      relativeCubicTo(-1.4f, -0.71f, -2.67f, -1.7f, -3.79f, -2.94f)
      // The inner contour's relative steps sum to within 0.01 of its start, giving a shape about
      // 19.75 wide and 7.7 deep. Even-odd fill leaves it empty where it overlaps the circle.
      close()
      setFillType(Path.FillType.EVEN_ODD)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)

    canvas.drawPath(pathBuilder.path, paint)
  }
}
