/*
 * Fills three paths in a 48-unit square, all with the opaque ARGB value 0xFF0072C6. The base shape
 * is held in the inherited pathBuilder and paint. bodyPath and accentPath each get their own
 * Paint, which the init after them sets to fill and adds to paints. drawContent scales with 48 and
 * draws the base, body, then accent. Each drawPath call is separate, so fill rules never combine
 * contours across paths.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TealBadgeIcon : PathDrawable() {
  init {
    MethodCollector.i(3375)
    pathBuilder.apply {
      moveTo(29.03f, 12.48f)
      IconPathDrawer.drawIconPath35(pathBuilder)
      relativeLineTo(2.77f, 1.73f)
      relativeCubicTo(0.07f, 0.02f, 0.23f, 0.02f, 0.3f, 0f)
      lineTo(44f, 14.09f)
      relativeCubicTo(0f, -0.94f, -0.89f, -1.61f, -1.39f, -1.61f)
      // The same drawCurveTo2903 piece is reused in bodyPath.
      IconPathDrawer.drawCurveTo2903(pathBuilder)
      close()
      setFillType(Path.FillType.WINDING)
    }
    paint.apply {
      style = Paint.Style.FILL
      setColor(0xFF0072C6.toInt())
    }
  }

  private val bodyPaint = Paint()

  private val bodyPath = PathBuilder().apply {
    // The contour opens with a relative move. verticalTo(23.22) below brings it back to that
    // height before close().
    relativeMoveTo(29.03f, 23.22f)
    relativeLineTo(2.53f, 1.72f)
    relativeCubicTo(0.35f, 0.26f, 0.78f, 0f, 0.78f, 0f)
    cubicTo(31.9f, 25.2f, 44f, 17.26f, 44f, 17.26f)
    relativeVerticalTo(14.38f)
    relativeCubicTo(0f, 1.56f, -1.01f, 2.22f, -2.15f, 2.22f)
    IconPathDrawer.drawCurveTo2903(this)
    verticalTo(23.22f)
    close()
    // This loop's offsets sum to zero. It runs (13.92, 20.82), (13.16, 23.98), (13.92, 27.15),
    // (15.91, 28.31), (17.92, 27.18), (18.67, 24.04), (17.94, 20.78) and back to (15.97, 19.62).
    // It spans x 13.16 to 18.67 and y 19.62 to 28.31.
    moveTo(15.97f, 19.62f)
    relativeCubicTo(-0.86f, 0f, -1.55f, 0.4f, -2.05f, 1.2f)
    relativeCubicTo(-0.5f, 0.8f, -0.76f, 1.85f, -0.76f, 3.16f)
    relativeCubicTo(0f, 1.34f, 0.25f, 2.4f, 0.76f, 3.17f)
    relativeCubicTo(0.5f, 0.77f, 1.17f, 1.16f, 1.99f, 1.16f)
    relativeArcTo(2.3f, 2.3f, 0f, false, false, 2.01f, -1.13f)
    relativeCubicTo(0.5f, -0.76f, 0.75f, -1.8f, 0.75f, -3.14f)
    relativeCubicTo(0f, -1.4f, -0.24f, -2.48f, -0.73f, -3.26f)
    relativeArcTo(2.22f, 2.22f, 0f, false, false, -1.97f, -1.16f)
    close()
    setFillType(Path.FillType.WINDING)
  }

  init {
    bodyPaint.apply {
      style = Paint.Style.FILL
      setColor(0xFF0072C6.toInt())
    }
    paints.add(bodyPaint)
  }

  private val accentPaint = Paint()

  private val accentPath = PathBuilder().apply {
    moveTo(4.0f, 8.5f)
    relativeVerticalTo(30.62f)
    lineTo(27.54f, 44f)
    IconPathDrawer.drawShapeRae(this)
    // An explicit line returns to (4, 8.5) before close(), so the closing edge has zero length.
    lineTo(4.0f, 8.5f)
    close()
    // This loop spans roughly x 10.58 to 21.24 and y 17 to 30.94, so it encloses the loop in
    // bodyPath. Because the accent is drawn later, it covers the body wherever the two overlap.
    moveTo(19.75f, 29f)
    relativeCubicTo(-0.99f, 1.3f, -2.29f, 1.94f, -3.89f, 1.94f)
    relativeArcTo(4.62f, 4.62f, 0f, false, true, -3.81f, -1.88f)
    relativeArcTo(7.74f, 7.74f, 0f, false, true, -1.47f, -4.9f)
    relativeCubicTo(0f, -2.14f, 0.5f, -3.86f, 1.5f, -5.17f)
    arcTo(4.74f, 4.74f, 0f, false, true, 16.03f, 17.0f)
    relativeCubicTo(1.55f, 0f, 2.8f, 0.63f, 3.77f, 1.9f)
    relativeCubicTo(0.96f, 1.25f, 1.44f, 2.9f, 1.44f, 4.97f)
    relativeCubicTo(0f, 2.12f, -0.5f, 3.82f, -1.5f, 5.12f)
    close()
    setFillType(Path.FillType.WINDING)
  }

  init {
    accentPaint.apply {
      style = Paint.Style.FILL
      setColor(0xFF0072C6.toInt())
    }
    paints.add(accentPaint)
    MethodCollector.o(3375)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3486)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(bodyPath.path, bodyPaint)
    canvas.drawPath(accentPath.path, accentPaint)
    MethodCollector.o(3486)
  }
}
