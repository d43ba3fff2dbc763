/*
 * Draws a downward-pointing chevron: a round-capped stroke through three points in a 36 by 7 box
 * given to scaleToBounds, with the middle point lowest because canvas y grows downward.
 */
package com.bytedance.tux.sheet.sheet

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BottomChevronDrawable(fillColor: Int) : PathDrawable() {
  init {
    paint.color = fillColor
    // The 2-unit inset is half the stroke width, so the caps reach exactly x 0 to 36 and y 0 to 7.
    pathBuilder.moveTo(2f, 2f)
    pathBuilder.lineTo(18f, 5f)
    pathBuilder.lineTo(34f, 2f)
    pathBuilder.path.fillType = Path.FillType.WINDING
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = 4f
    paint.strokeCap = Paint.Cap.ROUND
    paint.strokeJoin = Paint.Join.ROUND
  }

  override fun drawContent(canvas: Canvas) {
    scaleToBounds(canvas, 36f, 7f)
    canvas.drawPath(pathBuilder.path, paint)
  }
}
