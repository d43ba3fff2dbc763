/*
 * Draws three paths, each with its own paint: pathBuilder with the inherited paint, fillPath with
 * fillPaint, then strokePath with strokePaint, each one over the last. Init blocks alternate with
 * the property declarations, so each paints.add runs just after its Paint exists and paints
 * receives fillPaint before strokePaint. The MethodCollector bracket opens in the first init and
 * closes in the last.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class Sparkle : PathDrawable() {
  init {
    MethodCollector.i(4243)
    pathBuilder.drawCompositeBlock()
    pathBuilder.fillType = Path.FillType.WINDING
  }

  private val fillPaint = Paint()
  private val fillPath = PathBuilder().apply {
    drawLetterGlyph()
    fillType = Path.FillType.WINDING
  }

  init {
    paints.add(fillPaint)
  }

  private val strokePaint = Paint()
  private val strokePath = PathBuilder().apply {
    // The outer contour comes back exactly to its start. For example, the crossbar goes from
    // (16.8, 32.82) 6.42 to the right to (23.22, 32.82), then 1.18 right and 3.48 down to (24.4,
    // 36.3), and the last cubic adds 1.14 and 0.81 to land on (25.54, 37.11).
    moveTo(25.54f, 37.11f)
    relativeHorizontalTo(1.64f)
    relativeArcTo(1.2f, 1.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.13f, -1.61f)
    // The right slope rises 15.27 over 5.68 and the left slope falls 15.26 over 5.7, so the two
    // sides nearly mirror each other.
    relativeLineTo(-5.68f, -15.27f)
    relativeArcTo(2.2f, 2.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.06f, -1.43f)
    relativeHorizontalTo(-1.12f)
    relativeArcTo(2.2f, 2.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.06f, 1.43f)
    relativeLineTo(-5.7f, 15.26f)
    relativeArcTo(1.2f, 1.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.13f, 1.62f)
    relativeHorizontalTo(1.69f)
    relativeCubicTo(0.51f, 0f, 0.97f, -0.33f, 1.14f, -0.82f)
    relativeLineTo(1.15f, -3.47f)
    relativeHorizontalTo(6.42f)
    relativeLineTo(1.18f, 3.48f)
    relativeCubicTo(0.17f, 0.49f, 0.63f, 0.81f, 1.14f, 0.81f)
    close()

    relativeMoveTo(-7.96f, -16.8f)
    relativeLineTo(0.01f, -0.05f)
    relativeLineTo(-0.01f, 0.04f)
    close()

    // The inner contour starts at an absolute point and returns to it: it goes to (20, 23.37) and
    // then steps +2, +5.9 back to (22, 29.27).
    moveTo(22f, 29.27f)
    drawInnerNotch()
    lineTo(20f, 23.37f)
    relativeLineTo(2f, 5.9f)
    close()

    fillType = Path.FillType.WINDING
  }

  init {
    paints.add(strokePaint)
    MethodCollector.o(4243)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(4360)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(fillPath.path, fillPaint)
    canvas.drawPath(strokePath.path, strokePaint)
    MethodCollector.o(4360)
  }
}
