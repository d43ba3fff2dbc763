/*
 * Draws two paths, both built once in init and reused by drawContent. The first is a ring of two
 * concentric circles around (24, 24) in the inherited paint. The second is outlinePath, drawn on
 * top of the ring in strokePaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CircleBadgeIcon3 : PathDrawable() {
    /**
     * Declared above init, so it already exists when init adds it to paints.
     */
    private val strokePaint = Paint()
    private val outlinePath: PathBuilder

    init {

        pathBuilder.moveTo(24F, 37.40F)
        // Two arcs over a 26.8 chord are half circles of radius 13.4. The outer pair below has
        // radius 16.5, which leaves a 3.1-wide ring under even-odd.
        pathBuilder.relativeArcTo(13.4F, 13.4F, 0F, true, false, 0F, -26.8F)
        pathBuilder.relativeArcTo(13.4F, 13.4F, 0F, false, false, 0F, 26.8F)
        pathBuilder.close()
        pathBuilder.moveTo(40.5F, 24F)
        pathBuilder.relativeArcTo(16.5F, 16.5F, 0F, true, true, -33F, 0F)
        pathBuilder.relativeArcTo(16.5F, 16.5F, 0F, false, true, 33F, 0F)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD
        paints.add(strokePaint)
        outlinePath = PathBuilder().also { strokePath ->

            strokePath.moveTo(27.13F, 27.18F)
            strokePath.relativeArcTo(2F, 2F, 0F, false, false, 0.93F, -1.32F)
            strokePath.relativeLineTo(1.84F, -9.33F)
            strokePath.relativeArcTo(0.6F, 0.6F, 0F, false, false, -0.9F, -0.63F)
            strokePath.relativeLineTo(-8.14F, 4.92F)
            strokePath.relativeArcTo(2F, 2F, 0F, false, false, -0.92F, 1.32F)
            strokePath.relativeLineTo(-1.84F, 9.33F)
            strokePath.relativeCubicTo(-0.1F, 0.52F, 0.45F, 0.9F, 0.9F, 0.63F)
            strokePath.relativeLineTo(8.13F, -4.92F)
            strokePath.close()
            // The second contour is a parallelogram whose four steps sum to (0.01, 0), so it
            // closes on itself. Even-odd cuts it out wherever it lies inside the first contour.
            strokePath.relativeMoveTo(-5.04F, -0.45F)
            strokePath.relativeLineTo(3.11F, -1.89F)
            strokePath.relativeLineTo(0.7F, -3.57F)
            strokePath.relativeLineTo(-3.1F, 1.89F)
            strokePath.relativeLineTo(-0.7F, 3.57F)
            strokePath.close()
            strokePath.fillType = Path.FillType.EVEN_ODD
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, strokePaint)
    }
}
