/*
 * Paints three stacked layers: the inherited pathBuilder with the inherited paint, then
 * primaryPath with primaryPaint, then secondaryPath with secondaryPaint. Each path comes from a
 * single IconPathDrawer helper and is built once in the constructor.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TwoToneFillIcon : PathDrawable() {

  private val primaryPaint: Paint
  private val primaryPath: PathBuilder
  private val secondaryPaint: Paint
  private val secondaryPath: PathBuilder

  init {
    MethodCollector.i(2673)
    IconPathDrawer.drawCloudTrail(pathBuilder)
    pathBuilder.setFillType(Path.FillType.WINDING)

    primaryPaint = Paint()
    primaryPath = PathBuilder()
    IconPathDrawer.drawShape13(primaryPath)
    primaryPath.setFillType(Path.FillType.WINDING)
    // The two extra paints go into paints in this order, primary before secondary, which matches
    // their draw order.
    paints.add(primaryPaint)

    secondaryPaint = Paint()
    secondaryPath = PathBuilder()
    IconPathDrawer.drawIconPath672(secondaryPath)
    secondaryPath.setFillType(Path.FillType.WINDING)
    paints.add(secondaryPaint)
    MethodCollector.o(2673)
  }

  override fun drawContent(canvas: Canvas) {
    MethodCollector.i(2791)
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(primaryPath.path, primaryPaint)
    // Drawn last, so it covers the other two layers where they overlap.
    canvas.drawPath(secondaryPath.path, secondaryPaint)
    MethodCollector.o(2791)
  }
}
