/*
 * Builds two paths in the constructor. pathBuilder uses non-zero winding and has two helper-drawn
 * subpaths starting at (26.07, 13.03) and (22.02, 35.39); secondPath comes from drawShape682 under
 * even-odd. drawContent paints pathBuilder with the inherited paint, then secondPath over it with
 * secondPaint, which is also added to paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class TwoPathIconA : PathDrawable() {
  private val secondPaint: Paint = Paint()

  private val secondPath: PathBuilder = PathBuilder()

  init {
    MethodCollector.i(3078)
    pathBuilder.apply {
      moveTo(26.07f, 13.03f)
      IconPathDrawer.drawIconPart75(this)
      moveTo(22.02f, 35.39f)
      IconPathDrawer.drawRingOutline(this)
      setFillType(Path.FillType.WINDING)
    }
    secondPath.apply {
      IconPathDrawer.drawShape682(this)
      setFillType(Path.FillType.EVEN_ODD)
    }
    paints.add(secondPaint)
    MethodCollector.o(3078)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(3139)
    drawScaled(canvas, 48.0f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(secondPath.path, secondPaint)
    MethodCollector.o(3139)
  }
}
