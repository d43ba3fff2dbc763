/*
 * Builds one path from three helper shapes plus a hand-written contour, then draws it with the
 * inherited paint on every drawContent call. The hand-written contour repeats the segment lengths
 * of Bag's leg contour but traces them in reverse. That is why its arcs use isPositiveArc = true
 * where Bag's use false, and reversing it again would flip its winding.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class Bell : PathDrawable() {
  init {
    MethodCollector.i(4249)
    pathBuilder.run {
      drawCircleIcon()
      drawPath07()
      drawPathPart01()
      // Offset from the point drawPathPart01 leaves the builder at.
      relativeMoveTo(-5.7f, 4.69f)
      relativeCubicTo(-1.8f, -0.34f, -3.7f, -0.84f, -5.92f, -1.49f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.67f, -1.24f)
      relativeLineTo(0.58f, -1.92f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.24f, -0.67f)
      // The three top cubics run 7.2 + 6.7 + 6.97 = 20.87 units across in total.
      relativeCubicTo(2.96f, 0.87f, 5.11f, 1.4f, 7.2f, 1.64f)
      relativeCubicTo(2.1f, 0.25f, 4.67f, 0.3f, 6.7f, 0.05f)
      relativeCubicTo(1.96f, -0.25f, 4.09f, -0.7f, 6.97f, -1.64f)
      relativeCubicTo(0.53f, -0.17f, 1.1f, 0.11f, 1.28f, 0.63f)
      relativeLineTo(0.64f, 1.9f)
      relativeArcTo(0.99f, 0.99f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.62f, 1.26f)
      relativeArcTo(44.4f, 44.4f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5.86f, 1.52f)
      relativeLineTo(0.65f, 7.07f)
      relativeLineTo(0.89f, 7.99f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.89f, 1.1f)
      relativeLineTo(-1.98f, 0.22f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.1f, -0.88f)
      // An absolute point inside a run of relative steps. The segments after it hang off (26.7,
      // 31) however the arcs before it ended, so the crossbar ends at (21.28, 31.02).
      lineTo(26.7f, 31f)
      relativeLineTo(-5.42f, 0.02f)
      relativeLineTo(-0.7f, 6.2f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.1f, 0.9f)
      relativeLineTo(-1.98f, -0.23f)
      relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.89f, -1.1f)
      // The final 15.1 climb comes back near the contour's start, and close() joins whatever gap
      // is left.
      relativeLineTo(1.68f, -15.1f)
      close()

      fillType = Path.FillType.WINDING
    }
    MethodCollector.o(4249)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(4363)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(4363)
  }
}
