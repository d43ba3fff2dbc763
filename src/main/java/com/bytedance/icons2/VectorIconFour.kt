/*
 * Builds two vector shapes once, in init, and paints both on every draw. The inherited pathBuilder
 * holds the main shape, drawn with the inherited paint. The private path holds the detail shape,
 * drawn with detailPaint. Both mix local path commands with IconPathDrawer helpers that continue
 * from the current point, so the order of calls fixes the geometry.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/** Two-path vector icon laid out on a 48x48 grid. */
class VectorIconFour : PathDrawable() {
  /**
   * Fresh Paint used only for the detail path in drawContent. It is assigned in init and then
   * appended to the inherited paints list.
   */
  private val detailPaint: Paint

  /**
   * Second shape, kept apart from the inherited pathBuilder so that it can be drawn with
   * detailPaint instead of paint.
   */
  private val path: PathBuilder

  init {
    // Paired with the MethodCollector.o call that uses the same id at the end of init; drawContent
    // uses its own id.
    MethodCollector.i(2530);
    with (pathBuilder) {
      IconPathDrawer.beginBadgeOutline(this);
      IconPathDrawer.drawRimStart(this);
      // The radius-0.3 arcs here and in the other paths round off small corners. This one ends
      // 0.27 left of and 0.15 above the point where drawRimStart stopped.
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.27f, -0.15f);
      relativeArcTo(6.15f, 6.15f, 0.0f, false, false, -1.46f, -1.66f);
      relativeArcTo(8.46f, 8.46f, 0.0f, false, false, -5.3f, -1.64f);
      relativeCubicTo(-1.97f, 0.0f, -3.87f, 0.55f, -5.3f, 1.81f);
      relativeArcTo(6.36f, 6.36f, 0.0f, false, false, -1.86f, 2.79f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.29f, 0.2f);
      IconPathDrawer.drawWideCurve(this);
      IconPathDrawer.drawRingSegment2(this);
      IconPathDrawer.drawRightCurl(this);
      // Set after every segment of the main path has been added, so the WINDING rule covers all of
      // its contours.
      setFillType(Path.FillType.WINDING);
    };
    // Must be assigned before paints.add reads it; Kotlin requires each val to be set exactly once
    // in init.
    detailPaint = Paint();
    path = PathBuilder().apply {
      // Traced from (13.43, 34.04), the arc ends at (15.73, 32.09). The three curves then end at
      // (17.97, 31.73), (23.11, 35.77) and (19.36, 41.07), and drawSkewTab continues from there.
      moveTo(13.43f, 34.04f);
      // with(this) keeps the same receiver, so these calls, and the this@apply arguments below,
      // all act on the one PathBuilder being built.
      with (this) {
        relativeArcTo(4.17f, 4.17f, 0.0f, false, true, 2.3f, -1.95f);
        relativeCubicTo(0.66f, -0.24f, 1.41f, -0.36f, 2.24f, -0.36f);
        relativeCubicTo(3.14f, 0.0f, 5.14f, 1.6f, 5.14f, 4.04f);
        relativeCubicTo(0.0f, 1.51f, -0.76f, 2.8f, -3.75f, 5.3f);
      };
      IconPathDrawer.drawSkewTab(this);
      with (this) {
        relativeArcTo(0.05f, 0.05f, 0.0f, false, false, 0.03f, 0.1f);
        relativeHorizontalTo(4.76f);
        relativeCubicTo(0.16f, 0.0f, 0.3f, 0.13f, 0.3f, 0.3f);
      };
      IconPathDrawer.drawQuarterCurve(this);
      with (this) {
        IconPathDrawer.drawBaseCorner(this@apply);
        IconPathDrawer.drawStemTop(this@apply);
        IconPathDrawer.drawStemEdge(this@apply);
        relativeVerticalTo(-2.12f);
        relativeArcTo(0.3f, 0.3f, 0.0f, false, true, 0.11f, -0.23f);
        relativeLineTo(4.77f, -3.95f);
      };
      with (this) {
        relativeCubicTo(0.97f, -0.8f, 1.56f, -1.4f, 1.56f, -2.32f);
        relativeCubicTo(0.0f, -1.0f, -0.7f, -1.61f, -1.67f, -1.61f);
        relativeCubicTo(-0.9f, 0.0f, -1.53f, 0.5f, -1.63f, 1.4f);
        relativeCubicTo(-0.02f, 0.17f, -0.16f, 0.3f, -0.32f, 0.3f);
      };
      IconPathDrawer.drawSmallBend(this);
      with (this) {
        relativeArcTo(0.29f, 0.29f, 0.0f, false, true, -0.29f, -0.29f);
        relativeCubicTo(0.04f, -0.69f, 0.2f, -1.3f, 0.48f, -1.84f);
        close();
      };
      // moveTo is absolute, so this second contour starts at (26.05, 35.62) whatever point close()
      // left.
      moveTo(26.05f, 35.62f);
      IconPathDrawer.drawCurveStem(this);
      relativeLineTo(1.08f, 2.31f);
      // The control points dip 0.23 below and the curve returns to the same height 0.54 further
      // right. Together with the line before it, this forms the rounded bottom of a V.
      relativeCubicTo(0.11f, 0.23f, 0.43f, 0.23f, 0.54f, 0.0f);
      IconPathDrawer.drawTick(this);
      IconPathDrawer.drawRisingEdge(this);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, 0.26f, 0.44f);
      IconPathDrawer.drawPenTip2(this);
      relativeLineTo(2.44f, 4.32f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.27f, 0.45f);
      IconPathDrawer.drawSmallBend(this);
      IconPathDrawer.drawNarrowHook(this);
      IconPathDrawer.drawTinyNotch(this);
      relativeLineTo(-1.27f, 2.45f);
      IconPathDrawer.appendSmallLoop(this);
      relativeLineTo(-2.29f, -4.33f);
      close();
      setFillType(Path.FillType.WINDING);
    };
    // Adds detailPaint to the inherited paints list; paint, used for the main path, is not added
    // here.
    paints.add(detailPaint);
    MethodCollector.o(2530);
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2586);
    // Runs before both drawPath calls, with 48 matching the grid that all coordinates are laid out
    // on.
    drawScaled(canvas, 48.0f);
    // The main path is drawn first, so the detail path paints over it wherever the two overlap.
    canvas.drawPath(pathBuilder.path, paint);
    canvas.drawPath(path.path, detailPaint);
    MethodCollector.o(2586);
  }
}
