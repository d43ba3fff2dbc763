/*
 * Draws an icon on a 48-unit grid from three filled paths built once in init. These are the
 * inherited pathBuilder with paint as a base, a white shape, and a green detail shape. drawContent
 * passes 48 to drawScaled and then draws base, white and green in that order, so green lies on
 * top. The base geometry comes entirely from six IconPathDrawer calls, and much of the green
 * geometry does too. Those helpers append to the builder they receive and are shared with other
 * icons such as IconProfile, so a change there reaches all of them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class IconLocation2 : PathDrawable() {
  private val whitePaint: Paint
  private val whitePath: PathBuilder
  private val greenPaint: Paint
  private val greenPath: PathBuilder
  init {
    MethodCollector.i(3422);
    // All six helpers write into the inherited pathBuilder in sequence. Their order is the order
    // the outline is traced in, so reordering them changes the shape.
    IconPathDrawer.drawRightSlash(pathBuilder)
    IconPathDrawer.drawGlyph175(pathBuilder)
    IconPathDrawer.drawIconPath273(pathBuilder)
    IconPathDrawer.traceIconPath44(pathBuilder)
    IconPathDrawer.drawDiamondTop2(pathBuilder)
    IconPathDrawer.drawFooterBar(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    paint.style = Paint.Style.FILL
    paint.color = -16332971
    whitePaint = Paint()
    whitePath = PathBuilder().apply {
      moveTo(39f, 22.57f)
      // This curve ends at (39 - 15, 22.57 - 12.17) = (24, 10.4), the top centre. The smooth curve
      // then reaches (9, 22.57), the mirror of the 39 start about x = 24.
      relativeCubicTo(0f, -6.7f, -6.73f, -12.17f, -15f, -12.17f)
      smoothCubicTo(9f, 15.86f, 9f, 22.57f, true)
      relativeCubicTo(0f, 6.02f, 5.34f, 11.06f, 12.54f, 12.01f)
      relativeCubicTo(0.5f, 0.1f, 1.16f, 0.33f, 1.33f, 0.74f)
      relativeCubicTo(0.15f, 0.38f, 0.1f, 0.98f, 0.04f, 1.36f)
      relativeLineTo(-0.2f, 1.28f)
      relativeCubicTo(-0.07f, 0.38f, -0.31f, 1.49f, 1.29f, 0.81f)
      relativeCubicTo(1.6f, -0.67f, 8.64f, -5.08f, 11.79f, -8.7f)
      relativeCubicTo(2.17f, -2.4f, 3.21f, -4.81f, 3.21f, -7.5f)
      close()
    }
    whitePath.setFillType(Path.FillType.WINDING)
    whitePaint.style = Paint.Style.FILL
    whitePaint.color = -1
    paints.add(whitePaint)
    greenPaint = Paint()
    greenPath = PathBuilder().apply {
      moveTo(20.95f, 19.33f)
      horizontalTo(19.9f)
      IconPathDrawer.appendFiveCurve(this)
      IconPathDrawer.drawGlyphAtA(this)
      // This moveTo starts a new contour without closing the previous one. For a filled path the
      // open contour is still filled as if closed, so no close() is needed for it.
      moveTo(28.2f, 19.33f)
      IconPathDrawer.drawLeftTick(this)
      IconPathDrawer.drawTinyDash(this)
      IconPathDrawer.drawDiagonalTo3x88(this)
      relativeLineTo(-3f, -4.05f)
      relativeArcTo(0.25f, 0.25f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.04f, -0.05f)
      relativeLineTo(-0.02f, -0.02f)
      relativeLineTo(-0.02f, -0.01f)
      IconPathDrawer.drawShapeRal(this)
      IconPathDrawer.drawNickMinuteTwo(this)
      IconPathDrawer.drawNudgeDots(this)
      IconPathDrawer.drawShape292(this)
      IconPathDrawer.drawNickSeven(this)
      IconPathDrawer.drawTinyDipOne(this)
      IconPathDrawer.drawLeftTick(this)
      IconPathDrawer.appendFiveCurve(this)
      IconPathDrawer.drawIconShape42(this)
      relativeLineTo(3f, 4.05f)
      relativeArcTo(0.29f, 0.29f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.07f, 0.07f)
      relativeLineTo(0.02f, 0.01f)
      relativeLineTo(0.02f, 0.01f)
      IconPathDrawer.appendTinyDot(this)
      IconPathDrawer.drawTinyDot4(this)
      IconPathDrawer.drawIconPath673(this)
      moveTo(18.42f, 24.81f)
      relativeHorizontalTo(-2.86f)
      IconPathDrawer.drawLowDip(this)
      IconPathDrawer.tinyCorner(this)
      IconPathDrawer.drawShortLeftBar(this)
      IconPathDrawer.drawTinyDash(this)
      IconPathDrawer.drawLineFu(this)
      IconPathDrawer.drawTinyDot5(this)
      IconPathDrawer.drawGlyphRW(this)
      relativeCubicTo(0.05f, 0.06f, 0.12f, 0.09f, 0.2f, 0.09f)
      IconPathDrawer.drawIconPath24(this)
      IconPathDrawer.drawIconPath402(this)
      close()
      // Another contour opens here in greenPath. All contours share greenPaint and the WINDING
      // rule, so where they overlap they only leave holes if their directions cancel.
      moveTo(34f, 20.97f)
      IconPathDrawer.drawTinyHook2(this)
      IconPathDrawer.drawShape11(this)
      relativeArcTo(0.29f, 0.29f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.2f, 0.08f)
      IconPathDrawer.drawShape862(this)
      relativeArcTo(0.29f, 0.29f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.08f, 0.2f)
      relativeVerticalTo(6.54f)
      relativeCubicTo(0f, 0.08f, 0.03f, 0.15f, 0.08f, 0.2f)
      relativeCubicTo(0.06f, 0.06f, 0.13f, 0.09f, 0.21f, 0.09f)
      IconPathDrawer.drawPathPart37(this)
      IconPathDrawer.drawNotchTail2(this)
      IconPathDrawer.drawCurveNotch(this)
      IconPathDrawer.drawTinyHook2(this)
      IconPathDrawer.drawCurveNotch(this)
      close()
    }
    greenPath.setFillType(Path.FillType.WINDING)
    greenPaint.style = Paint.Style.FILL
    // These green and base colour values equal IconProfile's greenPaint and bluePaint values, so
    // the two icons share their palette.
    greenPaint.color = -16729856
    paints.add(greenPaint)
    MethodCollector.o(3422);
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3531);
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(whitePath.path, whitePaint)
    canvas.drawPath(greenPath.path, greenPaint)
    MethodCollector.o(3531);
  }
}
