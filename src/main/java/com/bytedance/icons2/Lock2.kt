/*
 * Builds a main contour on the inherited pathBuilder and a second path on a private PathBuilder
 * with its own Paint. drawContent passes 48 to drawScaled and draws them in that order. The first
 * init opens the MethodCollector bracket and the last one closes it after registering strokePaint,
 * and declaration order guarantees that strokePaint and strokePath already exist by then.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class Lock2 : PathDrawable() {
  init {
    MethodCollector.i(4230)
    pathBuilder.run {
      moveTo(25f, 40.84f)
      // The large-arc flag sends this 16.84-radius arc the long way round from (25, 40.84) to
      // (8.52, 20.5).
      arcTo(16.84f, 16.84f, 0f, isMoreThanHalf = true, isPositiveArc = false, 8.52f, 20.5f)
      drawArcTinyC()
      drawSmallArcRight3()
      // This edge and the one two steps later both run 3.97 across, with rises of +4.9 and −4.9,
      // so together they form a symmetric point.
      relativeLineTo(-3.97f, 4.9f)
      drawGlyphPart13()
      relativeLineTo(-3.97f, -4.9f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.78f, -1.63f)
      relativeHorizontalTo(2.28f)
      relativeArcTo(20f, 20f, 0f, isMoreThanHalf = true, isPositiveArc = true, 4.56f, 16.58f)
      relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, -0.63f)
      relativeLineTo(1.37f, -1.7f)
      relativeCubicTo(0.2f, -0.25f, 0.6f, -0.25f, 0.8f, 0f)
      // Ends at (25, 40.85), 0.01 below the start, and close() joins that gap.
      arcTo(16.8f, 16.8f, 0f, false, false, 25f, 40.85f)
      close()
      fillType = Path.FillType.WINDING
    }
  }

  private val strokePaint = Paint()
  /**
   * A separate path drawn after the main one with strokePaint, so it paints over it.
   */
  private val strokePath = PathBuilder().apply {
    moveTo(33.5f, 27f)
    drawSmileIcon()
    drawGlyph444()
    drawShape323()
    drawSideTab2()
    drawDoubleBar2()
    drawShape105()
    fillType = Path.FillType.WINDING
  }

  init {
    paints.add(strokePaint)
    MethodCollector.o(4230)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(4341)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(strokePath.path, strokePaint)
    MethodCollector.o(4341)
  }
}
