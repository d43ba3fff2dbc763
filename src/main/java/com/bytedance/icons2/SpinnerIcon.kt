/*
 * Fills one multi-contour shape in a 48-unit square with the inherited paint. The whole outline is
 * built once, in the init block on pathBuilder, with WINDING fill. drawContent only scales with 48
 * and draws that path. Each contour after a close() is started by a new moveTo or relativeMoveTo.
 * The MethodCollector.i and o calls with 4627 bracket construction, and the pair with 4793
 * brackets drawing.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SpinnerIcon : PathDrawable() {
  init {
    MethodCollector.i(4627)
    pathBuilder.apply {
      moveTo(31.39f, 27.1f)
      relativeCubicTo(3.4f, -0.66f, 10.66f, -2.25f, 11f, -3.93f)
      relativeCubicTo(0.7f, -3.53f, -1.8f, -7.46f, -4.96f, -10.6f)
      relativeCubicTo(-3.14f, -3.15f, -7.07f, -5.66f, -10.6f, -4.95f)
      relativeCubicTo(-1.68f, 0.33f, -3.27f, 7.6f, -3.93f, 11f)
      lineTo(10.57f, 30.94f)
      // The radii are 6 and the offset (8.48, 8.49) is about 12 units long, which is twice the
      // radius, so this arc is close to a half circle.
      relativeArcTo(6f, 6f, 0f, true, false, 8.48f, 8.49f)
      lineTo(31.39f, 27.1f)
      close()
      relativeMoveTo(8.06f, -4.19f)
      relativeArcTo(31.7f, 31.7f, 0f, false, true, -4.08f, 1.27f)
      relativeArcTo(82.12f, 82.12f, 0f, false, true, -5.04f, 1.08f)
      IconPathDrawer.drawDiagonalNeg(pathBuilder)
      relativeArcTo(95.57f, 95.57f, 0f, false, true, 1.1f, -5.03f)
      relativeCubicTo(0.38f, -1.53f, 0.81f, -3.0f, 1.26f, -4.08f)
      relativeCubicTo(0.2f, -0.48f, 0.37f, -0.82f, 0.5f, -1.03f)
      relativeArcTo(6.83f, 6.83f, 0f, false, true, 3.77f, 0.9f)
      relativeCubicTo(1.58f, 0.81f, 3.18f, 2.08f, 4.66f, 3.56f)
      relativeArcTo(19.43f, 19.43f, 0f, false, true, 3.56f, 4.66f)
      relativeArcTo(6.82f, 6.82f, 0f, false, true, 0.9f, 3.76f)
      relativeArcTo(6.8f, 6.8f, 0f, false, true, -1.03f, 0.51f)
      close()
      relativeMoveTo(-16.16f, -1.86f)
      // The four offsets (5.66, 5.66), (-2.12, 2.12), (-5.66, -5.66) and (2.12, -2.12) sum to
      // zero. The contour is therefore a closed, tilted rectangle of about 8 by 3 units.
      relativeLineTo(5.66f, 5.66f)
      relativeLineTo(-2.12f, 2.12f)
      relativeLineTo(-5.66f, -5.66f)
      relativeLineTo(2.12f, -2.12f)
      close()
      relativeMoveTo(17.36f, 1.23f)
      relativeLineTo(0.03f, -0.03f)
      relativeLineTo(-0.03f, 0.03f)
      close()
      moveTo(27.72f, 9.35f)
      relativeLineTo(0.03f, -0.03f)
      relativeLineTo(-0.03f, 0.03f)
      close()
      moveTo(11.98f, 32.36f)
      relativeLineTo(7.78f, -7.77f)
      relativeLineTo(5.65f, 5.65f)
      relativeLineTo(-7.77f, 7.78f)
      // From (11.98, 32.36), the lines reach (17.64, 38.02). This 4-radius arc spans (-5.66,
      // -5.66), about 8 units, which is one diameter. It rounds the strip's end with a half circle
      // and lands back on (11.98, 32.36).
      relativeArcTo(4f, 4f, 0f, false, true, -5.66f, -5.66f)
      close()
      moveTo(18.0f, 4.0f)
      // The first four curves move the pen by (4, 4) in total, from (18, 4) to (22, 8). The later
      // groups repeat these offsets with flipped signs.
      relativeCubicTo(0.26f, 0f, 0.38f, 0.44f, 0.51f, 1f)
      relativeCubicTo(0.15f, 0.58f, 0.33f, 1.3f, 0.76f, 1.73f)
      relativeCubicTo(0.43f, 0.43f, 1.15f, 0.6f, 1.74f, 0.76f)
      relativeCubicTo(0.55f, 0.13f, 0.99f, 0.25f, 0.99f, 0.51f)
      relativeSmoothCubicTo(-0.44f, 0.38f, -1f, 0.51f, true)
      relativeCubicTo(-0.58f, 0.15f, -1.3f, 0.33f, -1.73f, 0.76f)
      relativeCubicTo(-0.43f, 0.43f, -0.6f, 1.15f, -0.76f, 1.74f)
      relativeCubicTo(-0.13f, 0.55f, -0.25f, 0.99f, -0.51f, 0.99f)
      relativeSmoothCubicTo(-0.38f, -0.44f, -0.51f, -1f, true)
      relativeCubicTo(-0.15f, -0.58f, -0.33f, -1.3f, -0.76f, -1.73f)
      relativeCubicTo(-0.43f, -0.43f, -1.15f, -0.6f, -1.74f, -0.76f)
      relativeCubicTo(-0.55f, -0.13f, -0.99f, -0.25f, -0.99f, -0.51f)
      relativeSmoothCubicTo(0.44f, -0.38f, 1f, -0.51f, true)
      relativeCubicTo(0.58f, -0.15f, 1.3f, -0.33f, 1.73f, -0.76f)
      relativeCubicTo(0.43f, -0.43f, 0.6f, -1.15f, 0.76f, -1.74f)
      relativeCubicTo(0.13f, -0.55f, 0.25f, -0.99f, 0.51f, -0.99f)
      close()
      // Under WINDING, a nested contour is a hole only if it winds in the opposite direction to
      // the contour around it.
      setFillType(Path.FillType.WINDING)
    }
    MethodCollector.o(4627)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(4793)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(4793)
  }
}
