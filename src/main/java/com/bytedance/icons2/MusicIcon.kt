/*
 * Fills a single closed outline, traced in init from relative cubics and one smooth cubic, and
 * draws it in drawContent after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

@Suppress("ClassName", "UNUSED_VARIABLE", "LocalVariableName")
class MusicIcon : PathDrawable() {
    init {
        MethodCollector.i(3005)
        // Step by step the outline visits (12.5, 30.5), (13.5, 2.5), (31.5, 24), (35.5, 13.5),
        // (41.5, 30.5) and (25, 45), and the last cubic returns exactly to (11.5, 15). With
        // WINDING fill, any area the outline encloses more than once is still filled.
        pathBuilder.moveTo(11.5f, 15f)
        pathBuilder.relativeCubicTo(-2.5f, 6f, -2f, 11.5f, 1f, 15.5f)

        pathBuilder.relativeCubicTo(-3.0f, -15.5f, 8.0f, -23.5f, 1f, -28f)
        pathBuilder.relativeCubicTo(13.5f, -4.5f, 21f, 13f, 18f, 21.5f)
        pathBuilder.relativeCubicTo(7.5f, -3f, 4f, -10.5f, 4f, -10.5f)
        pathBuilder.relativeSmoothCubicTo(6.73f, 8f, 6f, 17f, true)
        pathBuilder.relativeCubicTo(-0.73f, 9f, -8.82f, 14.25f, -16.5f, 14.5f)

        pathBuilder.relativeCubicTo(-15.5f, 0.5f, -23f, -17.5f, -13.5f, -30f)

        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3005)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3103)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3103)
    }
}
