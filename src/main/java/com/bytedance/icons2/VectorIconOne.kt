/*
 * Builds two vector shapes in init and paints them on each draw. The main shape is built on the
 * inherited pathBuilder and drawn with paint. The detail shape, which holds several closed
 * contours, is built on the private path and drawn with detailPaint. Relative commands and
 * IconPathDrawer helpers each start where the previous step stopped. Moving any call therefore
 * shifts everything after it until the next absolute command.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/** Two-path vector icon laid out on a 48x48 grid. */
class VectorIconOne : PathDrawable() {
  /**
   * Paint for the detail path only. It is created in init and registered in the inherited paints
   * list.
   */
  private val detailPaint: Paint

  /**
   * Detail shape, drawn after and on top of the main path.
   */
  private val path: PathBuilder

  init {
    // Paired with MethodCollector.o(2522) at the end of init.
    MethodCollector.i(2522);
    with (pathBuilder) {
      IconPathDrawer.beginBadgeOutline(this);
      // Moves 5.27 left. The next curve ends 0.27 left and 0.15 up, with control points that keep
      // it a small rounded corner.
      relativeHorizontalTo(-5.27f);
      relativeCubicTo(-0.11f, 0.0f, -0.21f, -0.06f, -0.27f, -0.15f);
      relativeCubicTo(-1.3f, -2.18f, -4.01f, -3.3f, -6.63f, -3.3f);
      relativeCubicTo(-3.18f, 0.0f, -6.3f, 1.61f, -7.28f, 4.6f);
      IconPathDrawer.drawOutlineCurve(this);
    };
    // Continues the same pathBuilder; splitting into a second with block does not change the
    // geometry.
    with (pathBuilder) {
      IconPathDrawer.drawSlopeDownSixth(this);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.28f, -0.17f);
      relativeArcTo(8.04f, 8.04f, 0.0f, false, false, -1.27f, -2.01f);
      relativeArcTo(7.87f, 7.87f, 0.0f, false, false, -6.11f, -2.62f);
      relativeCubicTo(-1.57f, 0.0f, -3.05f, 0.36f, -4.32f, 1.11f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.45f, -0.15f);
      // Radius-18.06 arc running 1.05 left and 6.1 up. close() then joins the contour back to its
      // start.
      relativeArcTo(18.06f, 18.06f, 0.0f, false, true, -1.05f, -6.1f);
      close();
      // Runs after close(), so it draws from the point close() leaves rather than from the end of
      // the last arc.
      IconPathDrawer.drawLoopTail2(this);
      setFillType(Path.FillType.WINDING);
    };
    detailPaint = Paint();
    path = PathBuilder().apply {
      // Outer contour traced: (17.5, 38.12) → (11.73, 45.0) → (5.95, 38.12) → (11.73, 31.37) →
      // (17.51, 38.12). This runs clockwise on screen, where y grows downward.
      moveTo(17.5f, 38.12f);
      with (this) {
        relativeCubicTo(0.0f, 4.33f, -2.21f, 6.88f, -5.77f, 6.88f);
        relativeCubicTo(-3.57f, 0.0f, -5.8f, -2.57f, -5.78f, -6.88f);
        relativeCubicTo(0.01f, -4.32f, 2.21f, -6.75f, 5.78f, -6.75f);
        relativeCubicTo(3.56f, 0.0f, 5.78f, 2.44f, 5.78f, 6.75f);
        close();
      };
      // After close() the pen is back at (17.5, 38.12), so this lands at (9.63, 38.12), the left
      // edge of the inner oval.
      relativeHorizontalTo(-7.87f);
      // The inner oval passes (11.73, 42.11), (13.83, 38.12) and (11.73, 34.23), then returns to
      // (9.63, 38.12). It runs opposite to the outer contour, so under WINDING the area inside it
      // is left unfilled.
      with (this) {
        relativeCubicTo(-0.01f, 2.76f, 0.87f, 3.99f, 2.1f, 3.99f);
        relativeCubicTo(1.22f, 0.0f, 2.1f, -1.23f, 2.1f, -3.99f);
        relativeCubicTo(-0.01f, -2.7f, -0.88f, -3.89f, -2.1f, -3.89f);
        relativeCubicTo(-1.23f, 0.0f, -2.09f, 1.2f, -2.1f, 3.89f);
        close();
      };
      // Small near-circle. The curve reaches (19.82, 44.85), the large-arc flag sends the arc
      // round to (19.82, 41.29), and the last curve returns to about (21.61, 43.05).
      moveTo(21.6f, 43.05f);
      with (this) {
        relativeCubicTo(0.0f, 1.0f, -0.84f, 1.8f, -1.78f, 1.8f);
        relativeArcTo(1.77f, 1.77f, 0.0f, true, true, 0.0f, -3.56f);
        relativeCubicTo(0.94f, 0.0f, 1.77f, 0.8f, 1.79f, 1.76f);
        close();
      };
      // From here the relative steps start wherever the preceding IconPathDrawer helper stopped,
      // so reordering a helper call moves every point after it.
      moveTo(27.54f, 44.82f);
      with (this) {
        relativeCubicTo(3.2f, 0.0f, 5.46f, -1.63f, 5.45f, -3.94f);
        relativeCubicTo(0.0f, -1.59f, -1.05f, -2.72f, -3.12f, -2.96f);
      };
      IconPathDrawer.drawMiddleStep(this);
      with (this) {
        relativeCubicTo(0.0f, -0.02f, 0.02f, -0.05f, 0.05f, -0.05f);
        relativeCubicTo(1.53f, -0.19f, 2.64f, -1.18f, 2.63f, -2.63f);
        relativeCubicTo(0.01f, -2.2f, -2.03f, -3.81f, -4.93f, -3.81f);
        relativeCubicTo(-2.84f, 0.0f, -4.9f, 1.55f, -5.08f, 3.79f);
        relativeCubicTo(-0.01f, 0.17f, 0.12f, 0.3f, 0.29f, 0.3f);
      };
      IconPathDrawer.drawTopDot(this);
      with (this) {
        relativeCubicTo(0.17f, 0.0f, 0.3f, -0.13f, 0.34f, -0.3f);
        relativeCubicTo(0.15f, -0.63f, 0.8f, -1.05f, 1.65f, -1.05f);
        relativeCubicTo(0.9f, 0.0f, 1.52f, 0.54f, 1.5f, 1.3f);
        relativeCubicTo(0.02f, 0.8f, -0.72f, 1.35f, -1.79f, 1.35f);
      };
      relativeHorizontalTo(-1.02f);
      IconPathDrawer.drawTinyCorner(this);
      with (this) {
        relativeCubicTo(0.0f, 0.17f, 0.13f, 0.3f, 0.3f, 0.3f);
        relativeHorizontalTo(1.02f);
        relativeCubicTo(1.16f, 0.0f, 1.96f, 0.56f, 1.95f, 1.35f);
        relativeCubicTo(0.01f, 0.82f, -0.68f, 1.39f, -1.66f, 1.39f);
        relativeCubicTo(-0.9f, 0.0f, -1.56f, -0.41f, -1.73f, -1.02f);
        relativeCubicTo(-0.04f, -0.16f, -0.17f, -0.29f, -0.33f, -0.29f);
      };
      IconPathDrawer.drawLowerJoin(this);
      with (this) {
        relativeCubicTo(-0.16f, 0.0f, -0.3f, 0.14f, -0.28f, 0.3f);
        relativeCubicTo(0.18f, 2.28f, 2.33f, 3.87f, 5.3f, 3.87f);
        close();
      };
      // This contour mixes relative and absolute commands. The arcTo, lineTo and horizontalTo
      // calls below pin the points (37, 35), (39.78, 35), (40.8, 39.6) and x = 40.2, whatever the
      // helpers before them draw.
      moveTo(33.63f, 35.26f);
      with (this) {
        relativeArcTo(0.3f, 0.3f, 0.0f, false, true, 0.26f, -0.44f);
      };
      IconPathDrawer.drawCornerJoin(this);
      with (this) {
        // Absolute radius-0.3 corner ending exactly at (37, 35).
        arcTo(0.3f, 0.3f, 0.0f, false, true, 37.0f, 35.0f);
      };
      IconPathDrawer.drawShortEdge(this);
      with (this) {
        lineTo(39.78f, 35.0f);
      };
      IconPathDrawer.drawSideBend(this);
      with (this) {
        lineTo(40.8f, 39.6f);
      };
      IconPathDrawer.drawHookShape4(this);
      with (this) {
        horizontalTo(40.2f);
      };
      IconPathDrawer.drawNarrowHook(this);
      IconPathDrawer.drawSmallArcPair(this);
      IconPathDrawer.drawHookedStub(this);
      IconPathDrawer.drawClosingCurve(this);
      // Applied once the last contour is complete, covering all contours of the detail path.
      setFillType(Path.FillType.WINDING);
    };
    // Registers detailPaint in the inherited paints list; paint is not added here.
    paints.add(detailPaint);
    MethodCollector.o(2522);
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2591);
    // Runs before any path is drawn, with 48 matching the grid size.
    drawScaled(canvas, 48.0f);
    // The main path is drawn first and the detail path second, so the detail path paints over it
    // where they overlap.
    canvas.drawPath(pathBuilder.path, paint);
    canvas.drawPath(path.path, detailPaint);
    MethodCollector.o(2591);
  }
}
