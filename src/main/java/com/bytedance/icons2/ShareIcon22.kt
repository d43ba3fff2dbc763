/*
 * Builds one filled shape from four subpaths: a rounded box with a pointed top, a small triangle
 * under its peak, and two more subpaths assembled mostly from IconPathDrawer segments with
 * 17.9-long horizontal runs. Each later subpath begins with relativeMoveTo, so it is placed
 * relative to the start of the one before. drawContent fills all of it after drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShareIcon22 : PathDrawable() {
    init {
        MethodCollector.i(3909)
        pathBuilder.relativeMoveTo(13.22F, 11.45F)
        pathBuilder.relativeLineTo(9.37F, -8.97F)
        // A radius-1.99 arc over a 2.82 step rounds the peak. With the start at (13.22, 11.45),
        // its ends sit at x 22.59 and 25.41, centred on x = 24.
        pathBuilder.relativeArcTo(1.99F, 1.99F, 0.0F, false, true, 2.82F, 0.0F)
        pathBuilder.relativeLineTo(9.36F, 8.97F)
        IconPathDrawer.drawSmallArc10(pathBuilder)
        // A corner cubic with controls at 2.2 ≈ 0.5523 × 3.98, the usual quarter-circle
        // approximation, gives a radius-3.98 corner.
        pathBuilder.relativeCubicTo(2.2F, 0.0F, 3.98F, 1.78F, 3.98F, 3.98F)
        pathBuilder.relativeVerticalTo(24.59F)
        pathBuilder.relativeCubicTo(0.0F, 2.2F, -1.78F, 3.98F, -3.98F, 3.98F)
        pathBuilder.horizontalTo(7.18F)
        pathBuilder.relativeArcTo(3.98F, 3.98F, 0.0F, false, true, -3.98F, -3.98F)
        pathBuilder.verticalTo(15.43F)
        pathBuilder.relativeCubicTo(0.0F, -2.2F, 1.78F, -3.98F, 3.98F, -3.98F)
        pathBuilder.relativeHorizontalTo(6.04F)
        pathBuilder.close()
        // From the box's start (13.22, 11.45), this lands on (18.85, 11.45). The triangle then
        // runs to (29.15, 11.45), up to (24, 6.71) and back, symmetric about x = 24.
        pathBuilder.relativeMoveTo(5.63F, 0.0F)
        pathBuilder.relativeHorizontalTo(10.3F)
        pathBuilder.lineTo(24.0F, 6.71F)
        pathBuilder.relativeLineTo(-5.15F, 4.74F)
        pathBuilder.close()
        // Lands on (15.05, 21.2), 3.8 to the left of and 9.75 below the triangle's start.
        pathBuilder.relativeMoveTo(-3.8F, 9.75F)
        IconPathDrawer.drawIconPath092(pathBuilder)
        IconPathDrawer.drawGlyph85(pathBuilder)
        IconPathDrawer.drawDiagonalCorner2(pathBuilder)
        pathBuilder.relativeHorizontalTo(17.9F)
        IconPathDrawer.drawShape2(pathBuilder)
        IconPathDrawer.drawIconPartAlH(pathBuilder)
        IconPathDrawer.drawDiagonalNub(pathBuilder)
        pathBuilder.relativeHorizontalTo(-17.9F)
        pathBuilder.close()
        // The next subpath starts 1.0 to the left of and 10.06 below the previous one, at (14.05,
        // 31.26).
        pathBuilder.relativeMoveTo(-1.0F, 10.06F)
        IconPathDrawer.drawGlyph557(pathBuilder)
        IconPathDrawer.drawIconPath246(pathBuilder)
        IconPathDrawer.drawGlyph046(pathBuilder)
        IconPathDrawer.drawShape2(pathBuilder)
        pathBuilder.relativeVerticalTo(-1.99F)
        IconPathDrawer.drawDiagonalNub(pathBuilder)
        // The absolute x of 15.04 ends this run regardless of the relative steps before it;
        // drawSquareFrame4 completes the subpath.
        pathBuilder.horizontalTo(15.04F)
        IconPathDrawer.drawSquareFrame4(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3909)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3910)
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.build(), paint)
        MethodCollector.o(3910)
    }
}
