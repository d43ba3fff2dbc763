/*
 * Builds two near-matching outlines on the inherited pathBuilder, 23.2 units apart in x, and draws
 * both in a single drawPath call after drawScaled gets 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HeartIcon11 : PathDrawable() {
  init {
    MethodCollector.i(2128)
    pathBuilder.moveTo(16.14f, 4.0f)
    pathBuilder.lineTo(3.5f, 25.87f)
    pathBuilder.relativeLineTo(-0.27f, 0.47f)
    pathBuilder.relativeLineTo(-0.03f, 0.06f)
    // The large-arc flag is true: the chord (10.9, -5.26) is about 12.1 long, under the 20.48
    // diameter, so the path takes the longer way around the radius-10.24 circle.
    pathBuilder.relativeArcTo(10.24f, 10.24f, 0.0f, true, false, 10.9f, -5.26f)
    pathBuilder.lineTo(22.35f, 4.0f)
    IconPathDrawer.traceTail(pathBuilder)
    // This start is 23.2 right of the first outline (16.14 + 23.2 = 39.34), and the lineTo target
    // 45.55 keeps the same offset from 22.35.
    pathBuilder.moveTo(39.34f, 4.0f)
    pathBuilder.lineTo(26.72f, 25.85f)
    pathBuilder.relativeCubicTo(-0.11f, 0.17f, -0.21f, 0.34f, -0.3f, 0.52f)
    pathBuilder.relativeLineTo(-0.02f, 0.03f)
    pathBuilder.relativeArcTo(10.24f, 10.24f, 0.0f, true, false, 10.9f, -5.25f)
    pathBuilder.lineTo(45.55f, 4.0f)
    IconPathDrawer.traceTail(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(2128)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2247)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(2247)
  }
}
