/*
 * Builds a single closed winding outline once, then fills it with the inherited paint after
 * drawScaled on each draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LeafGlyph : PathDrawable() {
    init {
        MethodCollector.i(2358)
        pathBuilder.moveTo(31.36f, 5.14f)
        pathBuilder.relativeCubicTo(0.4f, -1.64f, -1.61f, -2.77f, -2.8f, -1.58f)
        pathBuilder.lineTo(9.45f, 22.78f)
        pathBuilder.relativeCubicTo(-0.85f, 0.85f, -0.45f, 2.31f, 0.72f, 2.6f)
        pathBuilder.relativeLineTo(8.75f, 2.22f)
        pathBuilder.relativeCubicTo(0.3f, 0.08f, 0.47f, 0.38f, 0.38f, 0.67f)
        pathBuilder.relativeLineTo(-4.34f, 14.38f)
        pathBuilder.relativeCubicTo(-0.5f, 1.65f, 1.54f, 2.89f, 2.77f, 1.67f)
        pathBuilder.relativeLineTo(20.8f, -20.64f)
        pathBuilder.relativeCubicTo(0.87f, -0.86f, 0.45f, -2.34f, -0.74f, -2.62f)
        pathBuilder.relativeLineTo(-9.22f, -2.16f)
        // A 0.53-radius arc over (-0.4, -0.64) rounds the small inner corner where the outline
        // turns back up.
        pathBuilder.relativeArcTo(0.53f, 0.53f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.4f, -0.64f)
        // From (31.36, 5.14) the steps above reach (28.17, 18.26), so this step lands at (31.37,
        // 5.14), 0.01 from the start; close() covers that gap.
        pathBuilder.relativeLineTo(3.2f, -13.12f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2358)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2472)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2472)
    }
}
