/*
 * Builds four outlines, each with its own paint, and paints them in a fixed order after drawScaled
 * gets 48. The constructor first fills the inherited pathBuilder. It then creates each Paint and
 * PathBuilder pair, fills that builder and adds the Paint to the inherited paints list. Several
 * pieces repeat 21 units apart: basePath and ringPath start at the same x with y 8.2 and 29.2, and
 * the two drawLeafOutline runs start at x 11.5 and 32.5. innerPath holds a rounded square with a
 * smaller square cut out of it by opposite winding.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GearIcon10 : PathDrawable() {
  private val basePath: PathBuilder

  private val basePaint: Paint

  private val ringPath: PathBuilder

  private val ringPaint: Paint

  /**
   * Holds the right-hand rounded square (x 25.5 to 43.5, y 4.5 to 22.5), its inner cutout and the
   * helper pieces that follow it.
   */
  private val innerPath: PathBuilder

  private val innerPaint: Paint

  init {
    // MethodCollector.i and MethodCollector.o bracket the constructor with the same id, so any
    // early exit added between them would leave the pair unmatched.
    MethodCollector.i(2191)
    // Starts 21 units left of ringPath's moveTo(32.5, 13.1), and both are followed by
    // drawLeafOutline.
    pathBuilder.moveTo(11.5f, 13.1f)
    IconPathDrawer.drawLeafOutline(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    basePaint = Paint()
    basePath = PathBuilder()
    basePath.moveTo(4.96f, 8.2f)
    IconPathDrawer.drawPathPart62(basePath)
    // The absolute arc ends at (4.96, 8.2), which is this subpath's moveTo point, so the close()
    // after it adds no visible segment.
    basePath.arcTo(6.0f, 6.0f, 0.0f, false, false, 4.96f, 8.2f)
    basePath.close()
    IconPathDrawer.drawGearRing(basePath)
    basePath.moveTo(11.6f, 33.05f)
    IconPathDrawer.drawThinCurve(basePath)
    IconPathDrawer.drawIcon182(basePath)
    IconPathDrawer.drawSmallSweep(basePath)
    IconPathDrawer.drawSideTrim(basePath)
    IconPathDrawer.drawLeftHook(basePath)
    IconPathDrawer.drawCurveSlantTail(basePath)
    basePath.close()
    basePath.setFillType(Path.FillType.WINDING)
    // Each extra Paint also goes into the inherited paints list, but drawContent reads the fields
    // directly, not the list.
    paints.add(basePaint)
    ringPaint = Paint()
    ringPath = PathBuilder()
    ringPath.moveTo(4.96f, 29.2f)
    IconPathDrawer.drawPathPart62(ringPath)
    // A radius-6 arc with chord (-3.24, 3.24), about 4.58 long, fits easily within the 12-unit
    // diameter.
    ringPath.relativeArcTo(6.0f, 6.0f, 0.0f, false, false, -3.24f, 3.24f)
    ringPath.close()
    IconPathDrawer.drawGearRing(ringPath)
    ringPath.moveTo(32.5f, 13.1f)
    IconPathDrawer.drawLeafOutline(ringPath)
    ringPath.setFillType(Path.FillType.WINDING)
    paints.add(ringPaint)
    innerPaint = Paint()
    innerPath = PathBuilder()
    innerPath.moveTo(25.5f, 13.5f)
    // Traced clockwise on screen from the middle of the left edge: (25.5, 13.5) to (25.96, 8.2),
    // an arc to (29.2, 4.96), on to (34.5, 4.5) and around, with the last cubic landing exactly
    // back on (25.5, 13.5).
    innerPath.relativeCubicTo(0.0f, -2.8f, 0.0f, -4.2f, 0.46f, -5.3f)
    // Corner arcs on the outer square use sweep true, and the cutout's corner arcs use false
    // because they turn the opposite way.
    innerPath.relativeArcTo(6.0f, 6.0f, 0.0f, false, true, 3.24f, -3.24f)
    innerPath.relativeCubicTo(1.1f, -0.46f, 2.5f, -0.46f, 5.3f, -0.46f)
    innerPath.relativeSmoothCubicTo(4.2f, 0.0f, 5.3f, 0.46f, true)
    innerPath.relativeArcTo(6.0f, 6.0f, 0.0f, false, true, 3.24f, 3.24f)
    innerPath.relativeCubicTo(0.46f, 1.1f, 0.46f, 2.5f, 0.46f, 5.3f)
    innerPath.relativeSmoothCubicTo(0.0f, 4.2f, -0.46f, 5.3f, true)
    innerPath.relativeArcTo(6.0f, 6.0f, 0.0f, false, true, -3.24f, 3.24f)
    innerPath.relativeCubicTo(-1.1f, 0.46f, -2.5f, 0.46f, -5.3f, 0.46f)
    innerPath.relativeSmoothCubicTo(-4.2f, 0.0f, -5.3f, -0.46f, true)
    innerPath.relativeArcTo(6.0f, 6.0f, 0.0f, false, true, -3.24f, -3.24f)
    innerPath.relativeCubicTo(-0.46f, -1.1f, -0.46f, -2.5f, -0.46f, -5.3f)
    innerPath.close()
    // The pen stands at (25.5, 13.5) either way, so this lands at (34.5, 18.5), five units below
    // the outer center (34.5, 13.5). The cutout is then traced counterclockwise, against the outer
    // square.
    innerPath.relativeMoveTo(9.0f, 5.0f)
    innerPath.relativeCubicTo(1.45f, 0.0f, 2.34f, 0.0f, 3.01f, -0.05f)
    innerPath.relativeCubicTo(0.57f, -0.04f, 0.74f, -0.1f, 0.76f, -0.1f)
    innerPath.relativeArcTo(2.0f, 2.0f, 0.0f, false, false, 1.08f, -1.08f)
    innerPath.relativeCubicTo(0.0f, -0.02f, 0.06f, -0.19f, 0.1f, -0.76f)
    innerPath.relativeCubicTo(0.05f, -0.67f, 0.05f, -1.56f, 0.05f, -3.0f)
    innerPath.relativeCubicTo(0.0f, -1.46f, 0.0f, -2.35f, -0.05f, -3.02f)
    innerPath.relativeCubicTo(-0.04f, -0.57f, -0.1f, -0.74f, -0.1f, -0.75f)
    innerPath.relativeArcTo(2.0f, 2.0f, 0.0f, false, false, -1.08f, -1.09f)
    innerPath.relativeCubicTo(-0.02f, 0.0f, -0.2f, -0.06f, -0.76f, -0.1f)
    innerPath.relativeCubicTo(-0.67f, -0.05f, -1.56f, -0.05f, -3.01f, -0.05f)
    innerPath.relativeCubicTo(-1.45f, 0.0f, -2.34f, 0.0f, -3.01f, 0.05f)
    innerPath.relativeCubicTo(-0.57f, 0.04f, -0.74f, 0.1f, -0.76f, 0.1f)
    innerPath.relativeArcTo(2.0f, 2.0f, 0.0f, false, false, -1.08f, 1.09f)
    innerPath.relativeCubicTo(0.0f, 0.01f, -0.06f, 0.18f, -0.1f, 0.75f)
    // The radius of 50.1 against a chord of about 3.01 keeps this edge almost straight.
    innerPath.relativeArcTo(50.1f, 50.1f, 0.0f, false, false, -0.05f, 3.01f)
    innerPath.relativeCubicTo(0.0f, 1.45f, 0.0f, 2.34f, 0.05f, 3.01f)
    innerPath.relativeCubicTo(0.04f, 0.57f, 0.1f, 0.74f, 0.1f, 0.76f)
    innerPath.relativeArcTo(2.0f, 2.0f, 0.0f, false, false, 1.08f, 1.08f)
    innerPath.relativeCubicTo(0.02f, 0.0f, 0.2f, 0.06f, 0.76f, 0.1f)
    innerPath.relativeCubicTo(0.67f, 0.05f, 1.56f, 0.05f, 3.01f, 0.05f)
    innerPath.close()
    // These helpers continue from wherever the cutout leaves the pen. drawIconPath324 and
    // drawStarBurst3 each appear more than once, so editing either one changes several places.
    IconPathDrawer.drawTaperedEdge(innerPath)
    IconPathDrawer.drawIconPath324(innerPath)
    IconPathDrawer.drawCurveBackPair(innerPath)
    IconPathDrawer.drawStarBurst3(innerPath)
    IconPathDrawer.drawCrossStroke(innerPath)
    IconPathDrawer.drawIconPath324(innerPath)
    IconPathDrawer.drawSegment59(innerPath)
    IconPathDrawer.drawStarBurst3(innerPath)
    IconPathDrawer.angleWedge(innerPath)
    IconPathDrawer.drawIconPath324(innerPath)
    // With WINDING, the cutout's opposite direction is what makes it a hole. If its direction were
    // reversed, the square would fill solid.
    innerPath.setFillType(Path.FillType.WINDING)
    paints.add(innerPaint)
    MethodCollector.o(2191)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2308)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(basePath.path, basePaint)
    canvas.drawPath(ringPath.path, ringPaint)
    // Paths are painted in call order, so innerPath lands over the earlier three wherever they
    // overlap.
    canvas.drawPath(innerPath.path, innerPaint)
    MethodCollector.o(2308)
  }
}
