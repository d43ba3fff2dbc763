/*
 * Builds two paths at construction and draws them in order: first an even-odd ring from
 * pathBuilder with the inherited paint, then a curved band from a second builder with paint99.
 * Both are drawn after one drawScaled call with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class PlugIcon : PathDrawable() {
  /**
   * This is the band's own paint, registered in paints during init.
   */
  private val paint99 = Paint()

  private val path = PathBuilder()

  init {
    pathBuilder.apply {
      moveTo(46.0f, 23.0f)
      // Radius 21 from (46, 23) to (25, 44) fits a circle about (25, 23). The contour from (25,
      // 40) uses radius 17 around it, so even-odd fill keeps a 4-unit ring.
      relativeArcTo(21.0f, 21.0f, 0.0f, false, true, -21.0f, 21.0f)
      IconPathDrawer.drawGlyph094(this)
      relativeCubicTo(-2.77f, 0.0f, -5.0f, -2.23f, -5.0f, -5.0f)
      IconPathDrawer.drawRowTwentyThree(this)
      relativeArcTo(21.0f, 21.0f, 0.0f, true, true, 42.0f, 0.0f)
      close()
      moveTo(25.0f, 40.0f)
      arcTo(17.0f, 17.0f, 0.0f, true, false, 8.0f, 23.0f)
      IconPathDrawer.drawLineLong16(this)
      relativeCubicTo(0.0f, 0.56f, 0.44f, 1.0f, 1.0f, 1.0f)
      IconPathDrawer.pinLoop(this)
      setFillType(Path.FillType.EVEN_ODD)
    }
    path.apply {
      moveTo(20.24f, 25.42f)
      relativeArcTo(10.28f, 10.28f, 0.0f, false, true, -2.92f, -2.24f)
      relativeArcTo(1.08f, 1.08f, 0.0f, false, false, -1.64f, 0.03f)
      relativeLineTo(-0.98f, 1.2f)
      relativeCubicTo(-0.31f, 0.38f, -0.32f, 0.95f, 0.02f, 1.34f)
      relativeCubicTo(1.2f, 1.38f, 2.6f, 2.49f, 4.15f, 3.27f)
      relativeCubicTo(1.67f, 0.84f, 3.46f, 1.28f, 5.28f, 1.28f)
      relativeCubicTo(1.82f, 0.0f, 3.62f, -0.44f, 5.29f, -1.28f)
      relativeArcTo(13.77f, 13.77f, 0.0f, false, false, 4.14f, -3.27f)
      relativeCubicTo(0.34f, -0.39f, 0.33f, -0.96f, 0.02f, -1.35f)
      relativeLineTo(-0.98f, -1.19f)
      relativeCubicTo(-0.43f, -0.52f, -1.2f, -0.5f, -1.63f, -0.03f)
      relativeCubicTo(-0.87f, 0.94f, -1.86f, 1.7f, -2.92f, 2.24f)
      relativeArcTo(8.65f, 8.65f, 0.0f, false, true, -3.92f, 0.95f)
      relativeArcTo(8.65f, 8.65f, 0.0f, false, true, -3.91f, -0.95f)
      // Traced from (20.24, 25.42), the relative steps return exactly there. The band spans
      // roughly x 14.7 to 33.6 and y 23.2 to 30.3.
      close()
      setFillType(Path.FillType.EVEN_ODD)
    }
    paints.add(paint99)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, paint99)
  }
}
