/*
 * Builds one vector outline of three subpaths in the inherited rawPathBuilder and fills it with
 * the inherited paint after drawScaled. Inline relative commands and IconPathDrawer helpers append
 * to the same builder in call order, so each relative step depends on where the previous call left
 * the pen. The non-zero winding rule then decides which enclosed subpaths show as holes.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SinglePathIcon2 : PathDrawable() {

  init {
    rawPathBuilder.apply {
      moveTo(39.8f, 3.22f)
      // From (39.8, 3.22) the 4.7 arc ends at (37.41, 2.58) before the helper takes over.
      relativeArcTo(4.7f, 4.7f, 0f, false, false, -2.39f, -0.64f)
      IconPathDrawer.drawIcon14(this)
      relativeArcTo(4.7f, 4.7f, 0f, false, false, -2.64f, 0.81f)
      // l-.25.18
      relativeLineTo(-0.25f, 0.18f)
      relativeArcTo(4.9f, 4.9f, 0f, false, false, -1.5f, 2.15f)
      IconPathDrawer.drawCurveCorner(this)
      relativeCubicTo(-0.36f, 0.9f, -0.45f, 2.55f, -0.2f, 3.45f)
      relativeCubicTo(0.27f, 0.9f, 0.73f, 2.01f, 1.73f, 2.81f)
      relativeCubicTo(.84f, .67f, 2.26f, 1f, 3.16f, 1.03f)
      IconPathDrawer.drawArcThird(this)
      relativeCubicTo(.23f, -.01f, .45f, -.03f, .67f, -.06f)
      relativeLineTo(.37f, -.07f)
      relativeCubicTo(.98f, -.22f, 1.9f, -0.7f, 2.64f, -1.4f)
      relativeCubicTo(.24f, -.22f, .59f, -.36f, .96f, -.36f)
      // As a smooth cubic, its first control point is not passed here; only the second control
      // point (.72, .14) and the end (.96, .37) are.
      relativeSmoothCubicTo(.72f, .14f, .96f, .37f, true)
      relativeLineTo(.26f, .22f,)
      // The two 5.85-radius arcs, each followed by a short line and a small 1.45 or 1.42 arc,
      // repeat the same step pattern along this edge.
      relativeArcTo(5.85f, 5.85f, 0f, false, false, 7.58f, -0.2f)
      relativeLineTo(.14f, -.11f,)
      relativeArcTo(1.45f, 1.45f, 0f, false, true, 1.86f, 0.1f)
      relativeLineTo(.26f, .21f)
      relativeArcTo(5.85f, 5.85f, 0f, false, false, 7.57f, -0.2f)
      IconPathDrawer.drawGlyph872(this)
      // a1.42 1.42 0 0 1 1.8.1
      relativeArcTo(1.42f, 1.42f, 0f, false, true, 1.8f, 0.1f)
      // a5.64 5.64 0 0 0 2.96 1.46
      relativeArcTo(5.64f, 5.64f, 0f, false, false, 2.96f, 1.46f)
      relativeLineTo(0.37f, 0.04f)
      // a6.43 6.43 0 0 0 4.15-1.06
      relativeArcTo(6.43f, 6.43f, 0f, false, false, 4.15f, -1.06f)
      // a4.53 4.53 0 0 0 1.84-2.7
      relativeArcTo(4.53f, 4.53f, 0f, false, false, 1.84f, -2.7f)
      relativeArcTo(5.23f, 5.23f, 0f, false, false, -0.14f, -3.4f)
      // This absolute lineTo re-anchors the pen at (41.8, 5.7), so drift from the relative steps
      // before it does not carry into the final arc and close().
      lineTo(41.8f, 5.7f)
      relativeArcTo(5.41f, 5.41f, 0f, false, false, -1.74f, -2.3f)
      // l-.27-.18
      relativeLineTo(-.27f, -.18f)
      close()
      // The second subpath starts at a fixed absolute point, independent of where the first
      // subpath ended.
      moveTo(24.67f, 18.66f)
      IconPathDrawer.drawDiagonalBlock(this)
      IconPathDrawer.drawTinyCurveRun(this)
      IconPathDrawer.drawSlopeMark(this)
      relativeArcTo(8.39f, 8.39f, 0f, false, false, 2.62f, -0.52f)
      IconPathDrawer.drawShape83(this)
      IconPathDrawer.drawSideSegment(this)
      // horizontalTo fixes x at 10.06 and keeps y. The 4.06 arc that follows steps by (-4.07,
      // -4.07), so it is roughly a quarter circle, since the offset about equals the radius on
      // both axes.
      horizontalTo(10.06f)
      relativeArcTo(4.06f, 4.06f, 0f, false, true, -4.07f, -4.07f)
      IconPathDrawer.drawCornerSegment(this)
      relativeArcTo(.72f, .72f, 0f, false, true, .9f, -.69f)
      relativeLineTo(.1f, .03f)
      relativeLineTo(.21f, .1f)
      relativeCubicTo(.44f, .19f, .74f, .31f, 1.47f, .38f)
      IconPathDrawer.drawMidSegment(this)
      relativeCubicTo(0.98f, -0.22f, 1.9f, -0.7f, 2.64f, -1.4f)
      relativeCubicTo(.24f, -.23f, .59f, -.37f, .96f, -.37f)
      relativeCubicTo(.3f, 0f, .6f, .1f, .83f, .27f)
      IconPathDrawer.drawJoinSegment(this)
      relativeCubicTo(.24f, -.17f, .54f, -.28f, .87f, -.28f)
      relativeCubicTo(.33f, 0f, .63f, .1f, .87f, .28f)
      close()
      // m8.74 9.18
      relativeMoveTo(8.74f, 9.18f)
      IconPathDrawer.drawPath87(this)
      relativeLineTo(-0.84f, -0.84f)
      IconPathDrawer.drawIcon79(this)
      // The straight runs here are 45-degree diagonals of equal x and y size: 8.3 down-left, 3.31
      // up-left, 4.44 down-right and 9.44 up-right. A 2.1-radius arc bridges the 2.96 span between
      // the last two.
      relativeLineTo(-8.3f, 8.3f)
      IconPathDrawer.drawIconPath762(this)
      relativeLineTo(-3.31f, -3.3f)
      IconPathDrawer.drawIcon79(this)
      relativeLineTo(-0.84f, 0.84f)
      IconPathDrawer.drawMinorDrop(this)
      relativeLineTo(4.44f, 4.44f)
      relativeArcTo(2.1f, 2.1f, 0f, false, false, 2.96f, 0.0f)
      relativeLineTo(9.44f, -9.44f)
      close()
      fillType = Path.FillType.WINDING
    }
  }

  /**
   * drawScaled runs before drawPath, so the path is drawn with whatever canvas setup it applies.
   */
  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(rawPathBuilder.path, paint)
  }
}
