/*
 * Builds two paths at construction: a main outline on the inherited pathBuilder, drawn with the
 * inherited paint, and a detail path on a private PathBuilder with its own Paint. The steps run in
 * declaration order: the first init opens the MethodCollector bracket and traces three contours,
 * then pathPaint and path are built, and the last init adds pathPaint to paints and closes the
 * bracket. drawContent passes 48 to drawScaled and draws the two paths in that order, the second
 * one on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class Flask : PathDrawable() {
  init {
    MethodCollector.i(4216)
    pathBuilder.run {
      // The contour starts at (1.9, 5) and closes through horizontalTo(1.9), so both ends share x
      // = 1.9.
      moveTo(1.9f, 5f)
      drawIconPath122()
      drawGlyphSE()
      relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.09f, 0f)
      drawShape39()
      // This edge runs 6.26 across and 24.13 down. The inner edge from (10.7, 6.87) to (16.95, 31)
      // runs 6.25 across and 24.13 down, so the two stay parallel and the band between them keeps
      // a constant width.
      relativeLineTo(6.26f, 24.13f)
      // The absolute endpoint pins the arc to (15.8, 35), whatever drift the relative steps before
      // it have built up.
      arcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 15.8f, 35f)
      drawGlyph24()
      relativeArcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.37f, -1.72f)
      relativeLineTo(5.18f, -15.73f)
      relativeArcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.38f, -3.28f)
      traceCrown()
      drawIconPath122()
      drawLineFour()
      drawTinyDot2()
      drawMidTick()
      // The inner edge runs horizontally at y = 31 from x = 37.04 back to 16.95, then slants up to
      // (10.7, 6.87), then takes a 2.5-radius arc to (8.27, 5).
      lineTo(37.04f, 31f)
      horizontalTo(16.95f)
      lineTo(10.7f, 6.87f)
      arcTo(2.5f, 2.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 8.27f, 5f)
      drawGlyph044()
      drawShortLip()
      horizontalTo(1.9f)
      close()

      // The two remaining contours start at absolute points, so they do not depend on where the
      // closed outline ended.
      moveTo(15.16f, 45f)
      appendOvalBow()

      moveTo(41.66f, 41.5f)
      drawSymmetricArc()

      fillType = Path.FillType.WINDING
    }
  }

  private val pathPaint = Paint()
  /**
   * The detail path, built separately and drawn afterwards with pathPaint.
   */
  private val path = PathBuilder().apply {
    moveTo(23.9f, 10.26f)
    relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.02f, 0.13f)
    drawDiagonalTo3x88()
    relativeHorizontalTo(-2.93f)
    drawShortLip()
    horizontalTo(17.9f)
    drawIconPath122()
    relativeHorizontalTo(0.41f)
    drawTinyDot2()
    drawShape403()
    drawIcon65()
    drawShape403()
    drawTinyDot2()
    drawLineFour()
    appendBracketUp()
    drawSegment50()
    relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.14f, 0f)
    drawSegment47()
    drawShape162()
    relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.01f, -0.09f)
    relativeVerticalTo(-0.42f)
    drawGlyph523()
    traceIconPath53()
    fillType = Path.FillType.WINDING
  }

  /**
   * Runs after pathPaint exists. This block adds it to paints and closes the bracket the first
   * init opened.
   */
  init {
    paints.add(pathPaint)
    MethodCollector.o(4216)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(4248)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, pathPaint)
    MethodCollector.o(4248)
  }
}
