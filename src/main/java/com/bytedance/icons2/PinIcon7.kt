/*
 * Builds two outlines and draws them after drawScaled gets 48. pathBuilder comes from two inline
 * curves plus shared pieces and is drawn with the inherited paint. The path field is built almost
 * wholly from IconPathDrawer helpers and is painted on top with paint137.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PinIcon7 : PathDrawable() {
  private val path: PathBuilder

  private val paint137: Paint

  init {
    MethodCollector.i(2146)
    pathBuilder.moveTo(19.47f, 17.57f)
    pathBuilder.relativeCubicTo(0.52f, 0.0f, 0.93f, -0.41f, 0.93f, -0.93f)
    pathBuilder.relativeCubicTo(0.0f, -1.65f, 2.37f, -2.24f, 3.64f, -2.24f)
    // drawGlyph69 continues from (24.04, 14.4), where the two relative curves leave the pen: 19.47
    // + 0.93 + 3.64 = 24.04 and 17.57 - 0.93 - 2.24 = 14.4.
    IconPathDrawer.drawGlyph69(pathBuilder,true)
    pathBuilder.close()
    IconPathDrawer.drawGlyphPart30(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    paint137 = Paint()
    path = PathBuilder()
    IconPathDrawer.drawGlyph347(path)
    IconPathDrawer.drawCornerSweep(path)
    IconPathDrawer.drawIconPart732(path)
    IconPathDrawer.drawNotchedBox(path)
    path.horizontalTo(14.46f)
    // A radius-6 arc with chord (-4.67, 2.23), about 5.2 long, well within the 12-unit diameter.
    path.relativeArcTo(6.0f, 6.0f, 0.0f, false, false, -4.67f, 2.23f)
    path.lineTo(7.0f, 39.68f)
    IconPathDrawer.drawShape793(path)
    path.setFillType(Path.FillType.WINDING)
    paints.add(paint137)
    MethodCollector.o(2146)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2263)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, paint137)
    MethodCollector.o(2263)
  }
}
