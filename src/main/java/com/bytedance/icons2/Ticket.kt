/*
 * Builds one path of four contours: a rounded outer frame, two mirrored chevrons and a final inner
 * shape. drawContent passes 48 to drawScaled and draws the path with the inherited paint. The
 * chevrons are placed with relative moves, so their positions depend on where the contours before
 * them end.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class Ticket : PathDrawable() {
  init {
    MethodCollector.i(4251)
    pathBuilder.run {
      // The frame's top edge lies at y = 7, from x = 10.32 to 10.32 + 27.36 = 37.68, and its left
      // edge at x = 2, from y = 15.32 to 32.68.
      moveTo(37.68f, 7f)
      drawUpperRightCorner()
      drawShape373()
      drawPathPart13()
      traceNock()
      tracePetal()
      cubicTo(2f, 34.64f, 2f, 33.73f, 2f, 32.68f)
      verticalTo(15.32f)
      drawShape67()
      cubicTo(8.36f, 7f, 9.27f, 7f, 10.32f, 7f)
      relativeHorizontalTo(27.36f)
      close()

      // The frame ends back at (37.68, 7), so this move lands at (11.22, 16.9).
      relativeMoveTo(-26.46f, 9.9f)
      relativeArcTo(1.75f, 1.75f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.31f, 0.88f)
      relativeLineTo(-2.5f, 5.5f)
      relativeCubicTo(-0.21f, 0.46f, -0.21f, 0.98f, 0f, 1.44f)
      relativeLineTo(2.5f, 5.5f)
      relativeArcTo(1.75f, 1.75f, 0f, isMoreThanHalf = false, isPositiveArc = false, 3.18f, -1.44f)
      // The absolute tip (9.92, 24.0) fixes the chevron's point. The step after it reverses the
      // previous 2.17 / 4.78 step.
      lineTo(9.92f, 24.0f)
      relativeLineTo(2.17f, -4.78f)
      relativeCubicTo(0.4f, -0.88f, 0.01f, -1.91f, -0.87f, -2.31f)
      close()

      // The left chevron ends at about (11.22, 16.91), so this move lands at (36.78, 16.9).
      // Because 11.22 + 36.78 = 48, the two chevrons mirror about x = 24.
      relativeMoveTo(25.56f, 0f)
      relativeArcTo(1.75f, 1.75f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.87f, 2.32f)
      // The tip 38.08 mirrors the left chevron's 9.92, since 9.92 + 38.08 = 48.
      lineTo(38.08f, 24.0f)
      relativeLineTo(-2.17f, 4.78f)
      relativeArcTo(1.75f, 1.75f, 0f, isMoreThanHalf = true, isPositiveArc = false, 3.18f, 1.44f)
      relativeLineTo(2.5f, -5.5f)
      relativeCubicTo(0.21f, -0.46f, 0.21f, -0.98f, 0f, -1.44f)
      relativeLineTo(-2.5f, -5.5f)
      relativeArcTo(1.75f, 1.75f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.31f, -0.87f)
      close()

      // The final contour starts at an absolute point, so it does not depend on where the chevrons
      // end.
      moveTo(17.5f, 11f)
      appendRearSwoop()
      drawLineLong23()
      drawShape35()
      traceHinge()
      drawCurveTail15()
      relativeVerticalTo(-23f)
      drawDownStroke2()
      drawRiseThirteen()
      close()

      fillType = Path.FillType.WINDING
    }
    MethodCollector.o(4251)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(4364)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(4364)
  }
}
