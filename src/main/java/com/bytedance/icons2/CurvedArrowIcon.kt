/*
 * Builds a single closed outline in the constructor and fills it with the inherited paint on every
 * drawContent call. Lines, one cubic and one arc alternate with three IconPathDrawer calls, which
 * extend the same builder in place.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class CurvedArrowIcon : PathDrawable() {
    init {
        MethodCollector.i(1727)
        pathBuilder.moveTo(36.01F, 13.77F)
        pathBuilder.relativeCubicTo(0.47F, 0.3F, 0.6F, 0.92F, 0.3F, 1.38F)
        pathBuilder.lineTo(24.09F, 34.31F)
        pathBuilder.relativeArcTo(2.5F, 2.5F, 0.0F, false, true, -4.0F, 0.3F)
        pathBuilder.relativeLineTo(-8.06F, -9.25F)
        IconPathDrawer.drawPathStep25(pathBuilder)
        pathBuilder.relativeLineTo(2.26F, -1.98F)
        // Relative segments after an IconPathDrawer call start wherever that call leaves the
        // current point. Reordering these calls therefore changes the shape.
        IconPathDrawer.appendCheckTurn(pathBuilder)
        pathBuilder.relativeLineTo(5.87F, 6.73F)
        pathBuilder.lineTo(32.1F, 12.46F)
        IconPathDrawer.drawSwoosh(pathBuilder)
        // This point is 0.01 left of the starting x of 36.01, and close() joins that gap.
        pathBuilder.lineTo(36.0F, 13.77F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1727)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1763)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1763)
    }
}
