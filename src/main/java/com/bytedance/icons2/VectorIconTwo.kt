/*
 * Builds and draws two vector shapes. The main shape on the inherited pathBuilder has two contours
 * and is drawn with paint. The detail shape on the private path has five closed contours and is
 * drawn with detailPaint. Everything is constructed once in init, mixing absolute moves, relative
 * commands and IconPathDrawer helpers that continue from the current point. drawContent only
 * replays the finished paths, main first, on a 48-unit grid.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/** Two-path vector icon laid out on a 48x48 grid. */
class VectorIconTwo : PathDrawable() {
  /**
   * Paint reserved for the detail path and registered in the inherited paints list.
   */
  private val detailPaint: Paint

  /**
   * Detail shape drawn on top of the main path.
   */
  private val path: PathBuilder

  init {
    // Paired with MethodCollector.o(2524); drawContent uses 2526.
    MethodCollector.i(2524);
    with (pathBuilder) {
      // The main contour opens at (5.9, 24.1). The large-arc flag makes the radius-18.1 arc take
      // the long way round to (39.96, 32.61), and a 0.3 corner then ends at (39.7, 32.77).
      moveTo(5.9f, 24.1f);
      relativeArcTo(18.1f, 18.1f, 0.0f, true, true, 34.06f, 8.51f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.26f, 0.16f);
    };
    with (pathBuilder) {
      IconPathDrawer.drawDashStepG(this);
      IconPathDrawer.drawStemEdge(this);
      IconPathDrawer.drawOuterBend(this);
      IconPathDrawer.drawSmallDiagonal(this);
      IconPathDrawer.drawCornerTurn(this);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, false, -0.3f, 0.29f);
      relativeLineTo(-0.29f, 4.0f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.3f, 0.28f);
      IconPathDrawer.drawStepBack18(this);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.27f, -0.18f);
    };
    with (pathBuilder) {
      relativeArcTo(7.84f, 7.84f, 0.0f, false, false, -1.27f, -2.02f);
      relativeArcTo(7.66f, 7.66f, 0.0f, false, false, -5.95f, -2.54f);
      relativeCubicTo(-1.36f, 0.0f, -2.65f, 0.27f, -3.78f, 0.85f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.43f, -0.17f);
      // Wide arc 0.98 left and 5.89 up; close() then returns to (5.9, 24.1) if the pen is not
      // already there.
      relativeArcTo(18.07f, 18.07f, 0.0f, false, true, -0.98f, -5.89f);
      close();
    };
    with (pathBuilder) {
      // Second main contour at (22.96, 26.0). It shares the WINDING fill set at the end of this
      // block.
      moveTo(22.96f, 26.0f);
      IconPathDrawer.drawTailCurve(this);
      // Long sweep 9.95 left and 7.21 down, then a curve that bulges left and ends 3.25 lower,
      // rounding the end.
      relativeCubicTo(-2.72f, 1.76f, -8.44f, 5.55f, -9.95f, 7.21f);
      relativeCubicTo(-0.9f, 0.9f, -0.9f, 2.36f, 0.0f, 3.25f);
      close();
      setFillType(Path.FillType.WINDING);
    };
    detailPaint = Paint();
    path = PathBuilder().apply {
      // First detail contour, starting at the absolute point (23.1, 31.74).
      moveTo(23.1f, 31.74f);
      with (this) {
        IconPathDrawer.drawUpperEdge(this@apply);
        IconPathDrawer.drawEllipseArc(this@apply);
        relativeVerticalTo(2.25f);
        IconPathDrawer.drawBaseCorner(this@apply);
        IconPathDrawer.drawLeftEdge(this@apply);
        relativeArcTo(0.3f, 0.3f, 0.0f, false, false, -0.3f, 0.27f);
        relativeLineTo(-0.23f, 2.58f);
      };
      with (this) {
        // Tiny step, then curves running 2.81 right and 1.36 up, 4.09 right and 4.26 down, 5.3
        // left and 4.63 down, and 5.2 left and 3.81 up.
        relativeArcTo(0.05f, 0.05f, 0.0f, false, false, 0.09f, 0.03f);
        relativeCubicTo(0.42f, -0.78f, 1.49f, -1.36f, 2.81f, -1.36f);
        relativeCubicTo(2.35f, 0.0f, 4.1f, 1.76f, 4.09f, 4.26f);
        relativeCubicTo(0.0f, 2.76f, -2.1f, 4.63f, -5.3f, 4.63f);
        relativeCubicTo(-2.9f, 0.0f, -5.01f, -1.52f, -5.2f, -3.81f);
        relativeArcTo(0.28f, 0.28f, 0.0f, false, true, 0.29f, -0.3f);
      };
      // A 2.87 step right, then curves that loop 1.85 right and 1.9 up and back, forming an inner
      // bowl.
      relativeHorizontalTo(2.87f);
      with (this) {
        relativeCubicTo(0.17f, 0.0f, 0.3f, 0.13f, 0.33f, 0.29f);
        relativeCubicTo(0.16f, 0.74f, 0.87f, 1.2f, 1.71f, 1.2f);
        relativeCubicTo(1.1f, 0.0f, 1.86f, -0.76f, 1.85f, -1.9f);
        relativeCubicTo(0.0f, -1.15f, -0.76f, -1.9f, -1.85f, -1.9f);
        relativeCubicTo(-0.67f, 0.0f, -1.29f, 0.3f, -1.63f, 0.82f);
        relativeArcTo(0.34f, 0.34f, 0.0f, false, true, -0.34f, 0.16f);
        relativeLineTo(-2.65f, -0.52f);
        relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.24f, -0.32f);
        relativeLineTo(0.5f, -6.98f);
        close();
      };
      // Outer contour traced: (5.29, 38.34) → (11.09, 45.0) → (16.91, 38.34) → (11.1, 31.56) →
      // (9.4, 31.76) → (7.92, 32.4), counterclockwise on screen.
      moveTo(7.92f, 32.4f);
      with (this) {
        relativeCubicTo(-1.67f, 1.06f, -2.62f, 3.09f, -2.63f, 5.94f);
        relativeCubicTo(-0.01f, 4.34f, 2.22f, 6.65f, 5.8f, 6.66f);
        relativeCubicTo(3.59f, 0.0f, 5.8f, -2.3f, 5.82f, -6.66f);
        relativeCubicTo(0.0f, -4.33f, -2.23f, -6.78f, -5.81f, -6.78f);
        relativeCubicTo(-0.61f, 0.0f, -1.18f, 0.07f, -1.7f, 0.2f);
        relativeArcTo(5.2f, 5.2f, 0.0f, false, false, -1.48f, 0.64f);
        close();
      };
      // Inner contour: (11.1, 34.44) → (13.21, 38.34) → (11.11, 42.1) → (9.0, 38.34). It runs
      // clockwise, opposite to the outer one, so under WINDING its inside stays unfilled.
      moveTo(9.0f, 38.34f);
      with (this) {
        relativeCubicTo(0.01f, -2.7f, 0.87f, -3.9f, 2.1f, -3.9f);
        relativeCubicTo(1.24f, 0.0f, 2.1f, 1.2f, 2.11f, 3.9f);
        relativeCubicTo(0.01f, 2.77f, -0.87f, 3.76f, -2.1f, 3.76f);
        relativeCubicTo(-1.24f, 0.0f, -2.12f, -0.99f, -2.11f, -3.76f);
        close();
      };
      // Near-circle. The curve reaches (19.23, 45.0), the large-arc flag carries the arc to
      // (19.23, 41.44), and the last curve returns to about (21.03, 43.21).
      moveTo(21.03f, 43.2f);
      with (this) {
        relativeCubicTo(-0.02f, 1.0f, -0.86f, 1.8f, -1.8f, 1.8f);
        relativeArcTo(1.78f, 1.78f, 0.0f, true, true, 0.0f, -3.56f);
        relativeCubicTo(0.94f, 0.0f, 1.78f, 0.8f, 1.8f, 1.77f);
        close();
      };
      // Last contour, opened at an absolute point; everything after it is relative or comes from
      // helpers.
      moveTo(33.35f, 35.47f);
      IconPathDrawer.drawLetterStart(this);
      relativeHorizontalTo(2.86f);
      IconPathDrawer.drawSmallSwoosh(this);
      // Down-right 1.1 by 2.32, a curve that dips 0.23 and comes back level, then up-right 1.16 by
      // 2.33, giving a rounded V.
      relativeLineTo(1.1f, 2.32f);
      relativeCubicTo(0.1f, 0.23f, 0.42f, 0.23f, 0.53f, 0.0f);
      relativeLineTo(1.16f, -2.33f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, 0.27f, -0.16f);
      relativeHorizontalTo(2.83f);
      IconPathDrawer.drawCrossJoin(this);
      relativeLineTo(-2.34f, 4.35f);
      IconPathDrawer.drawTinyStroke(this);
      relativeLineTo(2.45f, 4.35f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.26f, 0.44f);
      IconPathDrawer.drawBottomEdge(this);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.27f, -0.15f);
      // Up-left 1.32 by 2.48, then down-left 1.27 by 2.47 after drawTinyNotch, giving an inverted
      // V along the bottom.
      relativeLineTo(-1.32f, -2.48f);
      IconPathDrawer.drawTinyNotch(this);
      relativeLineTo(-1.27f, 2.47f);
      IconPathDrawer.drawTinyArc2(this);
      relativeHorizontalTo(-2.84f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.27f, -0.44f);
      // Up-right 2.47 by 4.35 and, after drawTinyRing, up-left 2.3 by 4.35 before close().
      relativeLineTo(2.47f, -4.35f);
      IconPathDrawer.drawTinyRing(this);
      relativeLineTo(-2.3f, -4.35f);
      close();
      // Set after all five detail contours, so the hole in the ring depends on this WINDING rule
      // together with the contour directions.
      setFillType(Path.FillType.WINDING);
    };
    // Adds detailPaint to the inherited paints list; paint is not added here.
    paints.add(detailPaint);
    MethodCollector.o(2524);
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2526);
    // Called before any drawing, with the 48-unit grid size.
    drawScaled(canvas, 48.0f);
    // The main path is painted first, so detail contours drawn afterwards sit on top of it.
    canvas.drawPath(pathBuilder.path, paint);
    canvas.drawPath(path.path, detailPaint);
    MethodCollector.o(2526);
  }
}
