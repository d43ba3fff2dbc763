/*
 * Paints a circle of diameter 33 and a rounded four-sided contour, combined under even-odd, in the
 * inherited paint. A small parallelogram from outlinePath is then drawn over it in strokePaint.
 * Both paths are built once in init.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class StarSealIcon : PathDrawable() {
    private val strokePaint = Paint()
    private val outlinePath: PathBuilder

    init {

        IconPathDrawer.drawGlyph28(pathBuilder)
        // Two arcs over a 33-unit vertical chord form a full circle of radius 16.5.
        pathBuilder.relativeArcTo(16.5F, 16.5F, 0F, true, false, 0F, -33F)
        pathBuilder.relativeArcTo(16.5F, 16.5F, 0F, false, false, 0F, 33F)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(4.43F, -14.54F)
        // Each of the eight steps is followed four steps later by its negation. The contour is
        // therefore symmetric through its centre and ends where it began.
        pathBuilder.relativeCubicTo(-0.12F, 0.6F, -0.49F, 1.12F, -1.01F, 1.44F)
        pathBuilder.relativeLineTo(-8.88F, 5.37F)
        pathBuilder.relativeArcTo(0.65F, 0.65F, 0F, false, true, -0.98F, -0.69F)
        pathBuilder.relativeLineTo(2.01F, -10.18F)
        pathBuilder.relativeCubicTo(0.12F, -0.6F, 0.49F, -1.12F, 1.01F, -1.44F)
        pathBuilder.relativeLineTo(8.88F, -5.37F)
        pathBuilder.relativeArcTo(0.65F, 0.65F, 0F, false, true, 0.98F, 0.69F)
        pathBuilder.relativeLineTo(-2.01F, 10.18F)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD
        paints.add(strokePaint)
        outlinePath = PathBuilder().also { strokePath ->

            strokePath.relativeMoveTo(21.92F, 26.89F)
            strokePath.relativeLineTo(3.4F, -2.05F)
            strokePath.relativeLineTo(0.76F, -3.9F)
            strokePath.relativeLineTo(-3.4F, 2.06F)
            strokePath.relativeLineTo(-0.76F, 3.89F)
            strokePath.close()
            // With a single simple contour, winding fill covers the same area as even-odd.
            strokePath.fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, strokePaint)
    }
}
