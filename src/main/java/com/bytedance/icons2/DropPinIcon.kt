/*
 * Builds a pointed-top, round-bottomed outline with a second contour inside it. The EVEN_ODD fill
 * turns the inner contour into a hole, so only a rim and the area below the inner contour's wavy
 * lower edge stay filled. The result is drawn with the inherited paint after drawScaled(canvas,
 * 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class DropPinIcon : PathDrawable() {
  init {
    pathBuilder.apply {
      relativeMoveTo(23.95f,3.60f)
      relativeLineTo(-9.14f,8.99f)
      cubicTo(9.66f,17.64f,6.78f,22.24f,7.00f,28.52f)
      // The outer contour's widest points are (7.00, 28.52) and (40.88, 28.52) and its bottom is
      // (23.94, 44.28), so it is symmetric about x ≈ 23.94.
      relativeCubicTo(0.34f,9.33f,7.70f,15.76f,16.94f,15.76f)
      relativeCubicTo(9.25f,0f,16.60f,-6.43f,16.94f,-15.76f)
      relativeCubicTo(0.23f,-6.26f,-3.59f,-11.80f,-7.79f,-15.93f)
      relativeLineTo(-9.15f,-9.00f)
      close()
      moveTo(16.21f,14.00f)
      relativeLineTo(7.74f,-7.60f)
      lineTo(31.70f,14.00f)
      relativeCubicTo(4.08f,4.00f,7.40f,9.03f,7.20f,14.44f)
      relativeCubicTo(-0.03f,0.74f,-0.11f,1.47f,-0.24f,2.17f)
      // This curve and the next form the hole's lower edge, running from (38.66, 30.61) through
      // (24.27, 29.44) to (9.01, 28.35).
      relativeCubicTo(-6.0f,3.5f,-9.6f,2.75f,-14.39f,-1.17f)
      relativeCubicTo(-4.93f,-4.03f,-10.28f,-5.97f,-15.26f,-1.09f)
      relativeCubicTo(-0.17f,-5.42f,2.25f,-9.48f,7.20f,-14.35f)
      close()
      // EVEN_ODD makes the inner contour a hole whatever its direction; under WINDING the result
      // would depend on how the two contours are wound.
      setFillType(Path.FillType.EVEN_ODD)
    }
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
