/*
 * Builds one closed filled outline in init and draws it with the inherited paint after drawScaled
 * is given 48. The outline runs out along one side of a zigzag band and back along the other. The
 * segments (-9.81, 17.0) and (8.84, -15.3), (-6.76, -6.76) and (6.76, 6.77), and (-10.9, 19.27)
 * and (11.86, -20.98) form near-parallel pairs, so the band keeps a roughly even width.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon45 : PathDrawable() {
    init {
        MethodCollector.i(4110)
        pathBuilder.relativeMoveTo(30.75f, 7.58f)
        pathBuilder.relativeLineTo(11.91f, -5.31f)

        pathBuilder.relativeCubicTo(0.66f, -0.26f, 1.38f, 0.15f, 1.47f, 0.84f)
        pathBuilder.lineTo(45.5f, 16.1f)
        pathBuilder.relativeArcTo(0.77f, 0.77f, 0.0f, false, true, -1.16f, 0.76f)
        pathBuilder.relativeLineTo(-4.7f, -2.72f)
        pathBuilder.relativeLineTo(-9.81f, 17.0f)

        pathBuilder.relativeArcTo(3.5f, 3.5f, 0.0f, false, true, -5.5f, 0.72f)
        pathBuilder.relativeLineTo(-6.76f, -6.76f)
        pathBuilder.relativeLineTo(-10.9f, 19.27f)

        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -1.35f, 0.38f)
        pathBuilder.relativeLineTo(-2.62f, -1.48f)

        IconPathDrawer.drawSmallSwoop(pathBuilder)
        pathBuilder.relativeLineTo(11.86f, -20.98f)
        pathBuilder.relativeArcTo(3.5f, 3.5f, 0.0f, false, true, 5.52f, -0.76f)
        pathBuilder.relativeLineTo(6.76f, 6.77f)
        pathBuilder.relativeLineTo(8.84f, -15.3f)
        // Runs nearly parallel to the earlier (-4.7, -2.72) step, so the wedge at the upper end
        // keeps its width before close() returns to the start.
        pathBuilder.relativeLineTo(-4.63f, -2.67f)
        pathBuilder.relativeArcTo(0.77f, 0.77f, 0.0f, false, true, 0.08f, -1.38f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4110)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4223)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4223)
    }
}
