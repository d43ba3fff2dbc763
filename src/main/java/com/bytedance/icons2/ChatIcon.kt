/*
 * Fills one closed outline in a 48-unit box: init builds it from relative cubics, and drawContent
 * draws it after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

@Suppress(
    "ClassName", "UNUSED_VARIABLE", "LocalVariableName",
    "RedundantCompanionReference"
)
class ChatIcon : PathDrawable() {
    init {
        MethodCollector.i(3100)
        // The relative steps pass (35.29, 16.18) and (27.5, 22.5), rise to the top at (20.44,
        // 2.38) and reach (7.5, 31.57), 16.5 left of x 24 as the start is 16.5 right of it. The
        // smooth curve then reaches (23.97, 44), and the last cubic returns exactly to (40.5,
        // 31.57), so close adds no visible edge.
        pathBuilder.moveTo(40.5f, 31.57f)
        pathBuilder.relativeCubicTo(0.8f, -5.06f, 0.15f, -11.29f, -5.21f, -15.39f)

        pathBuilder.relativeCubicTo(-0.92f, -0.70f, -2.21f, -0.3f, -2.77f, 0.72f)
        pathBuilder.relativeCubicTo(-1.22f, 2.18f, -3.01f, 4.8f, -5.02f, 5.6f)

        pathBuilder.relativeCubicTo(1.82f, -6.36f, 0.33f, -15.18f, -7.06f, -20.12f)
        pathBuilder.relativeCubicTo(-1.15f, -0.77f, -2.51f, 0.05f, -2.41f, 1.41f)

        pathBuilder.relativeCubicTo(0.2f, 2.72f, 0.33f, 5.6f, -4.53f, 11.21f)
        pathBuilder.relativeCubicTo(-4.5f, 4.5f, -7.5f, 9.5f, -6.0f, 16.57f)

        pathBuilder.smoothCubicTo(15.4f, 44f, 23.97f, 44f, true)

        pathBuilder.relativeCubicTo(8.55f, 0f, 15.43f, -5.5f, 16.53f, -12.43f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3100)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3211)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3211)
    }
}
