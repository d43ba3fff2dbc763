/*
 * Builds one path in the constructor and paints it with the inherited paint after drawScaled with
 * 48. The outer subpath starts at (20.1, 6.34), and nearly all of its edges come from shared
 * IconPathDrawer helpers; a separate round dot follows it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class CircleArrowIcon2 : PathDrawable() {
  init {
    MethodCollector.i(3064)
    pathBuilder.apply {
      moveTo(20.1f, 6.34f)
      IconPathDrawer.drawIconPart272(this)
      IconPathDrawer.drawShape443(this)
      IconPathDrawer.drawSmallArc7(this)
      IconPathDrawer.drawLine21_6(this)
      IconPathDrawer.drawTinyCurve4(this)
      IconPathDrawer.drawDashStepD(this)
      IconPathDrawer.drawShape172(this)
      // Absolute y 6.33 stops 0.01 short of the start's 6.34, and close() draws that tiny
      // remaining gap.
      verticalTo(6.33f)
      close()
      // Four arcs of radius about 4.7 pass (19.22, 37.53), (23.95, 32.74) and (28.73, 37.52),
      // giving a near-circle centred around (23.95, 37.5).
      moveTo(23.95f, 42.26f)
      relativeArcTo(4.59f, 4.59f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -4.73f, -4.73f)
      relativeArcTo(4.7f, 4.7f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 4.73f, -4.79f)
      relativeArcTo(4.7f, 4.7f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 4.78f, 4.78f)
      relativeArcTo(4.65f, 4.65f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -4.78f, 4.73f)
      close()
      setFillType(Path.FillType.WINDING)
    }
    MethodCollector.o(3064)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3149)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    MethodCollector.o(3149)
  }
}
