/*
 * Builds one filled outline in the inherited pathBuilder during construction and fills it with
 * paint on each draw. The init block mixes inline commands with IconPathDrawer segments that
 * continue from the current point, so their order is part of the shape. drawContent calls
 * drawScaled before it builds and fills the path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ArrowUpCircleIcon : PathDrawable() {
    init {
        // The i and o calls carry the same number and bracket the whole block.
        MethodCollector.i(3905)
        pathBuilder.moveTo(10.84F, 13.94F)
        // Arc of radius 13.22 over a 26.32 chord, just under the 26.44 diameter, so the short arc
        // is close to a half circle.
        pathBuilder.relativeArcTo(13.22F, 13.22F, 0.0F, false, true, 26.32F, 0.0F)
        pathBuilder.relativeLineTo(1.02F, 10.59F)
        pathBuilder.relativeCubicTo(0.3F, 3.19F, 3.4F, 5.86F, 5.27F, 8.23F)
        IconPathDrawer.drawDoubleLoop2(pathBuilder)
        IconPathDrawer.drawIconPath216(pathBuilder)
        pathBuilder.relativeLineTo(1.02F, -10.59F)
        pathBuilder.close()
        IconPathDrawer.drawCurveFw(pathBuilder)
        // Nonzero winding: overlapping subpaths stay filled unless they wind in opposite
        // directions.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3905)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4020)
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.build(), paint)
        MethodCollector.o(4020)
    }
}
