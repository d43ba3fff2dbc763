/*
 * Builds a main shape on the inherited pathBuilder and a detail shape on the private path, both
 * once in init. drawContent then paints them in that order. The steps join absolute commands,
 * relative commands and IconPathDrawer helpers that each pick up from the current point. Because
 * of this, their sequence, and the closes that reset the pen, determine every coordinate.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/** Two-path vector icon laid out on a 48x48 grid. */
class VectorIconThree : PathDrawable() {
  /**
   * Paint for the detail path only, added to the inherited paints list at the end of init.
   */
  private val detailPaint: Paint

  /**
   * Detail shape with two closed contours, drawn over the main path.
   */
  private val path: PathBuilder

  init {
    MethodCollector.i(2525);
    with (pathBuilder) {
      IconPathDrawer.beginBadgeOutline(this);
      // Absolute: sets x to 23.48 and keeps the y left by beginBadgeOutline.
      horizontalTo(23.48f);
      IconPathDrawer.drawStemEdge(this);
      relativeVerticalTo(-2.67f);
      IconPathDrawer.drawSmallDiagonal(this);
      IconPathDrawer.drawSlantedStep(this);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, false, -0.15f, 0.04f);
      // Straight run 4.8 left and 2.94 down, between two radius-0.3 corners.
      relativeLineTo(-4.8f, 2.94f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, false, -0.15f, 0.25f);
      IconPathDrawer.drawFlagCorner(this);
    };
    with (pathBuilder) {
      IconPathDrawer.drawBaseCorner(this);
      IconPathDrawer.drawWideCurve(this);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.25f, -0.14f);
      // Radius-18 arc sweeping 2.89 left and 9.81 up, after which close() joins back to the
      // contour start.
      relativeArcTo(18.0f, 18.0f, 0.0f, false, true, -2.89f, -9.81f);
      close();
      IconPathDrawer.drawLoopTail2(this);
      setFillType(Path.FillType.WINDING);
    };
    detailPaint = Paint();
    path = PathBuilder().apply {
      // First detail contour, starting at the absolute point (20.43, 31.9).
      moveTo(20.43f, 31.9f);
      IconPathDrawer.drawEllipseArc(this);
      IconPathDrawer.drawLowerTick(this);
      IconPathDrawer.drawBaseCorner(this);
      IconPathDrawer.drawInnerRise(this);
      IconPathDrawer.drawStemEdge(this);
      relativeVerticalTo(-9.47f);
      relativeArcTo(0.06f, 0.06f, 0.0f, false, false, -0.1f, -0.05f);
      relativeLineTo(-2.39f, 1.43f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.45f, -0.25f);
      relativeVerticalTo(-2.32f);
      relativeCubicTo(0.0f, -0.1f, 0.05f, -0.2f, 0.14f, -0.26f);
      relativeLineTo(3.01f, -1.84f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, 0.16f, -0.04f);
      IconPathDrawer.drawTopReturn(this);
      close();
      // Second contour, opened at an absolute point so it is independent of where the first one
      // closed.
      moveTo(27.74f, 35.17f);
      IconPathDrawer.drawLeafShape4(this);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, false, 0.0f, 0.29f);
      // 2.43 right and 4.31 down, ending in a curve that rounds the tip.
      relativeLineTo(2.43f, 4.31f);
      relativeCubicTo(0.11f, 0.2f, -0.03f, 0.46f, -0.26f, 0.46f);
      // Absolute x of 31.2, the same y.
      horizontalTo(31.2f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.26f, -0.17f);
      IconPathDrawer.drawSplitHook(this);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, true, -0.27f, 0.17f);
      IconPathDrawer.drawLowerLeftEdge(this);
      relativeCubicTo(-0.23f, 0.0f, -0.38f, -0.26f, -0.26f, -0.46f);
      // Runs 2.45 right and 4.31 up, then, after a 0.3 vertical arc, 2.3 left and 4.32 up.
      relativeLineTo(2.45f, -4.31f);
      relativeArcTo(0.3f, 0.3f, 0.0f, false, false, 0.0f, -0.3f);
      relativeLineTo(-2.3f, -4.32f);
      IconPathDrawer.drawFinalBend(this);
      close();
      // Set once both detail contours are complete.
      setFillType(Path.FillType.WINDING);
    };
    paints.add(detailPaint);
    MethodCollector.o(2525);
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2590);
    // Must run before the drawPath calls, which follow it in order.
    drawScaled(canvas, 48.0f);
    canvas.drawPath(pathBuilder.path, paint);
    canvas.drawPath(path.path, detailPaint);
    MethodCollector.o(2590);
  }
}
