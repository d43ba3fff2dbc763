/*
 * Builds one filled outline once, in the constructor, and paints it with the inherited paint on
 * each draw. The constructor chains IconPathDrawer helpers and a few inline segments onto
 * pathBuilder, and drawContent calls drawScaled with 48 before drawPath. Each block opens and
 * closes MethodCollector with one matching id.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ArrowIcon : PathDrawable() {

  init {
    MethodCollector.i(2690)
    IconPathDrawer.appendMoveFourSix(pathBuilder)
    IconPathDrawer.traceSickle(pathBuilder)
    IconPathDrawer.drawShape26(pathBuilder)
    IconPathDrawer.drawLineLong21(pathBuilder)
    IconPathDrawer.drawSquareCorner4(pathBuilder)
    // Each step continues from wherever the previous one left the path, so reordering any call
    // shifts every later relative segment.
    pathBuilder.relativeHorizontalTo(-35f)
    pathBuilder.arcTo(2.5f, 2.5f, 0f, false, true, 4f, 27.5f)
    IconPathDrawer.drawLowerEdge(pathBuilder)
    IconPathDrawer.drawIconShape18(pathBuilder)
    IconPathDrawer.drawLineLong18(pathBuilder)
    IconPathDrawer.drawGlyph186(pathBuilder)
    IconPathDrawer.drawSquareCap(pathBuilder)
    pathBuilder.moveTo(4f, 41f)
    IconPathDrawer.drawTopTail(pathBuilder)
    IconPathDrawer.drawIconPath204(pathBuilder)
    pathBuilder.relativeMoveTo(1f, -8f)
    IconPathDrawer.drawIconPath122(pathBuilder)
    IconPathDrawer.traceUrn(pathBuilder)
    IconPathDrawer.drawIconPath704(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(2690)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2773)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(2773)
  }
}
