/*
 * Builds two outlines and draws them in order after drawScaled gets 48. pathBuilder is a run of
 * relative curves stitched between shared IconPathDrawer pieces and is drawn with the inherited
 * paint. The path field is made only from helper calls and is drawn with paint139.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ProfileIcon8 : PathDrawable() {
  private val path: PathBuilder

  private val paint139: Paint

  init {
    MethodCollector.i(2205)
    pathBuilder.moveTo(21.36f, 28.05f)
    IconPathDrawer.drawHookStart(pathBuilder)
    IconPathDrawer.drawIconPath292(pathBuilder)
    // Each relative curve starts where the previous one ended, so changing any one delta moves
    // every later point. The single straight step, relativeLineTo(-4.31, -0.7), sits between the
    // smaller curves before it and the larger ones after.
    pathBuilder.relativeCubicTo(2.33f, -0.1f, 3.87f, -1.36f, 3.87f, -3.31f)
    pathBuilder.relativeSmoothCubicTo(-1.31f, -3.0f, -3.33f, -3.0f, true)
    pathBuilder.relativeCubicTo(-1.95f, 0.0f, -3.53f, 0.95f, -3.88f, 3.1f)
    pathBuilder.relativeLineTo(-4.31f, -0.7f)
    pathBuilder.relativeCubicTo(0.54f, -3.98f, 3.78f, -6.28f, 8.54f, -6.28f)
    pathBuilder.relativeCubicTo(4.5f, 0.0f, 7.66f, 2.66f, 7.66f, 6.75f)
    pathBuilder.relativeCubicTo(0.0f, 3.3f, -2.18f, 5.66f, -5.58f, 6.3f)
    IconPathDrawer.drawTraceIconPath04(pathBuilder)
    // This moveTo is absolute, so this contour starts at (20.62, 32.72) wherever
    // drawTraceIconPath04 leaves the pen.
    pathBuilder.moveTo(20.62f, 32.72f)
    IconPathDrawer.drawGlyphRoundCorners(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    paint139 = Paint()
    path = PathBuilder()
    // Every segment of this path comes from these three helpers, so its shape is set wholly by
    // them.
    IconPathDrawer.drawPath20(path)
    IconPathDrawer.drawIconPath062(path)
    IconPathDrawer.drawRingSegment3(path)
    path.setFillType(Path.FillType.WINDING)
    paints.add(paint139)
    MethodCollector.o(2205)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2206)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(path.path, paint139)
    MethodCollector.o(2206)
  }
}
