/*
 * Builds one even-odd path at construction and redraws it with the inherited paint in drawContent.
 * The first contour is a body outline started by drawIcon37 and continued with rounded corners and
 * tapering sides. The second is a separate slot contour.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CurvedFlagIcon : PathDrawable() {
    init {

        IconPathDrawer.drawIcon37(pathBuilder)
        pathBuilder.relativeCubicTo(-4.3F, 0F, -7.97F, 3.1F, -8.69F, 7.33F)
        pathBuilder.relativeLineTo(-1.09F, 6.42F)
        IconPathDrawer.drawDropSlash(pathBuilder)
        pathBuilder.relativeCubicTo(-0.89F, 0F, -1.64F, 0F, -2.25F, 0.05F)
        pathBuilder.relativeCubicTo(-0.63F, 0.06F, -1.24F, 0.17F, -1.8F, 0.49F)
        pathBuilder.relativeArcTo(4.25F, 4.25F, 0F, false, false, -1.87F, 2.12F)
        pathBuilder.relativeCubicTo(-0.24F, 0.6F, -0.29F, 1.21F, -0.26F, 1.85F)
        pathBuilder.relativeCubicTo(0.02F, 0.6F, 0.12F, 1.35F, 0.23F, 2.24F)
        // The left wall moves 1.63 right over 13.1 down. The right wall's 1.64 over 13.1 up
        // mirrors it, so the body narrows toward the bottom.
        pathBuilder.relativeLineTo(1.63F, 13.1F)
        pathBuilder.relativeCubicTo(0.12F, 0.95F, 0.22F, 1.73F, 0.35F, 2.37F)
        pathBuilder.relativeCubicTo(0.14F, 0.66F, 0.32F, 1.26F, 0.67F, 1.81F)
        pathBuilder.relativeArcTo(5.25F, 5.25F, 0F, false, false, 2.24F, 1.98F)
        pathBuilder.relativeCubicTo(0.6F, 0.28F, 1.2F, 0.39F, 1.88F, 0.44F)
        pathBuilder.relativeCubicTo(0.65F, 0.05F, 1.44F, 0.05F, 2.4F, 0.05F)
        IconPathDrawer.drawLongLine6(pathBuilder)
        pathBuilder.relativeCubicTo(0.96F, 0F, 1.75F, 0F, 2.4F, -0.05F)
        pathBuilder.relativeArcTo(5.33F, 5.33F, 0F, false, false, 1.88F, -0.44F)
        pathBuilder.relativeArcTo(5.25F, 5.25F, 0F, false, false, 2.24F, -1.98F)
        pathBuilder.relativeCubicTo(0.35F, -0.55F, 0.53F, -1.15F, 0.67F, -1.81F)
        pathBuilder.relativeCubicTo(0.13F, -0.64F, 0.23F, -1.42F, 0.34F, -2.37F)
        pathBuilder.relativeLineTo(1.64F, -13.1F)
        pathBuilder.relativeCubicTo(0.11F, -0.89F, 0.2F, -1.63F, 0.23F, -2.24F)
        pathBuilder.relativeArcTo(4.37F, 4.37F, 0F, false, false, -0.26F, -1.85F)
        pathBuilder.relativeArcTo(4.25F, 4.25F, 0F, false, false, -1.87F, -2.12F)
        pathBuilder.relativeArcTo(4.37F, 4.37F, 0F, false, false, -1.8F, -0.49F)
        pathBuilder.relativeCubicTo(-0.61F, -0.05F, -1.36F, -0.05F, -2.25F, -0.05F)
        IconPathDrawer.drawDropSlash(pathBuilder)
        pathBuilder.relativeLineTo(-1.1F, -6.42F)
        // This absolute arc of radius 8.81 returns to (24, 2), the same radius as ArcLoopIcon's
        // top arc.
        pathBuilder.arcTo(8.81F, 8.81F, 0F, false, false, 24F, 2F)
        pathBuilder.close()
        // The slot goes down 5.75 and right 11.44, then up to (28.74, 10), and back 9.48 along a
        // radius-4.81 arc to (19.26, 10).
        pathBuilder.relativeMoveTo(-4.74F, 8F)
        pathBuilder.relativeLineTo(-0.98F, 5.75F)
        pathBuilder.relativeHorizontalTo(11.44F)
        pathBuilder.lineTo(28.74F, 10F)
        pathBuilder.relativeArcTo(4.81F, 4.81F, 0F, false, false, -9.48F, 0F)
        pathBuilder.close()
        // Even-odd leaves the slot unpainted wherever it lies inside the body outline.
        pathBuilder.fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        // The coordinates above fit a 48-unit box, the size passed to drawScaled before drawing.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
