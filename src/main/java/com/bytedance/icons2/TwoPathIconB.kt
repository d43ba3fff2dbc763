/*
 * Builds one even-odd path from the helpers TwoPathIconA uses for its first path, preceded by
 * drawSemicircleHalf, and paints it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class TwoPathIconB : PathDrawable() {
  init {
    MethodCollector.i(3140)
    pathBuilder.apply {
      IconPathDrawer.drawSemicircleHalf(this)
      // Measured from wherever drawSemicircleHalf leaves the pen, whereas TwoPathIconA reaches
      // drawIconPart75 from the absolute point (26.07, 13.03).
      relativeMoveTo(2.07f, -32.97f)
      IconPathDrawer.drawIconPart75(this)
      moveTo(22.02f, 35.4f)
      IconPathDrawer.drawRingOutline(this)
      setFillType(Path.FillType.EVEN_ODD)
    }
    MethodCollector.o(3140)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3256)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(3256)
  }
}
