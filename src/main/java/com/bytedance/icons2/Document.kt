/*
 * Draws two separately built paths: the inherited pathBuilder with the inherited paint, then a
 * private PathBuilder with its own Paint on top of it. Kotlin runs init blocks and property
 * initializers in declaration order. So the first init opens the MethodCollector bracket and fills
 * pathBuilder, then pathPaint and path are built, and the last init adds pathPaint to paints and
 * closes the bracket.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class Document : PathDrawable() {
  init {
    MethodCollector.i(4238)
    pathBuilder.run {
      moveTo(26.6f, 12.03f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.96f, 0.7f)
      drawIconPath543()
      relativeMoveTo(-6.07f, 14.32f)
      drawGlyph6Point97()
      fillType = Path.FillType.WINDING
    }
  }

  private val pathPaint = Paint()
  /**
   * The outer contour is a rounded frame. Its corner cubics put the left edge at x = 6, the top at
   * y = 2 and the right edge at x = 42, a span of 36 units.
   */
  private val path = PathBuilder().apply {
    moveTo(6f, 11.6f)
    drawLowerCorner()
    cubicTo(10.56f, 2f, 12.24f, 2f, 15.6f, 2f)
    drawLowLine()
    drawIconPath293()
    cubicTo(42f, 6.56f, 42f, 8.24f, 42f, 11.6f)
    drawLongBar6()
    drawShape712()
    drawShape822()
    drawIconShape022()
    cubicTo(6f, 41.44f, 6f, 39.76f, 6f, 36.4f)
    drawPart17()
    close()
    // The inner contour repeats the frame inset by 4 units: it starts at (15.6, 6) against the
    // outer (15.6, 2), and its left edge sits at x = 10 against 6. Its corners are rounded with
    // 5.11-radius arcs.
    moveTo(15.6f, 6f)
    drawShape266()
    drawNickTiny()
    drawHeartCurve()
    relativeArcTo(5.11f, 5.11f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.14f, 0.86f)
    cubicTo(10f, 8.78f, 10f, 9.85f, 10f, 11.6f)
    drawLongBar6()
    drawSlopeCurve()
    relativeArcTo(5.11f, 5.11f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.14f, 0.86f)
    drawShape3()
    drawLowLine()
    drawGlyph654()
    sideSlash()
    drawPart17()
    drawGlyph693()
    relativeArcTo(5.11f, 5.11f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.14f, -0.86f)
    verticalTo(7.1f)
    relativeArcTo(2f, 2f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.88f, -0.87f)
    drawPath42()
    cubicTo(35.22f, 6f, 34.15f, 6f, 32.4f, 6f)
    drawTopBar5()
    close()
    fillType = Path.FillType.WINDING
  }

  /**
   * This block has to follow pathPaint's declaration, because that initializer runs first in
   * declaration order.
   */
  init {
    paints.add(pathPaint)
    MethodCollector.o(4238)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(4339)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    // Drawn second, so it paints over the first path wherever the two overlap.
    canvas.drawPath(path.path, pathPaint)
    MethodCollector.o(4339)
  }
}
