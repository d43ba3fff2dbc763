/*
 * Builds one closed four-armed outline centred on (24, 24) once in init, and paints it in
 * drawContent after drawScaled(canvas, 48f). The outline mixes absolute lines, relative lines and
 * IconPathDrawer calls on the same builder, so every relative step depends on where the call
 * before it leaves the current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CrossIcon2: PathDrawable() {
  init {
    MethodCollector.i(1447)
    pathBuilder.moveTo(10.19f, 36.19f)
    IconPathDrawer.drawIconPath09(pathBuilder)
    // The four points next to the centre sit 3.03 to 3.04 from (24, 24): (20.96, 24), (24, 20.96),
    // (27.03, 24) and (24, 27.04).
    pathBuilder.lineTo(20.96f, 24.0f)
    pathBuilder.lineTo(10.19f, 13.23f)
    IconPathDrawer.drawIconPath09(pathBuilder)
    pathBuilder.lineToRelative(1.62f, -1.62f)
    IconPathDrawer.drawSmallArcSweep(pathBuilder)
    pathBuilder.lineTo(24.0f, 20.96f)
    pathBuilder.lineToRelative(10.77f, -10.77f)
    IconPathDrawer.drawSmallArcSweep(pathBuilder)
    // These five small steps total (1.63, 1.63). They start from wherever the preceding
    // drawSmallArcSweep call leaves the current point.
    pathBuilder.lineToRelative(0.09f, 0.09f)
    pathBuilder.lineToRelative(0.01f, 0.01f)
    pathBuilder.lineToRelative(1.42f, 1.42f)
    pathBuilder.lineToRelative(0.01f, 0.01f)
    pathBuilder.lineToRelative(0.1f, 0.1f)
    IconPathDrawer.drawIconPath455(pathBuilder)
    pathBuilder.lineTo(27.03f, 24.0f)
    pathBuilder.lineToRelative(10.77f, 10.77f)
    IconPathDrawer.drawGlyphR(pathBuilder)
    pathBuilder.lineToRelative(-0.1f, 0.1f)
    pathBuilder.lineToRelative(-1.42f, 1.42f)
    pathBuilder.lineToRelative(-0.1f, 0.1f)
    IconPathDrawer.drawSegment28(pathBuilder)
    pathBuilder.lineTo(24.0f, 27.04f)
    pathBuilder.lineTo(13.23f, 37.81f)
    IconPathDrawer.drawSegment28(pathBuilder)
    // Ends 0.01 from the start (10.19, 36.19), so close() adds only that tiny edge.
    pathBuilder.lineTo(10.2f, 36.2f)
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(1447)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(1521)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.toPath(), paint)
    MethodCollector.o(1521)
  }
}
