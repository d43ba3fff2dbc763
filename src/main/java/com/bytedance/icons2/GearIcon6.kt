/*
 * Builds a main filled outline and a second overlay shape, both mostly from PathFragments pieces
 * spliced between inline segments. Some pieces are appended more than once within the same
 * contour, such as drawDashStepC and drawShape433. drawContent draws the main path with the
 * inherited paint, then the overlay with paint94, so the overlay lies on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GearIcon6 : PathDrawable() {
  private val paint94 = Paint()
  private val path = PathBuilder()

  init {
    PathFragments.drawWideSpan(pathBuilder)
    PathFragments.drawDashStepC(pathBuilder)
    // Each rounded corner is a run of short steps: a near-flat cubic, a tighter cubic, a radius-1
    // arc spanning (−0.32, 0.32), and another cubic. Later corners reuse the same step sizes with
    // signs or axes swapped to suit the direction of travel.
    pathBuilder.relativeCubicTo(-2.06f, 0f, -3.24f, 0f, -4.1f, 0.08f)
    pathBuilder.relativeCubicTo(-0.35f, 0.02f, -0.54f, 0.06f, -0.63f, 0.07f)
    pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.32f, 0.32f)
    pathBuilder.relativeCubicTo(-0.01f, 0.09f, -0.05f, 0.28f, -0.07f, 0.62f)
    // This arcTo is absolute and ends at (24, 14). The position after it therefore does not depend
    // on where the preceding relative steps ended.
    pathBuilder.arcTo(39.8f, 39.8f, 0f, isMoreThanHalf = false, isPositiveArc = false, 24f, 14f)
    PathFragments.drawIconPath33(pathBuilder)
    pathBuilder.relativeCubicTo(0f, -3.14f, 0.08f, -4.84f, 0.76f, -6.18f)
    PathFragments.drawCurvedCorner(pathBuilder)
    pathBuilder.cubicTo(23.32f, 4f, 25.28f, 4f, 29.2f, 4f)
    PathFragments.drawShape433(pathBuilder)
    PathFragments.drawCurvedJoin(pathBuilder)
    pathBuilder.relativeVerticalTo(17.6f)
    PathFragments.drawLeftCurve(pathBuilder)
    PathFragments.drawDashStepC(pathBuilder)
    PathFragments.drawSegment40(pathBuilder)
    pathBuilder.relativeCubicTo(-0.68f, -1.34f, -0.75f, -3.04f, -0.76f, -6.18f)
    PathFragments.drawArrowIcon(pathBuilder)
    pathBuilder.relativeCubicTo(0f, 1.35f, 0.02f, 2.23f, 0.08f, 2.9f)
    pathBuilder.relativeCubicTo(0.02f, 0.35f, 0.06f, 0.54f, 0.07f, 0.63f)
    pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.32f, 0.32f)
    pathBuilder.relativeCubicTo(0.09f, 0.01f, 0.28f, 0.05f, 0.62f, 0.07f)
    pathBuilder.relativeCubicTo(0.87f, 0.08f, 2.05f, 0.08f, 4.11f, 0.08f)
    PathFragments.drawShape433(pathBuilder)
    pathBuilder.relativeCubicTo(2.06f, 0f, 3.24f, 0f, 4.1f, -0.08f)
    pathBuilder.relativeCubicTo(0.35f, -0.02f, 0.54f, -0.06f, 0.63f, -0.07f)
    pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.32f, -0.32f)
    pathBuilder.relativeCubicTo(0.01f, -0.09f, 0.05f, -0.28f, 0.07f, -0.62f)
    pathBuilder.relativeCubicTo(0.08f, -0.87f, 0.08f, -2.05f, 0.08f, -4.11f)
    PathFragments.drawIconPath514(pathBuilder)
    pathBuilder.relativeCubicTo(0f, -2.06f, 0f, -3.24f, -0.08f, -4.1f)
    pathBuilder.relativeArcTo(5.42f, 5.42f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.07f, -0.63f)
    pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.32f, -0.32f)
    pathBuilder.relativeArcTo(5.42f, 5.42f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.62f, -0.07f)
    // The last cubic runs along y = 10 from x 38.04 to 34.8. close then joins back to wherever
    // this contour began.
    pathBuilder.cubicTo(38.04f, 10f, 36.86f, 10f, 34.8f, 10f)
    pathBuilder.close()
    pathBuilder.fillType = Path.FillType.WINDING

    path.apply {
      moveTo(12.59f, 12.59f)
      PathFragments.drawNotchLeft2(this)
      PathFragments.drawGlyphPart36(this)
      PathFragments.drawGlyph88(this)
      PathFragments.traceDial(this)
      PathFragments.drawSlantedStroke(this)
      PathFragments.drawShape696(this)
      // This lineTo fixes the point (10.74, 27). After the fragments that follow, horizontalTo
      // sets x back to 10.74 while keeping their y, so both ends of that stretch lie on the line x
      // = 10.74.
      lineTo(10.74f, 27f)
      PathFragments.drawGlyph31(this)
      PathFragments.drawPart71(this)
      horizontalTo(10.74f)
      relativeLineTo(4.6f, -4.17f)
      PathFragments.drawSmallCross(this)
      close()
      fillType = Path.FillType.WINDING
    }
    paints.add(paint94)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, paint94)
  }
}
