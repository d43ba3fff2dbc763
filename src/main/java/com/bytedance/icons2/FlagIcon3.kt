/*
 * Builds one filled outline in the constructor from IconPathDrawer helpers and paints it with the
 * inherited paint after drawScaled with 48. drawShape253 and drawRiseTwentyTwo also build
 * LineIcon, so changing either helper alters both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class FlagIcon3 : PathDrawable() {

  init {
    MethodCollector.i(2651)
    pathBuilder.moveTo(35f, 5f)
    IconPathDrawer.drawSegment74(pathBuilder)
    IconPathDrawer.drawSquareFrame7(pathBuilder)
    pathBuilder.close()
    // The offset (1, 21) is taken from the point close() leaves, so it depends on where the first
    // contour started.
    pathBuilder.relativeMoveTo(1f, 21f)
    IconPathDrawer.drawUpperStroke(pathBuilder)
    IconPathDrawer.drawShape453(pathBuilder)
    IconPathDrawer.drawRiseTwentyTwo(pathBuilder)
    IconPathDrawer.drawPathPart51(pathBuilder)
    IconPathDrawer.upwardTick(pathBuilder)
    IconPathDrawer.drawShape253(pathBuilder)
    IconPathDrawer.drawStepLeft(pathBuilder)
    IconPathDrawer.drawSimpleBar(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)
    MethodCollector.o(2651)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2689)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(2689)
  }
}
