/*
 * Fills one shape inside a 48-unit square, cut to a clip outline. Kotlin runs the initializers in
 * declaration order. It builds the clip path from IconPathDrawer.drawPath10, then builds the drop
 * path from explicit segments, then styles and registers the drop paint. drawContent calls
 * drawScaled with 48, installs the clip on the canvas, and fills the drop path through it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedDropIcon : PathDrawable() {

  init {
    // Paired with MethodCollector.o(3403) in the last init block. Initializers and init blocks run
    // top to bottom, so the pair spans the whole construction.
    MethodCollector.i(3403)
  }

  private val clipPaint = Paint()

  /**
   * Built from the same IconPathDrawer.drawPath10 segments as the clip path in ClippedWaveIcon.
   */
  private val clipPath = PathBuilder().apply {
    IconPathDrawer.drawPath10(this)
    setFillType(Path.FillType.WINDING)
  }

  private val dropPaint = Paint()

  private val dropPath = PathBuilder().apply {
    moveTo(24.02f, 0.0f)
    // Starting from (24.02, 0), the offset (-8.76, 46.32) ends this arc at (15.26, 46.32). The
    // closing arcTo uses absolute coordinates and returns to (24.02, 0), so close() adds an edge
    // of zero length.
    relativeArcTo(23.99f, 23.99f, 0f, false, false, -8.76f, 46.32f)
    relativeCubicTo(-0.22f, -1.9f, -0.4f, -4.81f, 0.08f, -6.89f)
    relativeLineTo(2.8f, -11.92f)
    relativeSmoothCubicTo(-0.7f, -1.44f, -0.7f, -3.55f, false)
    relativeCubicTo(0f, -3.34f, 1.93f, -5.82f, 4.35f, -5.82f)
    relativeCubicTo(2.05f, 0f, 3.04f, 1.54f, 3.04f, 3.37f)
    relativeCubicTo(0f, 2.06f, -1.3f, 5.13f, -2f, 8f)
    relativeCubicTo(-0.57f, 2.38f, 1.21f, 4.34f, 3.56f, 4.34f)
    relativeCubicTo(4.27f, 0f, 7.55f, -4.5f, 7.55f, -10.98f)
    relativeCubicTo(0f, -5.74f, -4.13f, -9.75f, -10.04f, -9.75f)
    relativeCubicTo(-6.84f, 0f, -10.85f, 5.12f, -10.85f, 10.4f)
    relativeCubicTo(0f, 2.06f, 0.79f, 4.27f, 1.78f, 5.47f)
    relativeCubicTo(0.2f, 0.24f, 0.21f, 0.46f, 0.16f, 0.7f)
    relativeLineTo(-0.68f, 2.72f)
    relativeCubicTo(-0.1f, 0.43f, -0.35f, 0.53f, -0.8f, 0.31f)
    relativeCubicTo(-3.01f, -1.4f, -4.9f, -5.76f, -4.9f, -9.3f)
    relativeCubicTo(0f, -7.55f, 5.5f, -14.5f, 15.88f, -14.5f)
    relativeCubicTo(8.33f, 0f, 14.81f, 5.92f, 14.81f, 13.86f)
    relativeCubicTo(0f, 8.27f, -5.22f, 14.92f, -12.45f, 14.92f)
    relativeCubicTo(-2.43f, 0f, -4.73f, -1.27f, -5.5f, -2.77f)
    relativeLineTo(-1.5f, 5.7f)
    relativeCubicTo(-0.54f, 2.1f, -2f, 4.7f, -2.99f, 6.3f)
    arcTo(24f, 24f, 0f, true, false, 24.02f, 0f)
    close()
    setFillType(Path.FillType.WINDING)
  }

  /**
   * This block must follow the dropPaint declaration, because Kotlin rejects a use of a property
   * before its initializer has run.
   */
  init {
    dropPaint.apply {
      style = Paint.Style.FILL
      // Written this way, the ARGB literal exceeds the Int range, so it is a Long, and toInt()
      // keeps its low 32 bits. The leading FF means fully opaque.
      setColor(0xFFE60019.toInt())
    }
    paints.add(dropPaint)
    MethodCollector.o(3403)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3484)
    drawScaled(canvas, 48f)
    // The clip is set before the draw, so the fill is cut to the clip outline.
    canvas.clipPath(clipPath.path)
    canvas.drawPath(dropPath.path, dropPaint)
    MethodCollector.o(3484)
  }
}
