/*
 * Draws a clipped icon from four paths built once in init: a clip region, a blue even-odd shape, a
 * white shape and a green detail shape. drawContent passes 48 to drawScaled, sets the clip, then
 * paints blue, white and green, so each later path covers the earlier ones inside the clip. The
 * clip and blue geometry come from the same helpers IconLink5 uses, and the green path reuses many
 * helpers from IconLocation2. Editing a shared IconPathDrawer helper therefore changes all of
 * those icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class IconProfile : PathDrawable() {
  private val clipPaint: Paint
  private val clipPath: PathBuilder
  private val bluePaint: Paint
  private val bluePath: PathBuilder
  private val whitePaint: Paint
  private val whitePath: PathBuilder
  private val greenPaint: Paint
  private val greenPath: PathBuilder
  init {
    MethodCollector.i(3420);
    clipPaint = Paint()
    clipPath = PathBuilder().apply {
      IconPathDrawer.drawPath10(this)
    }
    clipPath.setFillType(Path.FillType.WINDING)
    bluePaint = Paint()
    bluePath = PathBuilder().apply {
      IconPathDrawer.drawRingWithBar(this)
    }
    // EVEN_ODD turns overlaps between the contours from drawRingWithBar into holes. Under WINDING
    // they might fill instead, depending on each contour's direction.
    bluePath.setFillType(Path.FillType.EVEN_ODD)
    bluePaint.style = Paint.Style.FILL
    bluePaint.color = -16332971
    paints.add(bluePaint)
    whitePaint = Paint()
    whitePath = PathBuilder().apply {
      moveTo(39.42f, 22.51f)
      // The curve reaches the top centre (24, 10). The smooth curve then ends at (8.58, 22.51),
      // the mirror of the 39.42 start about x = 24, so the upper part of the white shape is
      // symmetric.
      cubicTo(39.42f, 15.61f, 32.5f, 10f, 24f, 10f)
      smoothCubicTo(8.58f, 15.61f, 8.58f, 22.51f, true)
      relativeCubicTo(0f, 6.19f, 5.49f, 11.37f, 12.9f, 12.35f)
      relativeCubicTo(0.5f, 0.1f, 1.18f, 0.33f, 1.35f, 0.76f)
      relativeCubicTo(0.16f, 0.4f, 0.1f, 1f, 0.05f, 1.4f)
      relativeLineTo(-0.22f, 1.32f)
      relativeCubicTo(-0.06f, 0.39f, -0.3f, 1.52f, 1.34f, 0.83f)
      relativeCubicTo(1.65f, -0.7f, 8.88f, -5.23f, 12.12f, -8.96f)
      // The relative end points from (8.58, 22.51) are (21.48, 34.86), (22.83, 35.62), (22.88,
      // 37.02), (22.66, 38.34), (24.00, 39.17), (36.12, 30.21) and (39.42, 22.51). The last is
      // exactly the moveTo point, so close() adds no visible edge.
      relativeCubicTo(2.23f, -2.45f, 3.3f, -4.93f, 3.3f, -7.7f)
      close()
    }
    whitePath.setFillType(Path.FillType.WINDING)
    whitePaint.style = Paint.Style.FILL
    whitePaint.color = -1
    paints.add(whitePaint)
    greenPaint = Paint()
    greenPath = PathBuilder().apply {
      moveTo(20.87f, 19.18f)
      IconPathDrawer.drawSmallStep(this)
      relativeCubicTo(0f, 0.16f, 0.13f, 0.3f, 0.3f, 0.3f)
      IconPathDrawer.drawTriangleTab(this)
      // This moveTo opens the next contour without a close() on the previous one. Filling treats
      // the open contour as closed, so it still fills.
      moveTo(28.31f, 19.18f)
      IconPathDrawer.drawDropletLine(this)
      IconPathDrawer.drawGlyph596(this)
      relativeLineTo(-3.08f, -4.17f)
      relativeArcTo(0.27f, 0.27f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.04f, -0.05f)
      IconPathDrawer.appendTinyDot2(this)
      relativeLineTo(-0.02f, -0.01f)
      relativeLineTo(-0.02f, -0.02f)
      IconPathDrawer.drawTinyEdge(this)
      IconPathDrawer.drawTinyEdge(this)
      IconPathDrawer.drawNickLeft(this)
      IconPathDrawer.drawShape436(this)
      IconPathDrawer.drawStepMinus(this)
      IconPathDrawer.drawSmallCurl(this)
      relativeCubicTo(0f, 0.16f, 0.14f, 0.3f, 0.3f, 0.3f)
      relativeHorizontalTo(1.09f)
      IconPathDrawer.drawDiagonalArc7(this)
      IconPathDrawer.drawGlyph344(this)
      relativeLineTo(3.08f, 4.17f)
      relativeArcTo(0.3f, 0.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.1f, 0.09f)
      IconPathDrawer.appendTinyDot(this)
      IconPathDrawer.drawShape544(this)
      IconPathDrawer.drawGlyphRU(this)
      IconPathDrawer.drawTinyDot4(this)
      IconPathDrawer.drawTriangleTab(this)
      moveTo(18.26f, 24.82f)
      IconPathDrawer.drawSegment50(this)
      IconPathDrawer.drawGlyph447(this)
      IconPathDrawer.drawSmallDiagonal(this)
      IconPathDrawer.drawSmallStep(this)
      IconPathDrawer.drawTinyDot5(this)
      IconPathDrawer.drawShape544(this)
      IconPathDrawer.drawGlyphRW(this)
      relativeArcTo(0.3f, 0.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.2f, 0.09f)
      IconPathDrawer.drawIconPart122(this)
      close()
      moveTo(34.29f, 20.86f)
      IconPathDrawer.drawTriangleTip2(this)
      relativeHorizontalTo(-4.33f)
      relativeArcTo(0.3f, 0.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.2f, 0.08f)
      IconPathDrawer.drawShape862(this)
      relativeArcTo(0.3f, 0.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.09f, 0.21f)
      IconPathDrawer.drawShape623(this)
      relativeArcTo(0.3f, 0.3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.3f, 0.3f)
      IconPathDrawer.drawIconPart122(this)
      IconPathDrawer.drawForkMark(this)
      IconPathDrawer.drawDiagonalArc7(this)
      verticalTo(22.3f)
      IconPathDrawer.drawShape425(this)
      close()
    }
    greenPath.setFillType(Path.FillType.WINDING)
    greenPaint.style = Paint.Style.FILL
    greenPaint.color = -16729856
    paints.add(greenPaint)
    MethodCollector.o(3420);
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3528);
    drawScaled(canvas, 48f)
    // The clip has to come before the three draws so they are all confined to clipPath. The clip
    // is taken in whatever transform drawScaled leaves, the same one the paths are drawn in.
    canvas.clipPath(clipPath.path)
    canvas.drawPath(bluePath.path, bluePaint)
    canvas.drawPath(whitePath.path, whitePaint)
    canvas.drawPath(greenPath.path, greenPaint)
    MethodCollector.o(3528);
  }
}
