/*
 * Builds one filled outline in the constructor, starting at (5, 13), and paints it with the
 * inherited paint after drawScaled with 48. Each block is wrapped by MethodCollector.i and o with
 * the same id.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SlashIcon : PathDrawable() {

  init {
    MethodCollector.i(2686)
    pathBuilder.moveTo(5f, 13f)
    IconPathDrawer.drawWaveTop2(pathBuilder)
    IconPathDrawer.drawShape783(pathBuilder)
    IconPathDrawer.drawIconPath023(pathBuilder)
    IconPathDrawer.drawShape444(pathBuilder)
    // Starts a new contour 21 right and 1 up from where the helpers left off. No close() precedes
    // it, and Android fills an open contour as if it were closed.
    pathBuilder.relativeMoveTo(21f, -1f)
    IconPathDrawer.drawLineLong24(pathBuilder)
    IconPathDrawer.drawShortStroke(pathBuilder)
    IconPathDrawer.drawGlyph426(pathBuilder)
    IconPathDrawer.drawHorizontalStroke26(pathBuilder)
    IconPathDrawer.drawIconPath135(pathBuilder)
    IconPathDrawer.drawPart32(pathBuilder)
    IconPathDrawer.drawPath44(pathBuilder)
    IconPathDrawer.traceBolt(pathBuilder)
    IconPathDrawer.drawIconShape35(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(2686)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2776)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(2776)
  }
}
