/*
 * Draws a filled circle over the whole 48-unit square, then a white shape on top of it. The circle
 * is held in the inherited pathBuilder and paint. checkPath is filled with circlePaint, which the
 * last init sets to opaque white and adds to paints. drawContent scales with 48 and draws the
 * circle first, then checkPath.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class WhiteCheckIcon2 : PathDrawable() {
  init {
    MethodCollector.i(3373)
    pathBuilder.apply {
      // A radius of 24 about (24, 24) spans 0 to 48 on both axes, matching the 48 passed to
      // drawScaled.
      addCircle(24f, 24f, 24f, Path.Direction.CW)
    }
    paint.apply {
      style = Paint.Style.FILL
      setColor(0xFFFF4468.toInt())
    }
  }

  /**
   * This paint fills checkPath, while the circle uses the inherited paint.
   */
  private val circlePaint = Paint()

  private val checkPath = PathBuilder().apply {
    moveTo(37.1f, 16.63f)
    relativeCubicTo(-0.2f, -0.36f, -0.59f, -0.58f, -1f, -0.58f)
    IconPathDrawer.drawRiseTwentyThree(this)
    relativeArcTo(1.15f, 1.15f, 0f, false, false, -0.85f, 1.92f)
    relativeLineTo(6f, 6.6f)
    relativeCubicTo(0.32f, 0.35f, 0.82f, 0.47f, 1.26f, 0.3f)
    relativeLineTo(8.34f, -3.17f)
    relativeCubicTo(0.1f, -0.03f, 0.14f, -0.02f, 0.16f, -0.01f)
    relativeCubicTo(0.03f, 0.01f, 0.08f, 0.05f, 0.12f, 0.11f)
    relativeCubicTo(0.04f, 0.07f, 0.04f, 0.13f, 0.04f, 0.16f)
    relativeCubicTo(0f, 0.02f, -0.01f, 0.07f, -0.09f, 0.13f)
    relativeLineTo(-6.84f, 5.81f)
    relativeCubicTo(-0.36f, 0.3f, -0.5f, 0.78f, -0.36f, 1.22f)
    relativeLineTo(2.62f, 8.34f)
    // A 1.15-radius arc rounds this corner before the (11.5, -19.91) edge, which is about 23 units
    // long.
    relativeArcTo(1.15f, 1.15f, 0f, false, false, 2.1f, 0.23f)
    relativeLineTo(11.5f, -19.91f)
    relativeCubicTo(0.2f, -0.36f, 0.2f, -0.8f, 0f, -1.16f)
    close()
    setFillType(Path.FillType.WINDING)
  }

  init {
    circlePaint.apply {
      style = Paint.Style.FILL
      setColor(0xFFFFFFFF.toInt())
    }
    paints.add(circlePaint)
    MethodCollector.o(3373)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3400)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    // checkPath is drawn second, so it covers the circle where they overlap.
    canvas.drawPath(checkPath.path, circlePaint)
    MethodCollector.o(3400)
  }
}
