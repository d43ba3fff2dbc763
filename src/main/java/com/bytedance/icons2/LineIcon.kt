/*
 * Builds one filled outline on the inherited pathBuilder, split into contours by three close()
 * calls, and paints it with the inherited paint after drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LineIcon : PathDrawable() {

  init {
    MethodCollector.i(2693)
    IconPathDrawer.drawIcon052(pathBuilder)
    IconPathDrawer.drawLeftEdge(pathBuilder)
    IconPathDrawer.drawShape224(pathBuilder)
    pathBuilder.close()
    IconPathDrawer.drawPath11(pathBuilder)
    IconPathDrawer.drawCrossLine(pathBuilder)
    IconPathDrawer.drawGlyph055(pathBuilder)
    IconPathDrawer.drawShape253(pathBuilder)
    pathBuilder.close()
    // This offset is taken from the point the preceding close() leaves. drawGlyph055 also ran in
    // the previous contour, so any change to that helper affects both contours, and FlagIcon3
    // shares drawShape253 and drawRiseTwentyTwo with this icon.
    pathBuilder.relativeMoveTo(-1f, 18.75f)
    IconPathDrawer.drawGlyph055(pathBuilder)
    IconPathDrawer.drawShape225(pathBuilder)
    IconPathDrawer.drawIcon82(pathBuilder)
    pathBuilder.close()
    IconPathDrawer.appendVerticalLine(pathBuilder)
    IconPathDrawer.drawSegment45(pathBuilder)
    IconPathDrawer.drawRiseTwentyTwo(pathBuilder)
    IconPathDrawer.drawSlashMark2(pathBuilder)
    IconPathDrawer.drawClosingStroke(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(2693)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2803)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(2803)
  }
}
