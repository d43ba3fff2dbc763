/*
 * Paints a 48-unit badge in two layers: a filled circle from the inherited path and paint, then a
 * white shape from IconPaths.drawIconPath08 on top of it.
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
class CircleBadgeIcon6(): PathDrawable() {

    // Background circle drawn with the inherited path and paint.
    init {
        // Centre (24, 24) with radius 24 touches all four edges of the 48x48 viewbox.
        pathBuilder.addCircle(24.0f,24.0f,24.0f, Path.Direction.CW)
        paint.apply {
            style = Paint.Style.FILL
            color = 0xFFFF3B76.toInt()
        }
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
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn second so it lies over the circle, and EVEN_ODD turns nested contours into holes
        // that show the circle's colour.
        canvas.drawPath(innerPath.path, innerPaint)
    }
}
