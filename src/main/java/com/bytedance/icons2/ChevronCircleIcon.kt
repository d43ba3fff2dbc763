/*
 * Builds three subpaths into pathBuilder at construction and fills them together on each draw
 * after drawScaled. The first two are closed outlines made of arcs (radius 9.3 and 13.3), straight
 * sides and mirrored cubics; the third starts at (30, 40) and is completed by drawHookShape3.
 * Under WINDING fill, overlapping outlines cut holes in each other only if they run in opposite
 * directions, so reversing one outline's command order changes what is filled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ChevronCircleIcon : PathDrawable() {
    init {
        MethodCollector.i(3903)
        IconPathDrawer.drawGlyphPart45(pathBuilder)
        IconPathDrawer.drawIcon36(pathBuilder)
        pathBuilder.relativeArcTo(9.3F, 9.3F, 0.0F, false, false, -9.26F, 8.35F)
        IconPathDrawer.drawDotPair(pathBuilder)
        pathBuilder.relativeCubicTo(-0.3F, 2.86F, -1.91F, 4.93F, -3.62F, 7.1F)
        pathBuilder.relativeHorizontalTo(27.52F)
        // Mirror image of the cubic two lines up, traced in reverse, so both flanks of the 27.52
        // base match.
        pathBuilder.relativeCubicTo(-1.7F, -2.17F, -3.32F, -4.24F, -3.62F, -7.1F)
        pathBuilder.relativeLineTo(-0.89F, -8.55F)
        // The absolute end point (24, 8) closes this side onto a fixed point, whatever the earlier
        // relative steps add up to.
        pathBuilder.arcTo(9.3F, 9.3F, 0.0F, false, false, 24.0F, 8.0F)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-13.24F, 7.94F)
        // Radius-13.3 arc across 26.47, just under the 26.6 diameter, so it is nearly a half
        // circle.
        pathBuilder.relativeArcTo(13.3F, 13.3F, 0.0F, false, true, 26.47F, 0.0F)
        pathBuilder.relativeLineTo(0.89F, 8.54F)
        pathBuilder.relativeCubicTo(0.33F, 3.2F, 3.45F, 5.9F, 5.33F, 8.28F)
        IconPathDrawer.drawDoubleLoop2(pathBuilder)
        pathBuilder.relativeCubicTo(1.87F, -2.38F, 5.0F, -5.08F, 5.33F, -8.27F)
        pathBuilder.relativeLineTo(0.88F, -8.55F)
        pathBuilder.close()
        pathBuilder.moveTo(30.0F, 40.0F)
        IconPathDrawer.drawHookShape3(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3903)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4007)
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.build(), paint)
        MethodCollector.o(4007)
    }
}
