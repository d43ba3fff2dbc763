/*
 * Draws a filled figure from one path built in init: an outer outline of straight and curved
 * segments, followed by two small closed loops. Most outline points mirror each other about x =
 * 24. For example, (31.84, 28.25) pairs with 19 − 2.84 = 16.16, and each x is 7.84 from the centre
 * line. onDraw scales the canvas with 48, the size of the coordinate space used here, and draws
 * the path with the inherited paint. MethodCollector calls bracket both stages.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconBrightness : PathDrawable() {

    init {
        MethodCollector.i(2160)
        pathBuilder.moveTo(31.84f, 28.25f)
        pathBuilder.lineTo(29.0f, 24.0f)
        pathBuilder.relativeLineTo(7.38f, -12.64f)
        pathBuilder.relativeCubicTo(1.80f, -3.08f, 1.06f, -7.00f, -1.72f, -9.23f)
        pathBuilder.lineTo(24.0f, 18.0f)
        pathBuilder.lineTo(13.34f, 2.13f)
        pathBuilder.relativeArcTo(7.18f, 7.18f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.71f, 9.23f)
        pathBuilder.lineTo(19.0f, 24.0f)
        pathBuilder.relativeLineTo(-2.84f, 4.25f)
        pathBuilder.relativeCubicTo(-3.70f, -1.97f, -8.34f, -0.37f, -10.93f, 3.13f)
        pathBuilder.relativeCubicTo(-2.86f, 3.87f, -2.90f, 9.60f, 0.95f, 12.63f)
        pathBuilder.relativeCubicTo(3.84f, 3.03f, 9.19f, 1.48f, 12.05f, -2.40f)
        pathBuilder.relativeArcTo(10.20f, 10.20f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.78f, -8.40f)
        pathBuilder.lineTo(24.0f, 27.06f)
        pathBuilder.relativeLineTo(4.0f, 6.17f)
        pathBuilder.relativeCubicTo(-0.70f, 2.78f, -0.03f, 5.96f, 1.77f, 8.40f)
        pathBuilder.relativeCubicTo(2.86f, 3.87f, 8.20f, 5.42f, 12.03f, 2.40f)
        pathBuilder.relativeCubicTo(3.83f, -3.03f, 3.80f, -8.77f, 0.94f, -12.64f)
        pathBuilder.relativeCubicTo(-2.58f, -3.50f, -7.20f, -5.10f, -10.90f, -3.13f)
        // The last cubic ends at (42.74 − 10.90, 31.39 − 3.13) = (31.84, 28.26). That is within
        // 0.01 of the starting point, so close() adds almost no segment.
        pathBuilder.close()

        // From (31.84, 28.25) this lands at (14.67, 32.53). The four cubics' end offsets sum to
        // zero, so the loop returns exactly here.
        pathBuilder.relativeMoveTo(-17.17f, 4.28f)
        pathBuilder.relativeCubicTo(1.43f, 1.12f, 1.93f, 3.90f, 0.10f, 6.37f)
        pathBuilder.relativeCubicTo(-1.83f, 2.47f, -4.55f, 2.70f, -5.98f, 1.57f)
        pathBuilder.relativeCubicTo(-1.43f, -1.12f, -1.93f, -3.89f, -0.10f, -6.37f)
        pathBuilder.relativeCubicTo(1.83f, -2.47f, 4.55f, -2.70f, 5.98f, -1.57f)
        pathBuilder.close()

        // Measured from the first loop's start (14.67, 32.53), this lands at (39.29, 34.11). This
        // loop's end points span x 33.23–39.29, nearly the mirror about x = 24 of the first loop's
        // 8.69–14.77.
        pathBuilder.relativeMoveTo(24.62f, 1.58f)
        pathBuilder.relativeCubicTo(1.82f, 2.47f, 1.32f, 5.24f, -0.10f, 6.36f)
        pathBuilder.relativeCubicTo(-1.42f, 1.12f, -4.14f, 0.90f, -5.96f, -1.58f)
        pathBuilder.relativeCubicTo(-1.83f, -2.47f, -1.32f, -5.24f, 0.10f, -6.36f)
        pathBuilder.relativeCubicTo(1.42f, -1.12f, 4.13f, -0.90f, 5.96f, 1.58f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2160)
    }

    override fun onDraw(canvas: Canvas) {
        MethodCollector.i(2277)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // The o call must stay after drawPath so the pair with the same id brackets the whole
        // draw.
        MethodCollector.o(2277)
    }
}
