/*
 * Draws a diamond and, below it, a V-shaped band, both symmetric about x = 24. The diamond goes in
 * the inherited pathBuilder and paint, and the band in the path field with paint138. drawContent
 * paints them in that order after drawScaled gets 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon27 : PathDrawable() {
  private val path: PathBuilder

  private val paint138: Paint

  init {
    MethodCollector.i(2198)
    // Diamond: its top edge runs from x 23.47 to 24.53, its side corners sit at x 6.34 and 41.66,
    // and its bottom edge is at y 30.48. Each corner is a radius-1 arc, and the last arc ends
    // exactly on this start point.
    pathBuilder.moveTo(23.47f, 7.15f)
    pathBuilder.lineTo(6.34f, 17.97f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.0f, 1.7f)
    pathBuilder.relativeLineTo(17.13f, 10.81f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 1.06f, 0.0f)
    pathBuilder.relativeLineTo(17.13f, -10.82f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.0f, -1.69f)
    pathBuilder.lineTo(24.53f, 7.15f)
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.06f, 0.0f)
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.WINDING)
    paint138 = Paint()
    path = PathBuilder()
    // The band runs from (5.48, 28.67) down to an outer tip at y 40.85, returns along an inner
    // edge whose tip is at y 36.15, and ends exactly on its start.
    path.moveTo(5.48f, 28.67f)
    path.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.33f, 1.38f)
    path.relativeLineTo(17.67f, 10.8f)
    path.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 1.04f, 0.0f)
    path.relativeLineTo(17.67f, -10.8f)
    path.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.33f, -1.38f)
    path.relativeLineTo(-1.04f, -1.7f)
    path.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.38f, -0.34f)
    path.relativeLineTo(-15.58f, 9.52f)
    // Sweep is true only here, because this inner corner of the V bends the opposite way from the
    // other corners.
    path.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -1.04f, 0.0f)
    path.lineTo(7.9f, 26.63f)
    path.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.38f, 0.33f)
    path.relativeLineTo(-1.04f, 1.71f)
    path.close()
    path.setFillType(Path.FillType.WINDING)
    paints.add(paint138)
    MethodCollector.o(2198)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2254)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, paint138)
    MethodCollector.o(2254)
  }
}
