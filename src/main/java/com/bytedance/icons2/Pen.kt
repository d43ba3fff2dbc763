/*
 * Builds two paths: the inherited pathBuilder, made from one move and one helper, and a private
 * PathBuilder drawn afterwards with pathPaint. The first init opens the MethodCollector bracket
 * and the last init closes it after registering pathPaint. Declaration order puts the construction
 * of path between the two.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class Pen : PathDrawable() {
  init {
    MethodCollector.i(4239)
    // Document uses the same helper, but there it starts from a relative move; here it starts from
    // the absolute point (20.53, 26.35).
    pathBuilder.moveTo(20.53f, 26.35f)
    pathBuilder.drawGlyph6Point97()
    pathBuilder.fillType = Path.FillType.WINDING
  }

  private val pathPaint = Paint()
  private val path = PathBuilder().apply {
    // The corner cubics end at x = 6 and at the top edge y = 2, the same frame extents Document's
    // outer contour uses.
    moveTo(6.65f, 5.28f)
    cubicTo(6f, 6.56f, 6f, 8.24f, 6f, 11.6f)
    drawLongBar6()
    drawIconShape59()
    drawLowLine()
    drawClawCurve()
    drawPart17()
    drawPathStep10()
    cubicTo(37.44f, 2f, 35.76f, 2f, 32.4f, 2f)
    drawTopBar5()
    drawIconShape322()
    // An offset from the builder's current point after drawIconShape322.
    relativeMoveTo(19.96f, 6.75f)
    drawPart64()
    drawIconPath543()
    fillType = Path.FillType.WINDING
  }

  init {
    paints.add(pathPaint)
    MethodCollector.o(4239)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(4354)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, pathPaint)
    MethodCollector.o(4354)
  }
}
