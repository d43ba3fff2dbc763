/*
 * Builds one outline on the inherited pathBuilder from shared IconPathDrawer pieces and inline
 * segments, then draws it with the inherited paint after drawScaled gets 48; each relative step
 * continues from where the previous piece left the pen.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ArrowIcon3 : PathDrawable() {
  init {
    MethodCollector.i(4674)
    IconPathDrawer.drawRectTo16x8(pathBuilder)
    IconPathDrawer.drawCornerLine25(pathBuilder)
    // The radius-1 arc has a chord of (1.58, 0.81), about 1.78 long, which is under the 2.0
    // diameter, so a radius-1 circle can span it.
    pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 1.58f, 0.81f)
    IconPathDrawer.drawGlyph076(pathBuilder)
    pathBuilder.relativeLineTo(10.42f, 7.46f)
    pathBuilder.arcTo(1.0f, 1.0f, 0.0f, false, false, 36.0f, 37.0f)
    IconPathDrawer.drawGlyphPart05(pathBuilder)
    IconPathDrawer.drawBottomBar(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(4674)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(4764)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(4764)
  }
}
