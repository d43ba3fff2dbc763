/*
 * Builds a single-path vector icon in init and fills it with the inherited paint on each draw. One
 * PathBuilder receives three closed contours in turn, with literal segments interleaved with
 * IconPathDrawer helpers, so the call order itself is the shape. Coordinates stay inside the
 * 48-unit square passed to drawScaled, and the WINDING fill type is set only after every contour
 * is added.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ChatBubbleIcon : PathDrawable() {

  init {
    MethodCollector.i(3248)
    // ============================================================================================
    // Fill
    // ============================================================================================

    pathBuilder.apply {
      IconPathDrawer.drawLeadingCurve(pathBuilder)
      // Traced with relative steps as offsets: from (5, 19.3), the curve, arc and curve reach
      // (11.4, 12.88). The 18.7 run then reaches x 30.1, and the following curve and arc mirror
      // the corner down to (36.06, 15.08).
      moveTo(5f, 19.3f)
      relativeCubicTo(0f, -2.24f, 0f, -3.36f, 0.44f, -4.22f)
      relativeArcTo(4f, 4f, 0f, false, true, 1.74f, -1.76f)
      relativeCubicTo(0.86f, -0.44f, 1.98f, -0.44f, 4.22f, -0.44f)
      relativeHorizontalTo(18.7f)
      relativeCubicTo(2.24f, 0f, 3.36f, 0f, 4.22f, 0.44f)
    }
    pathBuilder.relativeArcTo(4f, 4f, 0f, false, true, 1.74f, 1.76f)
    pathBuilder.relativeArcTo(12.05f, 12.05f, 0f, false, true, 0.4f, 1.82f)
    // Relative segments after this helper start from wherever it leaves the current point.
    IconPathDrawer.drawSideNotch(pathBuilder)
    // These three steps add 7.03 + 4.01 + 7.03 = 18.07 units of height while going 7 right and
    // then 7 back.
    pathBuilder.relativeCubicTo(3.87f, 0f, 7f, 3.15f, 7f, 7.03f)
    pathBuilder.relativeVerticalTo(4.01f)
    pathBuilder.relativeArcTo(7.01f, 7.01f, 0f, false, true, -7f, 7.03f)
    IconPathDrawer.traceEdge(pathBuilder)
    pathBuilder.relativeCubicTo(-0.13f, 0.5f, -0.3f, 0.95f, -0.5f, 1.37f)
    // Absolute targets fix the bottom edge. The path arcs to (30.86, 41), curves to (20.75, 42),
    // makes a relative curve to (10.64, 41), arcs to (6, 36.33), then curves to (5, 26.18) on the
    // same x = 5 line where the contour began.
    pathBuilder.arcTo(10.02f, 10.02f, 0f, false, true, 30.86f, 41f)
    pathBuilder.cubicTo(28.8f, 42f, 26.11f, 42f, 20.75f, 42f)
    pathBuilder.relativeCubicTo(-5.36f, 0f, -8.05f, 0f, -10.11f, -1f)
    pathBuilder.arcTo(10.02f, 10.02f, 0f, false, true, 6f, 36.33f)
    pathBuilder.relativeCubicTo(-1f, -2.07f, -1f, -4.77f, -1f, -10.15f)
    IconPathDrawer.drawLongLine(pathBuilder)
    pathBuilder.close()
    // Second contour, placed by a relative move from the point reached at close(). Changing the
    // first contour therefore shifts this one.
    pathBuilder.relativeMoveTo(31.46f, 11.66f)
    IconPathDrawer.drawSideNotch(pathBuilder)
    // A 3-radius arc, a 4.01 straight and another 3-radius arc. The straight has the same length
    // as in the 7-unit outer steps above, at a smaller radius.
    pathBuilder.relativeArcTo(3f, 3f, 0f, false, false, 3f, -3.02f)
    pathBuilder.relativeVerticalTo(-4.01f)
    pathBuilder.relativeArcTo(3f, 3f, 0f, false, false, -3f, -3.01f)
    IconPathDrawer.drawHandleInnerCurve(pathBuilder)
    pathBuilder.relativeVerticalTo(5.27f)
    pathBuilder.relativeCubicTo(0f, 1.89f, 0f, 3.45f, -0.04f, 4.77f)
    pathBuilder.close()
    // Third contour. It starts at (11.4, 16.9), which is 4.02 below the outer top edge at y 12.88,
    // and its left side runs at x 9, 4 inside the outer x 5, giving a wall about 4 units thick.
    // Its arcs use sweep false where the outer arcs use true, and it is traced left along the top
    // and then down, the other way round. Under WINDING that direction is what leaves it hollow.
    pathBuilder.moveTo(11.4f, 16.9f)
    pathBuilder.relativeCubicTo(-1.19f, 0f, -1.84f, 0f, -2.3f, 0.04f)
    IconPathDrawer.drawNickLeft(pathBuilder)
    IconPathDrawer.drawNickCorner(pathBuilder)
    pathBuilder.cubicTo(9f, 17.47f, 9f, 18.12f, 9f, 19.3f)
    IconPathDrawer.drawInnerLeftEdge(pathBuilder)
    pathBuilder.relativeCubicTo(0f, 2.75f, 0f, 4.59f, 0.11f, 6f)
    pathBuilder.relativeCubicTo(0.11f, 1.37f, 0.3f, 2f, 0.5f, 2.4f)
    pathBuilder.relativeArcTo(6.01f, 6.01f, 0f, false, false, 2.77f, 2.79f)
    pathBuilder.relativeCubicTo(0.4f, 0.2f, 1.03f, 0.38f, 2.39f, 0.5f)
    pathBuilder.relativeCubicTo(1.4f, 0.1f, 3.23f, 0.1f, 5.98f, 0.1f)
    pathBuilder.relativeCubicTo(2.75f, 0f, 4.57f, 0f, 5.98f, -0.1f)
    pathBuilder.relativeCubicTo(1.36f, -0.12f, 2f, -0.3f, 2.39f, -0.5f)
    pathBuilder.relativeArcTo(6.01f, 6.01f, 0f, false, false, 2.78f, -2.8f)
    pathBuilder.relativeCubicTo(0.2f, -0.39f, 0.38f, -1.02f, 0.49f, -2.39f)
    pathBuilder.relativeCubicTo(0.1f, -1.41f, 0.11f, -3.25f, 0.11f, -6f)
    IconPathDrawer.drawLongLine(pathBuilder)
    pathBuilder.relativeCubicTo(0f, -1.2f, 0f, -1.84f, -0.04f, -2.31f)
    IconPathDrawer.drawTinyDipFive(pathBuilder)
    IconPathDrawer.drawNickLeftDeep(pathBuilder)
    pathBuilder.relativeCubicTo(-0.46f, -0.05f, -1.11f, -0.05f, -2.3f, -0.05f)
    IconPathDrawer.drawInnerTopEdge(pathBuilder)
    pathBuilder.close()
    // A single fill type covers all three contours, so it is set once after the last close().
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(3248)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3307)
    drawScaled(canvas, 48f)
    // Uses the inherited paint. This icon registers no paints of its own.
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(3307)
  }
}
