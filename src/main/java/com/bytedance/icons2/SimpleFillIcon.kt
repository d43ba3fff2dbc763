/*
 * Paints two layers in order: an outline on the inherited pathBuilder with the inherited paint,
 * then a second path with secondaryPaint. Both paths are built once in the constructor from
 * IconPathDrawer helpers, and only secondaryPaint is added to the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SimpleFillIcon : PathDrawable() {

  /**
   * A val with no initializer, so the constructor must assign it before drawContent reads it.
   */
  private val secondaryPaint: Paint
  private val path: PathBuilder

  init {
    MethodCollector.i(2681)
    pathBuilder.moveTo(17f, 15f)
    IconPathDrawer.drawDiagonalLong(pathBuilder)
    IconPathDrawer.drawGlyph12(pathBuilder)
    IconPathDrawer.drawIconPath23(pathBuilder)
    IconPathDrawer.drawShape535(pathBuilder)
    IconPathDrawer.drawSideNotch(pathBuilder)
    IconPathDrawer.drawSmallSquare(pathBuilder)
    IconPathDrawer.drawLowerCap(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)

    secondaryPaint = Paint()
    path = PathBuilder()
    IconPathDrawer.drawSplitPanel(path)
    IconPathDrawer.drawIconPath(path)
    IconPathDrawer.drawIconPath284(path)
    IconPathDrawer.drawInnerStroke(path)
    IconPathDrawer.drawElbow(path)
    IconPathDrawer.drawPanelEdge(path)
    IconPathDrawer.drawBracketShape(path)
    IconPathDrawer.drawIcon592(path)
    path.setFillType(Path.FillType.WINDING)
    paints.add(secondaryPaint)
    MethodCollector.o(2681)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2780)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    // Drawn last, so where the layers overlap this one shows.
    canvas.drawPath(path.path, secondaryPaint)
    MethodCollector.o(2780)
  }
}
