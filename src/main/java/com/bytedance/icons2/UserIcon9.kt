/*
 * Builds one outline on the inherited pathBuilder and draws it with the inherited paint after
 * drawScaled gets 48. Shared IconPathDrawer pieces and a run of relative curves are strung
 * together, and each step starts where the previous one left the pen.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class UserIcon9 : PathDrawable() {
  init {
    MethodCollector.i(2200)
    IconPathDrawer.drawSemicircleHalf(pathBuilder)
    // This relative move puts the next contour 2.64 left and 17.95 above the point where
    // drawSemicircleHalf ends, so changing that helper's end point shifts everything after it.
    pathBuilder.relativeMoveTo(-2.64f, -17.95f)
    IconPathDrawer.drawDipMarker(pathBuilder)
    IconPathDrawer.drawIconPath292(pathBuilder)
    // These relative curves chain from the point drawIconPath292 leaves, and changing any delta
    // moves every later point, including the straight step relativeLineTo(-4.61, -0.8).
    pathBuilder.relativeCubicTo(2.33f, -0.1f, 3.77f, -1.3f, 3.77f, -3.1f)
    pathBuilder.relativeCubicTo(0.0f, -1.86f, -1.21f, -3.0f, -3.23f, -3.0f)
    pathBuilder.relativeCubicTo(-1.95f, 0.0f, -3.23f, 1.05f, -3.58f, 3.2f)
    pathBuilder.relativeLineTo(-4.61f, -0.8f)
    pathBuilder.relativeCubicTo(0.54f, -3.98f, 3.78f, -6.28f, 8.54f, -6.28f)
    pathBuilder.relativeCubicTo(4.87f, 0.0f, 8.07f, 2.66f, 8.07f, 6.75f)
    pathBuilder.relativeCubicTo(0.0f, 3.3f, -2.15f, 5.57f, -5.99f, 6.3f)
    IconPathDrawer.drawTraceIconPath04(pathBuilder)
    // This move is also relative, so the last contour is placed from the point drawTraceIconPath04
    // leaves, not at a fixed spot.
    pathBuilder.relativeMoveTo(-0.74f, 4.67f)
    IconPathDrawer.drawGlyphRoundCorners(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(2200)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2313)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(2313)
  }
}
