/*
 * Traces several closed contours into the inherited pathBuilder once, in init, and reuses the
 * finished path on every draw. Direct segment calls alternate with IconPathDrawer helpers that are
 * handed the same builder, so each relative command after a helper is measured from wherever that
 * helper leaves the current point. drawContent calls drawScaled with 48f and then draws the path
 * with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.icons.PathDrawable

class BellIcon3 : PathDrawable() {

  init {
    pathBuilder.moveTo(22.5f, 2.0f)
    IconPathDrawer.drawHalfArcLow(pathBuilder)
    IconPathDrawer.drawGlyph646(pathBuilder)
    IconPathDrawer.drawLeafStem(pathBuilder)
    IconPathDrawer.drawIconPart682(pathBuilder)
    IconPathDrawer.drawDiagonalCorner(pathBuilder)
    pathBuilder.close()
    // The points here mirror about x = 24. 9.1 pairs with 38.9, 7.21 (after the -1.89 arc step)
    // pairs with 40.79 (33.95 + 6.84), and 14.04 pairs with 33.95 (14.04 + 19.91).
    pathBuilder.moveTo(9.1f, 12.0f)
    pathBuilder.relativeArcTo(2.5f, 2.5f, 0.0f, false, false, -1.89f, 4.14f)
    pathBuilder.lineTo(14.04f, 24.0f)
    pathBuilder.relativeHorizontalTo(19.91f)
    pathBuilder.relativeLineTo(6.84f, -7.86f)
    pathBuilder.arcTo(2.5f, 2.5f, 0.0f, false, false, 38.9f, 12.0f)
    IconPathDrawer.drawIconShape26(pathBuilder)
    pathBuilder.close()
    pathBuilder.moveTo(16.0f, 43.5f)
    IconPathDrawer.drawGlyph425(pathBuilder)
    IconPathDrawer.traceLobe(pathBuilder)
    IconPathDrawer.drawVerticalStroke(pathBuilder)
    IconPathDrawer.drawShape410(pathBuilder)
    pathBuilder.close()
    pathBuilder.moveTo(11.64f, 5.19f)
    pathBuilder.relativeArcTo(0.5f, 0.5f, 0.0f, false, true, 0.12f, -0.7f)
    pathBuilder.relativeLineTo(2.46f, -1.72f)
    IconPathDrawer.drawShape102(pathBuilder)
    pathBuilder.relativeLineTo(3.72f, 5.32f)
    IconPathDrawer.drawSmallSideArc(pathBuilder)
    pathBuilder.relativeLineTo(-2.46f, 1.72f)
    IconPathDrawer.drawMiniCurve(pathBuilder)
    pathBuilder.lineTo(11.64f, 5.2f)
    pathBuilder.close()
    // Taken from 11.64, 5.2, where the previous contour ended, this offset lands on 33.78, 2.8.
    // That is the point the lineTo before close returns to, and 33.78 mirrors about x = 24 the
    // 14.22 that the previous contour reaches after its 0.12 and 2.46 steps.
    pathBuilder.relativeMoveTo(22.14f, -2.4f)
    pathBuilder.relativeArcTo(0.5f, 0.5f, 0.0f, false, false, -0.7f, 0.12f)
    pathBuilder.relativeLineTo(-3.73f, 5.32f)
    pathBuilder.relativeArcTo(0.5f, 0.5f, 0.0f, false, false, 0.13f, 0.7f)
    pathBuilder.relativeLineTo(2.45f, 1.72f)
    pathBuilder.relativeCubicTo(0.23f, 0.16f, 0.54f, 0.1f, 0.7f, -0.12f)
    pathBuilder.relativeLineTo(3.73f, -5.33f)
    pathBuilder.relativeArcTo(0.5f, 0.5f, 0.0f, false, false, -0.12f, -0.7f)
    pathBuilder.lineTo(33.78f, 2.8f)
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.WINDING)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
