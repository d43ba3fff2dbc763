/*
 * Builds two paths at construction and draws them in order: an even-odd outline, partly from
 * IconPathDrawer helpers, with the inherited paint, then a small closed shape with paint100. Both
 * are drawn after one drawScaled call with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class WalletIcon2 : PathDrawable() {
  /**
   * This is a separate paint for the second shape, registered in paints during init.
   */
  private val paint100 = Paint()

  private val path = PathBuilder()

  init {
    pathBuilder.apply {
      moveTo(6.5f, 39.02f)
      relativeCubicTo(-0.21f, 0.21f, -0.57f, 0.0f, -0.49f, -0.3f)
      relativeLineTo(2.83f, -10.67f)
      lineTo(13.2f, 11.5f)
      arcTo(2.0f, 2.0f, 0.0f, false, true, 15.14f, 10.0f)
      IconPathDrawer.drawGlyph41(this)
      relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.98f, 1.2f)
      relativeLineTo(-3.9f, 18.55f)
      relativeArcTo(2.0f, 2.0f, 0.0f, false, true, -1.96f, 1.59f)
      horizontalTo(14.55f)
      lineTo(6.5f, 39.02f)
      close()
      // This starts the outer contour at (16.15, 35.34). Its corners use radius 6 against 2, and
      // its top sits at y 6 against 10, so even-odd fill keeps a band about 4 units wide.
      relativeMoveTo(9.65f, -3.68f)
      lineTo(9.27f, 41.9f)
      relativeCubicTo(-3.14f, 3.0f, -8.24f, -0.01f, -7.13f, -4.2f)
      relativeLineTo(2.84f, -10.67f)
      IconPathDrawer.drawTinyDipOne(this)
      relativeLineTo(4.36f, -16.56f)
      arcTo(6.0f, 6.0f, 0.0f, false, true, 15.14f, 6.0f)
      IconPathDrawer.drawGlyph41(this)
      relativeArcTo(5.0f, 5.0f, 0.0f, false, true, 4.9f, 6.03f)
      relativeLineTo(-3.91f, 18.54f)
      relativeArcTo(6.0f, 6.0f, 0.0f, false, true, -5.87f, 4.77f)
      IconPathDrawer.drawIconPart16(this)
      close()
      setFillType(Path.FillType.EVEN_ODD)
    }
    path.apply {
      moveTo(30.72f, 12.04f)
      relativeCubicTo(0.42f, -0.28f, 0.94f, 0.18f, 0.73f, 0.63f)
      relativeLineTo(-3.58f, 7.53f)
      relativeLineTo(3.0f, 1.65f)
      relativeArcTo(0.5f, 0.5f, 0.0f, false, true, 0.03f, 0.86f)
      relativeLineTo(-8.86f, 5.9f)
      relativeCubicTo(-0.43f, 0.29f, -0.96f, -0.19f, -0.72f, -0.65f)
      relativeLineTo(2.5f, -4.74f)
      relativeLineTo(-5.1f, -2.45f)
      relativeArcTo(0.5f, 0.5f, 0.0f, false, true, -0.05f, -0.87f)
      relativeLineTo(12.05f, -7.86f)
      // The relative steps sum to zero, so the shape ends back at (30.72, 12.04), spanning about x
      // 18.7 to 31.5 and y 12 to 28.6.
      close()
      setFillType(Path.FillType.EVEN_ODD)
    }
    paints.add(paint100)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, paint100)
  }
}
