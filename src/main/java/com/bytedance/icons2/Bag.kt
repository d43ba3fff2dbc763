/*
 * Builds one path once, at construction, and draws it on every drawContent call. The init block
 * drives the inherited pathBuilder through helper shapes and then hand-written relative segments,
 * so each relative step is an offset from wherever the step before it ended. drawContent passes 48
 * to drawScaled and then draws pathBuilder.path with the inherited paint. The MethodCollector.i/o
 * calls with matching ids open and close a bracket around the constructor and around each draw, so
 * any new code must go between them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class Bag : PathDrawable() {
  init {
    MethodCollector.i(4219)
    pathBuilder.run {
      appendCircleSquare()
      relativeMoveTo(26f, -11f)
      drawIconShape382()
      // Offset from the point drawIconShape382 leaves, so any change to that helper moves this
      // whole contour. The 1-radius arcs below round each corner of the two legs.
      relativeMoveTo(-15.62f, 7.2f)
      relativeCubicTo(2.23f, 0.65f, 4.11f, 1.15f, 5.92f, 1.49f)
      relativeLineTo(-1.68f, 15.1f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.89f, 1.1f)
      relativeLineTo(1.98f, 0.22f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.1f, -0.88f)
      // Climbs 6.21 back up the first leg. The next step crosses 5.42 to the second leg, and that
      // crossbar sets the gap between the legs.
      relativeLineTo(0.7f, -6.21f)
      relativeLineTo(5.42f, -0.02f)
      relativeLineTo(0.7f, 6.23f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.1f, 0.88f)
      relativeLineTo(1.98f, -0.22f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.89f, -1.1f)
      relativeLineTo(-0.89f, -8f)
      relativeLineTo(-0.65f, -7.06f)
      // The 44.4 radius bends the 5.86-long top edge only slightly, so it reads as a gentle curve
      // rather than a corner.
      relativeArcTo(44.4f, 44.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, 5.86f, -1.52f)
      relativeCubicTo(0.52f, -0.17f, 0.8f, -0.74f, 0.62f, -1.26f)
      relativeLineTo(-0.64f, -1.9f)
      relativeCubicTo(-0.18f, -0.52f, -0.75f, -0.8f, -1.28f, -0.63f)
      relativeArcTo(36.58f, 36.58f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.97f, 1.64f)
      relativeCubicTo(-2.03f, 0.25f, -4.6f, 0.2f, -6.7f, -0.05f)
      relativeArcTo(44.1f, 44.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -7.2f, -1.64f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.24f, 0.67f)
      relativeLineTo(-0.58f, 1.92f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.67f, 1.24f)
      close()

      // A second contour, placed relative to the builder's current point after close. It spans
      // about 0.54 + 3.6 + 0.44 ≈ 4.6 units across.
      relativeMoveTo(9.35f, 6.82f)
      relativeLineTo(0.54f, -4.86f)
      relativeCubicTo(1.18f, 0.07f, 2.41f, 0.09f, 3.6f, 0.03f)
      relativeLineTo(0.44f, 4.82f)
      traceTrim()
      close()

      // Under WINDING, overlapping contours wound the same way fill solid. A contour leaves a hole
      // only if it is wound the other way.
      fillType = Path.FillType.WINDING
    }
    MethodCollector.o(4219)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(4245)
    // Keep this call before drawPath so that whatever it sets on the canvas is in place when the
    // path is drawn.
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(4245)
  }
}
