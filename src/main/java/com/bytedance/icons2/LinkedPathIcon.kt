/*
 * Builds two paths in the constructor and draws them in order. pathBuilder uses non-zero winding
 * and is drawn with the inherited paint; secondPath uses even-odd and is drawn with secondPaint,
 * which is also added to the inherited paints list. pathBuilder holds a subpath from (25.79,
 * 17.26), built mostly by IconPathDrawer helpers, and a second one from (22.32, 35.47); secondPath
 * traces a rounded triangle with a smaller triangle inside it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class LinkedPathIcon : PathDrawable() {
  private val secondPaint: Paint = Paint()

  private val secondPath: PathBuilder = PathBuilder()

  init {
    MethodCollector.i(3150)
    pathBuilder.apply {
      moveTo(25.79f, 17.26f)
      IconPathDrawer.drawDiagonalNub(this)
      horizontalTo(23.2f)
      IconPathDrawer.drawIconPath092(this)
      relativeVerticalTo(10.41f)
      IconPathDrawer.drawDiagonalCorner2(this)
      relativeHorizontalTo(1.59f)
      IconPathDrawer.drawShape2(this)
      IconPathDrawer.drawGlyph452(this)
      close()
      moveTo(22.32f, 35.47f)
      relativeCubicTo(0.44f, 0.45f, 1.0f, 0.67f, 1.68f, 0.67f)
      IconPathDrawer.drawGlyph63(this)
      setFillType(Path.FillType.WINDING)
    }
    secondPath.apply {
      // Same outer corners as EditIcon's outline, traced the other way round: (22.37, 4.35),
      // (25.63, 4.35), (29.54, 9.6), then a straight edge to (42.71, 32.4).
      moveTo(18.46f, 9.6f)
      relativeCubicTo(1.82f, -3.15f, 2.73f, -4.72f, 3.91f, -5.25f)
      relativeArcTo(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 3.26f, 0.0f)
      relativeCubicTo(1.18f, 0.53f, 2.1f, 2.1f, 3.91f, 5.25f)
      relativeLineTo(13.17f, 22.8f)
      relativeCubicTo(1.82f, 3.15f, 2.72f, 4.73f, 2.59f, 6.02f)
      relativeArcTo(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -1.63f, 2.82f)
      relativeCubicTo(-1.05f, 0.76f, -2.87f, 0.76f, -6.5f, 0.76f)
      IconPathDrawer.traceSpur(this)
      relativeCubicTo(-3.64f, 0.0f, -5.46f, 0.0f, -6.51f, -0.76f)
      relativeArcTo(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -1.63f, -2.82f)
      relativeCubicTo(-0.13f, -1.3f, 0.78f, -2.87f, 2.6f, -6.02f)
      // Absolute 18.45 against the start's 18.46 leaves a 0.01 gap, which close() joins.
      lineTo(18.45f, 9.6f)
      close()
      // From the outer start (18.46, 9.6) this lands at (26.08, 11.6), the first corner of the
      // inner triangle.
      relativeMoveTo(7.62f, 2.0f)
      relativeLineTo(13.16f, 22.8f)
      // A radius of 49 over a chord about 4 long bows the segment by roughly 0.04 units, so these
      // arcs are nearly straight.
      relativeArcTo(48.99f, 48.99f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.92f, 3.5f)
      relativeLineTo(-0.14f, 0.02f)
      relativeArcTo(49.0f, 49.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -3.86f, 0.08f)
      horizontalTo(10.84f)
      relativeArcTo(49.0f, 49.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -4.0f, -0.1f)
      relativeLineTo(0.06f, -0.12f)
      relativeCubicTo(0.34f, -0.74f, 0.9f, -1.74f, 1.86f, -3.38f)
      relativeLineTo(13.16f, -22.8f)
      // Absolute target (24, 8.2) is the inner apex on the centre line; the two short steps after
      // it bring the pen back to about (26.08, 11.61).
      arcTo(49.04f, 49.04f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 24.0f, 8.2f)
      relativeLineTo(0.08f, 0.1f)
      relativeArcTo(49.0f, 49.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.0f, 3.31f)
      close()
      // Even-odd makes the inner triangle a hole whatever its direction, so only the band between
      // the two triangles is filled.
      setFillType(Path.FillType.EVEN_ODD)
    }
    paints.add(secondPaint)
    MethodCollector.o(3150)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3169)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    // Drawn after pathBuilder, so secondPaint shows where the two overlap.
    canvas.drawPath(secondPath.path, secondPaint)
    MethodCollector.o(3169)
  }
}
