/*
 * Builds four outlines and paints them in a fixed order after drawScaled gets 48. pathBuilder is
 * drawn with the inherited paint, and basePath, ringPath and innerPath each use the Paint created
 * beside it. The constructor fills each builder in turn, mixing inline segments with shared
 * IconPathDrawer pieces. Several pieces recur 21 units apart, such as the curve starting at y 7.35
 * in basePath and y 28.35 in ringPath. innerPath holds a rounded square with a smaller one cut out
 * by opposite winding.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsIcon22 : PathDrawable() {
  /**
   * Starts at (4.62, 7.35), and ringPath repeats its leading inline curves 21 units lower.
   */
  private val basePath: PathBuilder

  private val basePaint: Paint

  private val ringPath: PathBuilder

  private val ringPaint: Paint

  /**
   * Holds the 19-unit rounded square spanning x 25 to 44 and y 4 to 23, its inner cutout, and the
   * helper pieces after it.
   */
  private val innerPath: PathBuilder

  private val innerPaint: Paint

  init {
    MethodCollector.i(2145)
    // Uses the same drawGlyph713 start as ringPath, shifted 21 units left: 11.0 against 32.0, both
    // at y 12.6.
    pathBuilder.moveTo(11.0f, 12.6f)
    IconPathDrawer.drawGlyph713(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    basePaint = Paint()
    basePath = PathBuilder()
    basePath.moveTo(4.62f, 7.35f)
    // The control points are absolute, so the curve bows out to x = 4.0 and ends at (4.0, 13.5),
    // 6.15 below its start.
    basePath.cubicTo(4.0f, 8.6f, 4.0f, 10.24f, 4.0f, 13.5f)
    IconPathDrawer.drawIconPath21(basePath)
    basePath.cubicTo(18.4f, 4.0f, 16.77f, 4.0f, 13.5f, 4.0f)
    IconPathDrawer.drawHeartOutline(basePath)
    basePath.moveTo(11.1f, 32.55f)
    IconPathDrawer.drawThinCurve(basePath)
    IconPathDrawer.drawDotCluster(basePath)
    IconPathDrawer.drawShape71(basePath)
    IconPathDrawer.drawSideTrim(basePath)
    IconPathDrawer.drawStepDown2(basePath)
    IconPathDrawer.drawWaveShort(basePath)
    IconPathDrawer.drawGlyphLeftTurn(basePath)
    IconPathDrawer.drawGlyph136(basePath)
    basePath.setFillType(Path.FillType.WINDING)
    paints.add(basePaint)
    ringPaint = Paint()
    ringPath = PathBuilder()
    ringPath.moveTo(4.62f, 28.35f)
    // Same curve as in basePath moved down 21: 7.35 + 21 = 28.35 and 13.5 + 21 = 34.5.
    ringPath.cubicTo(4.0f, 29.6f, 4.0f, 31.23f, 4.0f, 34.5f)
    IconPathDrawer.drawIconPath21(ringPath)
    ringPath.cubicTo(18.4f, 25.0f, 16.77f, 25.0f, 13.5f, 25.0f)
    IconPathDrawer.drawHeartOutline(ringPath)
    // This moveTo is absolute, so this contour's start does not depend on where drawHeartOutline
    // leaves the pen.
    ringPath.moveTo(8.68f, 30.3f)
    IconPathDrawer.drawTickClose(ringPath)
    ringPath.moveTo(32.0f, 12.6f)
    IconPathDrawer.drawGlyph713(ringPath)
    ringPath.setFillType(Path.FillType.WINDING)
    paints.add(ringPaint)
    innerPaint = Paint()
    innerPath = PathBuilder()
    innerPath.moveTo(25.0f, 13.5f)
    // The outer square is traced clockwise on screen: from (25, 13.5) up to (25.62, 7.35), an arc
    // to (28.35, 4.62), across the top to (34.5, 4.0), and around back to (25, 13.5) through the
    // final absolute cubicTo.
    innerPath.relativeCubicTo(0.0f, -3.27f, 0.0f, -4.9f, 0.62f, -6.15f)
    innerPath.relativeArcTo(6.0f, 6.0f, 0.0f, false, true, 2.73f, -2.73f)
    innerPath.cubicTo(29.6f, 4.0f, 31.23f, 4.0f, 34.5f, 4.0f)
    innerPath.relativeCubicTo(3.27f, 0.0f, 4.9f, 0.0f, 6.15f, 0.62f)
    innerPath.relativeArcTo(6.0f, 6.0f, 0.0f, false, true, 2.73f, 2.73f)
    innerPath.cubicTo(44.0f, 8.6f, 44.0f, 10.24f, 44.0f, 13.5f)
    innerPath.relativeCubicTo(0.0f, 3.27f, 0.0f, 4.9f, -0.62f, 6.15f)
    innerPath.relativeArcTo(6.0f, 6.0f, 0.0f, false, true, -2.73f, 2.73f)
    innerPath.relativeCubicTo(-1.25f, 0.62f, -2.88f, 0.62f, -6.15f, 0.62f)
    innerPath.relativeCubicTo(-3.27f, 0.0f, -4.9f, 0.0f, -6.15f, -0.62f)
    innerPath.relativeArcTo(6.0f, 6.0f, 0.0f, false, true, -2.73f, -2.73f)
    innerPath.cubicTo(25.0f, 18.4f, 25.0f, 16.77f, 25.0f, 13.5f)
    innerPath.close()
    // Lands at (34.5, 18.5), five units below the outer center (34.5, 13.5). The cutout then runs
    // counterclockwise, against the outer square.
    innerPath.relativeMoveTo(9.5f, 5.0f)
    innerPath.relativeCubicTo(1.7f, 0.0f, 2.72f, 0.0f, 3.47f, -0.06f)
    innerPath.relativeCubicTo(0.47f, -0.04f, 0.66f, -0.09f, 0.71f, -0.1f)
    innerPath.relativeCubicTo(0.28f, -0.15f, 0.51f, -0.38f, 0.66f, -0.66f)
    innerPath.relativeCubicTo(0.01f, -0.05f, 0.06f, -0.24f, 0.1f, -0.7f)
    innerPath.relativeCubicTo(0.06f, -0.76f, 0.06f, -1.77f, 0.06f, -3.48f)
    innerPath.relativeCubicTo(0.0f, -1.7f, 0.0f, -2.72f, -0.06f, -3.47f)
    // Three small arcs round this corner, where the corner before it used a single cubic. Their
    // radii of 3.77, 1.5 and 3.78 each exceed half their chords, which are about 0.72, 0.93 and
    // 0.71 long.
    innerPath.relativeArcTo(3.77f, 3.77f, 0.0f, false, false, -0.1f, -0.71f)
    innerPath.relativeArcTo(1.5f, 1.5f, 0.0f, false, false, -0.66f, -0.66f)
    innerPath.relativeArcTo(3.78f, 3.78f, 0.0f, false, false, -0.7f, -0.1f)
    innerPath.relativeCubicTo(-0.76f, -0.06f, -1.77f, -0.06f, -3.48f, -0.06f)
    innerPath.relativeCubicTo(-1.7f, 0.0f, -2.72f, 0.0f, -3.47f, 0.06f)
    innerPath.relativeCubicTo(-0.47f, 0.04f, -0.66f, 0.09f, -0.71f, 0.1f)
    // drawTinyBow starts where these relative curves leave the pen, so changing any earlier delta
    // moves its output and every relative step after it.
    IconPathDrawer.drawTinyBow(innerPath)
    innerPath.relativeCubicTo(-0.01f, 0.05f, -0.06f, 0.25f, -0.1f, 0.7f)
    innerPath.relativeCubicTo(-0.06f, 0.76f, -0.06f, 1.78f, -0.06f, 3.48f)
    innerPath.relativeSmoothCubicTo(0.0f, 2.72f, 0.06f, 3.48f, true)
    innerPath.relativeCubicTo(0.04f, 0.46f, 0.09f, 0.65f, 0.1f, 0.7f)
    innerPath.relativeCubicTo(0.15f, 0.28f, 0.38f, 0.51f, 0.66f, 0.66f)
    innerPath.relativeCubicTo(0.05f, 0.01f, 0.24f, 0.06f, 0.7f, 0.1f)
    innerPath.relativeCubicTo(0.76f, 0.06f, 1.77f, 0.06f, 3.48f, 0.06f)
    innerPath.close()
    innerPath.relativeMoveTo(4.83f, -9.2f)
    IconPathDrawer.drawTickClose(innerPath)
    IconPathDrawer.drawTaperedEdge(innerPath)
    IconPathDrawer.drawGlyphPart37(innerPath)
    IconPathDrawer.drawCurveBackPair(innerPath)
    IconPathDrawer.drawWingUpperFrame(innerPath)
    IconPathDrawer.drawCrossStroke(innerPath)
    IconPathDrawer.drawGlyphPart37(innerPath)
    IconPathDrawer.drawSegment59(innerPath)
    IconPathDrawer.drawWingUpperFrame(innerPath)
    IconPathDrawer.angleWedge(innerPath)
    IconPathDrawer.drawGlyphPart37(innerPath)
    // WINDING makes the opposite-direction cutout a hole, and the helper pieces appended after it
    // fill by the same rule.
    innerPath.setFillType(Path.FillType.WINDING)
    paints.add(innerPaint)
    MethodCollector.o(2145)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2192)
    // Paths are painted in call order after drawScaled, so innerPath covers the other three
    // wherever they overlap.
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(basePath.path, basePaint)
    canvas.drawPath(ringPath.path, ringPaint)
    canvas.drawPath(innerPath.path, innerPaint)
    MethodCollector.o(2192)
  }
}
