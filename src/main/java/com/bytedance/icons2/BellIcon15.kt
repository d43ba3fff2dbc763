/*
 * Builds one closed outline of a five-pointed star with rounded tips, once, in the init block, and
 * draws it with the inherited paint on every drawContent call. Its coordinates lie in a 0–48 box,
 * which matches the 48 passed to drawScaled before the path is drawn.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BellIcon15 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        // MethodCollector.i and o bracket this body with one number. The init block uses a
        // different number, so keep each pair matched when editing either body.
        MethodCollector.i(2045)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2045)
    }

    init {
        MethodCollector.i(1972)
        pathBuilder.moveTo(22.63f, 4.82f)
        pathBuilder.relativeCubicTo(0.45f, -1.1f, 2f, -1.1f, 2.46f, 0f)
        pathBuilder.relativeLineTo(4.8f, 11.55f)
        pathBuilder.relativeCubicTo(0.2f, 0.46f, 0.63f, 0.78f, 1.13f, 0.82f)
        pathBuilder.relativeLineTo(12.47f, 1f)
        pathBuilder.relativeCubicTo(1.18f, 0.1f, 1.66f, 1.57f, 0.76f, 2.34f)
        pathBuilder.relativeLineTo(-9.5f, 8.14f)
        pathBuilder.relativeCubicTo(-0.38f, 0.32f, -0.55f, 0.83f, -0.43f, 1.32f)
        pathBuilder.relativeLineTo(2.9f, 12.17f)
        pathBuilder.relativeArcTo(1.33f, 1.33f, 0f, false, true, -1.99f, 1.45f)
        pathBuilder.relativeLineTo(-10.68f, -6.52f)
        pathBuilder.relativeArcTo(1.33f, 1.33f, 0f, false, false, -1.39f, 0f)
        // This is the only absolute point in the outline. It mirrors the earlier arc end (35.23,
        // 43.61) about x ≈ 23.86, the star's axis. That axis is also the midpoint of the start x
        // 22.63 and the first curve's end x 25.09.
        pathBuilder.lineTo(12.5f, 43.6f)
        pathBuilder.relativeArcTo(1.33f, 1.33f, 0f, false, true, -2f, -1.45f)
        pathBuilder.relativeLineTo(2.9f, -12.17f)
        pathBuilder.relativeCubicTo(0.12f, -0.49f, -0.04f, -1f, -0.42f, -1.32f)
        pathBuilder.relativeLineTo(-9.5f, -8.14f)
        pathBuilder.relativeCubicTo(-0.9f, -0.77f, -0.42f, -2.25f, 0.76f, -2.34f)
        pathBuilder.relativeLineTo(12.47f, -1f)
        pathBuilder.relativeCubicTo(0.5f, -0.04f, 0.93f, -0.36f, 1.12f, -0.82f)
        pathBuilder.relativeLineTo(4.8f, -11.55f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1972)
    }
}
