/*
 * Builds one even-odd path at construction in a 48-unit box, partly from shared IconPathDrawer
 * helpers. On each draw it calls drawScaled with 48 and then fills that path with the inherited
 * paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

public class BellIcon10 : PathDrawable() {
  init {
    pathBuilder.apply {
      moveTo(28.0f, 35.0f)
      IconPathDrawer.drawRightLine(this)
      relativeArcTo(45.03f, 45.03f, 0.0f, false, false, 8.7f, -7.23f)
      cubicTo(40.07f, 30.0f, 42.0f, 25.96f, 42.0f, 21.5f)
      // This inner contour tops out at y 8 and has sides at x 42 and 6. The next contour repeats
      // it 4 units further out (y 4, x 46 and 2), so even-odd fill shows only the band between the
      // two.
      cubicTo(42.0f, 14.85f, 34.84f, 8.0f, 24.0f, 8.0f)
      smoothCubicTo(6.0f, 14.85f, 6.0f, 21.5f, isMoreThanCubic = true)
      relativeCubicTo(0.0f, 4.08f, 1.14f, 7.24f, 3.52f, 9.43f)
      cubicTo(11.96f, 33.17f, 16.32f, 35.0f, 24.0f, 35.0f)
      IconPathDrawer.drawGlyph675(this)
      relativeMoveTo(0.0f, 10.7f)
      relativeCubicTo(9.52f, -5.82f, 18.0f, -13.66f, 18.0f, -24.2f)
      cubicTo(46.0f, 11.84f, 36.15f, 4.0f, 24.0f, 4.0f)
      smoothCubicTo(2.0f, 11.84f, 2.0f, 21.5f, isMoreThanCubic = true)
      smoothCubicTo(7.5f, 39.0f, 24.0f, 39.0f, isMoreThanCubic = true)
      relativeVerticalTo(7.32f)
      relativeArcTo(0.99f, 0.99f, 0.0f, false, false, 1.47f, 0.86f)
      arcTo(93.58f, 93.58f, 0.0f, false, false, 28.0f, 45.7f)
      close()
      setFillType(Path.FillType.EVEN_ODD)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)

    canvas.drawPath(pathBuilder.path, paint)
  }
}
