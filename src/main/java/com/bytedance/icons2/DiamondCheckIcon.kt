/*
 * Draws an opaque filled circle of radius 18, centred at 24,24, with the inherited pathBuilder and
 * paint, then a white tick-shaped contour on top of it. Both paths are fixed in init. drawContent
 * draws the circle first so the tick covers it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DiamondCheckIcon : PathDrawable() {
    private val iconPaint: Paint
    private val iconPath: PathBuilder

    init {
        MethodCollector.i(3283)
        // 背景形状
        pathBuilder.apply {
            addCircle(24f, 24f, 18f, Path.Direction.CW)
        }
        paint.apply {
            style = Paint.Style.FILL
            color = 0xff20d5ec.toInt()
        }

        // 图标
        iconPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
        }
        iconPath = PathBuilder().apply {
            moveTo(33.84f, 17.9f)
            relativeCubicTo(.88f, .89f, .88f, 2.31f, 0f, 3.2f)
            lineTo(23.72f, 31.21f)
            relativeCubicTo(-.88f, .87f, -2.3f, .87f, -3.19f, 0f)
            relativeLineTo(-6.37f, -6.38f)
            // The 2.25-radius arc spans a chord of about 4.5 (3.18 along each axis), which is its
            // full diameter. It is therefore a half circle that rounds the end of the short leg,
            // and the .88 cubics round the other corners in the same way.
            relativeArcTo(2.25f, 2.25f, 0f, isMoreThanHalf = true, isPositiveArc = true, 3.18f, -3.18f)
            relativeLineTo(4.79f, 4.78f)
            relativeLineTo(8.53f, -8.53f)
            relativeCubicTo(.88f, -.88f, 2.3f, -.88f, 3.18f, 0f)
            close()

            fillType = Path.FillType.EVEN_ODD
        }
        paints.add(iconPaint)
        MethodCollector.o(3283)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3387)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(iconPath.path, iconPaint)
        MethodCollector.o(3387)
    }
}
