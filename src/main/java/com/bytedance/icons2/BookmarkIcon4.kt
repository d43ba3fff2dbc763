/*
 * Builds two paths in init and draws them one after the other: the inherited pathBuilder with the
 * inherited paint, then pathBuilder5 with paint36. Because pathBuilder5 is drawn second, it is
 * painted on top wherever the two overlap. Both use WINDING and are built only once, so
 * drawContent just replays them after drawScaled with 48f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BookmarkIcon4 : PathDrawable() {

  private val pathBuilder5: PathBuilder

  private val paint36: Paint

  init {
    // This contour is symmetric about x = 24. The curve goes from 36, 34.5 to 24, 24, and the
    // smooth step of -12 lands on 12, 34.5. The base then runs from 13.71 to 34.3, and the last
    // 1.71 step returns to about 36.
    pathBuilder.moveTo(36.0f, 34.5f)
    pathBuilder.cubicTo(36.0f, 28.7f, 30.63f, 24.0f, 24.0f, 24.0f)
    pathBuilder.relativeSmoothCubicTo(-12.0f, 4.7f, -12.0f, 10.5f, true)
    pathBuilder.relativeCubicTo(0.0f, 0.83f, 0.77f, 1.5f, 1.71f, 1.5f)
    pathBuilder.horizontalTo(34.3f)
    pathBuilder.relativeCubicTo(0.94f, 0.0f, 1.71f, -0.67f, 1.71f, -1.5f)
    pathBuilder.close()
    pathBuilder.moveTo(30.0f, 16.0f)
    IconPathDrawer.drawPill(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    paint36 = Paint()

    pathBuilder5 = PathBuilder()
    pathBuilder5.moveTo(32.0f, 8.5f)
    IconPathDrawer.drawIconShape352(pathBuilder5)
    IconPathDrawer.drawSmallArc7(pathBuilder5)
    IconPathDrawer.drawIconPart73(pathBuilder5)
    IconPathDrawer.drawTopArc(pathBuilder5)
    IconPathDrawer.drawDashStepF(pathBuilder5)
    IconPathDrawer.drawHalfCircleTab(pathBuilder5)
    pathBuilder5.moveTo(15.5f, 9.0f)
    IconPathDrawer.drawIcon472(pathBuilder5)
    IconPathDrawer.drawGlyph424(pathBuilder5)
    IconPathDrawer.drawIconPart73(pathBuilder5)
    IconPathDrawer.drawFlagBottom(pathBuilder5)
    pathBuilder5.close()
    pathBuilder5.moveTo(9.0f, 32.5f)
    IconPathDrawer.drawShape724(pathBuilder5)
    IconPathDrawer.drawCorner(pathBuilder5)
    IconPathDrawer.drawShape403(pathBuilder5)
    IconPathDrawer.drawIcon472(pathBuilder5)
    IconPathDrawer.drawShape172(pathBuilder5)
    IconPathDrawer.drawGlyph92(pathBuilder5)
    pathBuilder5.moveTo(32.5f, 39.0f)
    IconPathDrawer.drawIconPart49(pathBuilder5)
    IconPathDrawer.drawGlyph38(pathBuilder5)
    IconPathDrawer.drawDiagonalArc(pathBuilder5)
    IconPathDrawer.drawShape162(pathBuilder5)
    IconPathDrawer.drawShape724(pathBuilder5)
    IconPathDrawer.drawTinyCurve4(pathBuilder5)
    IconPathDrawer.drawDashStepF(pathBuilder5)
    pathBuilder5.close()
    pathBuilder5.setFillType(Path.FillType.WINDING)
    // Adding paint36 to the inherited paints list keeps it alongside the base paint, but only
    // pathBuilder5 is drawn with it.
    paints.add(paint36)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(pathBuilder5.path, paint36)
  }
}
