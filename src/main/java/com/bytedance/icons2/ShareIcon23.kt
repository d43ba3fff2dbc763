/*
 * Draws a 48-unit icon as one filled path with the inherited paint: a circle followed by two
 * closed shapes bounded by radius-16 arcs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class ShareIcon23 : PathDrawable() {
    init {
        MethodCollector.i(3712)
        // Two radius-20 half arcs, down 40 and then back up 40, form a full circle of diameter 40
        // starting from wherever drawIcon41 leaves the point.
        IconPathDrawer.drawIcon41(pathBuilder); pathBuilder.relativeArcTo(20f, 20f, 0f, true, false, 0f, 40f)
        pathBuilder.relativeArcTo(20f, 20f, 0f, false, false, 0f, -40f); pathBuilder.close()
        pathBuilder.relativeMoveTo(-9.9f, 7.44f)
        pathBuilder.arcTo(16f, 16f, 0f, false, true, 36.56f, 33.9f)
        pathBuilder.lineTo(14.08f, 11.44f); pathBuilder.close()
        pathBuilder.relativeMoveTo(-2.81f, 2.85f); pathBuilder.lineTo(33.7f, 36.7f); pathBuilder.relativeArcTo(16f, 16f, 0f, false, true, -22.43f, -22.43f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3712)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3829)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3829)
    }
}
