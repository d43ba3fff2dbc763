/*
 * Builds one closed outline once in the constructor, from plain path commands and no shared
 * fragments. drawContent fills it with the base paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon44 : PathDrawable() {
    init {
        MethodCollector.i(4376)
        pathBuilder.apply {
            moveTo(15.36f, 6.5f)
            relativeArcTo(4.82f, 4.82f, 0f, false, false, -4.86f, 4.78f)
            relativeVerticalTo(27.63f)
            relativeCubicTo(0f, 0.6f, 0.34f, 1.15f, 0.9f, 1.42f)
            relativeCubicTo(0.54f, 0.27f, 1.2f, 0.22f, 1.68f, -0.14f)
            // Tracing from (15.36, 6.5), the sides end at x 10.5 and 37.5, which are 13.5 either
            // side of x 24. The notch meets (24, 32.22) from x 13.08 and 34.92, which are 10.92
            // either side. Editing only one side breaks this mirror.
            lineTo(24f, 32.22f)
            relativeLineTo(10.92f, 7.97f)
            relativeCubicTo(0.49f, 0.36f, 1.14f, 0.41f, 1.69f, 0.14f)
            relativeCubicTo(0.55f, -0.27f, 0.89f, -0.82f, 0.89f, -1.42f)
            verticalTo(11.28f)
            relativeArcTo(4.82f, 4.82f, 0f, false, false, -4.86f, -4.78f)
            // The arc above ends at y 6.5 (11.28 - 4.78), so this returns exactly to the start and
            // close() adds no extra edge.
            horizontalTo(15.36f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(4376)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4483)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4483)
    }
}
