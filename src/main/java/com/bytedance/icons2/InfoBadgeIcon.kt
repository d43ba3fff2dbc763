/*
 * Draws a circle badge that keeps both layers in its own paths instead of the inherited ones.
 * drawContent calls drawScaled with the viewbox size 48, clips to the drawPath10 outline, and then
 * paints a solid 0xFF474FFF circle with a white even-odd shape from drawIconPath08 over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/*
  Viewbox: 48x48
 */
class InfoBadgeIcon(): PathDrawable() {

    private val clipPaint = Paint()
    private val clipPath = PathBuilder().also {
        IconPaths.drawPath10(it)
    }.apply {
        setFillType(Path.FillType.WINDING)
    }

    private val circlePaint = Paint()
    private val circlePath = PathBuilder().apply {
        addCircle(24.0f,24.0f,24.0f, Path.Direction.CW)
    }.apply {
        circlePaint.apply {
            style = Paint.Style.FILL
            color = 0xFF474FFF.toInt()
        }
        paints.add(circlePaint)
    }

    private val innerPaint = Paint()
    private val innerPath = PathBuilder().apply {
        IconPaths.drawIconPath08(this)
    }.apply {
        setFillType(Path.FillType.EVEN_ODD)
        innerPaint.apply {
            style = Paint.Style.FILL
            color = 0xFFFFFFFF.toInt()
        }
        paints.add(innerPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip is set before the draws, so both layers are cut to the clipPath outline; a draw
        // placed above this line would not be clipped.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(circlePath.path, circlePaint)
        canvas.drawPath(innerPath.path, innerPaint)
    }
}
