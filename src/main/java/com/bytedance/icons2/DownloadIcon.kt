/*
 * Builds pathBuilder and pathBuilder6 once in init and draws them in that order, so the second,
 * drawn with its own default paint37, lands on top. The first contour starts inside drawShape053,
 * because no moveTo comes before it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DownloadIcon : PathDrawable() {

  private val pathBuilder6: PathBuilder

  private val paint37: Paint

  init {
    IconPathDrawer.drawShape053(pathBuilder)
    pathBuilder.relativeHorizontalTo(15.51f)
    pathBuilder.relativeLineTo(-3.75f, -3.76f)
    // A chord of 8.48 with radius 6 is about 6 × √2, so this arc turns through a quarter circle.
    pathBuilder.relativeArcTo(6.0f, 6.0f, 0.0f, false, true, 0.0f, -8.48f)
    pathBuilder.relativeLineTo(4.15f, -4.15f)
    pathBuilder.cubicTo(24.66f, 27.6f, 22.0f, 27.0f, 19.0f, 27.0f)
    pathBuilder.close()
    pathBuilder.setFillType(Path.FillType.WINDING)
    paint37 = Paint()

    pathBuilder6 = PathBuilder()
    pathBuilder6.moveTo(35.7f, 42.88f)
    pathBuilder6.lineTo(31.84f, 39.0f)
    IconPathDrawer.drawPart25(pathBuilder6)
    pathBuilder6.horizontalTo(31.83f)
    IconPathDrawer.drawCloseLinkIcon(pathBuilder6)
    IconPathDrawer.traceIconPath19(pathBuilder6)
    IconPathDrawer.drawSquareLoop2(pathBuilder6)
    pathBuilder6.setFillType(Path.FillType.WINDING)
    paints.add(paint37)
  }

  override fun drawContent(canvas: Canvas) {
    drawScaled(canvas, 48f)
    canvas.drawPath(pathBuilder.path, paint)
    canvas.drawPath(pathBuilder6.path, paint37)
  }
}
