/*
 * Draws the resting handle as one horizontal round-capped stroke in a 36 by 4 box, and reports an
 * intrinsic size of 36 by 4 dp to match that box.
 */
package com.bytedance.tux.sheet.sheet

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathDrawable
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

class DefaultHandleDrawable(fillColor: Int) : PathDrawable() {
  init {
    paint.color = fillColor
    // At y 2 with stroke width 4, the line covers y 0 to 4, and its round caps stretch it to x 0
    // to 36.
    pathBuilder.moveTo(2f, 2f)
    pathBuilder.lineTo(34f, 2f)
    pathBuilder.path.fillType = Path.FillType.WINDING
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = 4f
    paint.strokeCap = Paint.Cap.ROUND
    paint.strokeJoin = Paint.Join.ROUND
  }

  override fun drawContent(canvas: Canvas) {
    scaleToBounds(canvas, 36f, 4f)
    canvas.drawPath(pathBuilder.path, paint)
  }

  override fun getIntrinsicHeight(): Int {
    return 4.dpToPx().roundToInt()
  }

  override fun getIntrinsicWidth(): Int {
    return 36.dpToPx().roundToInt()
  }
}
