/*
 * Builds one even-odd path of three contours at construction and redraws it with the inherited
 * paint in drawContent. The path mixes its own segments with IconPathDrawer calls that write into
 * the same pathBuilder. The first contour is the body: a radius-8.81 arc on top, then sloped steps
 * and rounded sides down to a bottom edge. The second is a smaller outline inside it, and the
 * third is a slot under the top arc. Relative segments start from wherever the previous call left
 * the path, so reordering the calls would move the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ArcLoopIcon : PathDrawable() {
    init {
        pathBuilder.moveTo(15.31F, 9.33F)
        // From (15.31, 9.33) the radius-8.81 arc ends 17.38 to the right at (32.69, 9.33). The
        // chord is just under the diameter of 17.62, so the arc is almost a half circle.
        pathBuilder.relativeArcTo(8.81F, 8.81F, 0F, false, true, 17.38F, 0F)
        // Steps down to (33.65, 15). Its mirror on the left side is the 0.95, -5.67 line that
        // closes this contour.
        pathBuilder.relativeLineTo(0.96F, 5.67F)
        IconPathDrawer.drawBottomStrokeTwo(pathBuilder)
        pathBuilder.relativeCubicTo(0.87F, 0F, 1.65F, 0F, 2.3F, 0.05F)
        pathBuilder.relativeCubicTo(0.67F, 0.06F, 1.4F, 0.20F, 2.1F, 0.58F)
        pathBuilder.relativeArcTo(5F, 5F, 0F, false, true, 2.2F, 2.5F)
        pathBuilder.relativeCubicTo(0.30F, 0.73F, 0.34F, 1.47F, 0.31F, 2.16F)
        pathBuilder.relativeCubicTo(-0.03F, 0.64F, -0.12F, 1.41F, -0.23F, 2.28F)
        // The right side is an absolute line to (42.68, 35.7), so where it starts depends on where
        // the relative curves above ended. The left side, ending at (3.68, 22.56), works the same
        // way.
        pathBuilder.lineTo(42.68F, 35.7F)
        pathBuilder.relativeCubicTo(-0.12F, 0.93F, -0.22F, 1.74F, -0.36F, 2.41F)
        pathBuilder.relativeCubicTo(-0.14F, 0.7F, -0.35F, 1.4F, -0.76F, 2.06F)
        pathBuilder.relativeArcTo(6F, 6F, 0F, false, true, -2.57F, 2.26F)
        pathBuilder.relativeCubicTo(-0.70F, 0.33F, -1.42F, 0.45F, -2.14F, 0.5F)
        pathBuilder.relativeCubicTo(-0.67F, 0.06F, -1.49F, 0.06F, -2.43F, 0.06F)
        pathBuilder.horizontalTo(13.58F)
        pathBuilder.relativeCubicTo(-0.94F, 0F, -1.76F, 0F, -2.43F, -0.05F)
        pathBuilder.relativeArcTo(6.07F, 6.07F, 0F, false, true, -2.14F, -0.5F)
        pathBuilder.relativeArcTo(6F, 6F, 0F, false, true, -2.57F, -2.27F)
        pathBuilder.relativeArcTo(6.07F, 6.07F, 0F, false, true, -0.76F, -2.06F)
        pathBuilder.relativeCubicTo(-0.14F, -0.67F, -0.24F, -1.48F, -0.36F, -2.4F)
        pathBuilder.lineTo(3.68F, 22.56F)
        pathBuilder.relativeCubicTo(-0.1F, -0.87F, -0.2F, -1.64F, -0.23F, -2.28F)
        pathBuilder.relativeArcTo(5.1F, 5.1F, 0F, false, true, 0.31F, -2.16F)
        pathBuilder.relativeArcTo(5F, 5F, 0F, false, true, 2.2F, -2.5F)
        pathBuilder.relativeCubicTo(0.70F, -0.39F, 1.43F, -0.52F, 2.1F, -0.58F)
        pathBuilder.relativeCubicTo(0.65F, -0.05F, 1.43F, -0.05F, 2.3F, -0.05F)
        IconPathDrawer.traceTine(pathBuilder)
        pathBuilder.relativeLineTo(0.95F, -5.67F)
        pathBuilder.close()
        // The inner contour starts at an absolute point, so it does not depend on where the first
        // contour finished.
        pathBuilder.moveTo(13.67F, 19F)
        pathBuilder.relativeLineTo(-0.48F, 2.83F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, 0.99F, 1.17F)
        IconPathDrawer.drawIconPath612(pathBuilder)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, 0.99F, -0.83F)
        pathBuilder.relativeLineTo(0.54F, -3.17F)
        IconPathDrawer.drawPathPart20(pathBuilder)
        pathBuilder.relativeLineTo(0.54F, 3.17F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, 0.99F, 0.83F)
        IconPathDrawer.drawIconPath612(pathBuilder)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, 0.99F, -1.17F)
        pathBuilder.lineTo(34.33F, 19F)
        IconPathDrawer.drawPathStep43(pathBuilder)
        pathBuilder.relativeCubicTo(0.98F, 0F, 1.58F, 0F, 2.03F, 0.04F)
        pathBuilder.relativeCubicTo(0.37F, 0.03F, 0.48F, 0.08F, 0.5F, 0.09F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, true, 0.44F, 0.5F)
        pathBuilder.relativeCubicTo(0F, 0.01F, 0.04F, 0.13F, 0.02F, 0.5F)
        pathBuilder.relativeCubicTo(-0.01F, 0.45F, -0.09F, 1.05F, -0.2F, 2.02F)
        // The right wall drops 13 units and moves 1.63 inward. The -1.62, -13 left wall below
        // matches it.
        pathBuilder.relativeLineTo(-1.63F, 13F)
        pathBuilder.relativeArcTo(31.98F, 31.98F, 0F, false, true, -0.32F, 2.17F)
        pathBuilder.relativeCubicTo(-0.10F, 0.47F, -0.18F, 0.65F, -0.23F, 0.74F)
        pathBuilder.relativeArcTo(2F, 2F, 0F, false, true, -0.86F, 0.75F)
        pathBuilder.relativeCubicTo(-0.10F, 0.05F, -0.28F, 0.11F, -0.76F, 0.15F)
        pathBuilder.relativeArcTo(32F, 32F, 0F, false, true, -2.2F, 0.04F)
        pathBuilder.relativeHorizontalTo(-20.7F)
        pathBuilder.relativeArcTo(32F, 32F, 0F, false, true, -2.2F, -0.04F)
        pathBuilder.relativeCubicTo(-0.48F, -0.04F, -0.66F, -0.1F, -0.76F, -0.15F)
        pathBuilder.relativeArcTo(2F, 2F, 0F, false, true, -0.86F, -0.75F)
        pathBuilder.relativeCubicTo(-0.05F, -0.1F, -0.14F, -0.27F, -0.23F, -0.74F)
        pathBuilder.relativeCubicTo(-0.1F, -0.5F, -0.19F, -1.15F, -0.32F, -2.17F)
        pathBuilder.relativeLineTo(-1.62F, -13F)
        pathBuilder.relativeCubicTo(-0.12F, -0.97F, -0.2F, -1.57F, -0.21F, -2.02F)
        pathBuilder.relativeCubicTo(-0.02F, -0.37F, 0.02F, -0.49F, 0.02F, -0.5F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, true, 0.44F, -0.5F)
        pathBuilder.relativeCubicTo(0.02F, -0.01F, 0.13F, -0.06F, 0.5F, -0.09F)
        pathBuilder.relativeCubicTo(0.45F, -0.04F, 1.05F, -0.04F, 2.03F, -0.04F)
        IconPathDrawer.drawPathStep43(pathBuilder)
        pathBuilder.close()
        // The slot is symmetric about x = 24. Its base runs from 18.41 to 29.59, and its
        // radius-4.81 arc spans 19.26 to 28.74, 5 units above the base.
        pathBuilder.relativeMoveTo(15.92F, -4F)
        pathBuilder.horizontalTo(18.41F)
        pathBuilder.relativeLineTo(0.85F, -5F)
        pathBuilder.relativeArcTo(4.81F, 4.81F, 0F, false, true, 9.48F, 0F)
        pathBuilder.relativeLineTo(0.85F, 5F)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
