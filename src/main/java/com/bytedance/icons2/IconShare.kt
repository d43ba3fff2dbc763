/*
 * Builds one path in init, a closed outline plus two small closed loops, and draws it after
 * scaling the canvas by 48. The outline is close to symmetric about y = 24: (45.5, 13) pairs with
 * (45.5, 35). The loops start at y = 33.2 and 33.2 − 18.41 = 14.79. MethodCollector calls with one
 * id bracket construction, and calls with another id bracket each draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconShare : PathDrawable() {
    init {
        MethodCollector.i(2067)
        pathBuilder.apply {
            moveTo(45.50f, 13.00f)
            lineTo(29.29f, 24.00f)
            lineTo(45.50f, 35.00f)
            relativeCubicTo(-0.83f, 1.17f, -3.30f, 3.00f, -6.50f, 1.00f)
            // The first control offset is zero, so the curve leaves the current point heading
            // toward the second control point.
            relativeCubicTo(0.00f, 0.00f, -9.69f, -6.04f, -14.37f, -8.84f)
            lineTo(18.98f, 31.00f)
            relativeCubicTo(2.77f, 3.70f, 1.27f, 8.82f, -2.48f, 11.58f)
            relativeCubicTo(-3.80f, 2.8f, -9.41f, 2.82f, -12.35f, -0.90f)
            cubicTo(1.20f, 37.95f, 2.7f, 32.74f, 6.50f, 29.93f)
            relativeCubicTo(2.74f, -2.02f, 6.42f, -2.60f, 9.36f, -1.36f)
            lineTo(22.5f, 24.0f)
            relativeLineTo(-6.64f, -4.56f)
            relativeCubicTo(-2.94f, 1.23f, -6.61f, 0.66f, -9.35f, -1.37f)
            cubicTo(2.7f, 15.26f, 1.2f, 10.03f, 4.15f, 6.3f)
            relativeCubicTo(2.94f, -3.74f, 8.54f, -3.72f, 12.34f, -0.90f)
            relativeCubicTo(3.75f, 2.76f, 5.26f, 7.88f, 2.49f, 11.60f)
            relativeLineTo(5.65f, 3.84f)
            cubicTo(29.3f, 18.04f, 39.0f, 12.0f, 39.0f, 12.0f)
            // This ends at (39 + 6.5, 12 + 1) = (45.5, 13), the starting point, so close() adds no
            // segment.
            relativeCubicTo(3.2f, -2.0f, 5.67f, -0.17f, 6.5f, 1.0f)
            close()
            // The four cubics' end offsets sum to (0, 0.01), so this loop returns to about (15.63,
            // 33.2).
            moveTo(15.63f, 33.20f)
            relativeCubicTo(-1.2f, -1.52f, -4.1f, -2.0f, -6.65f, -0.13f)
            relativeCubicTo(-2.54f, 1.87f, -2.82f, 4.7f, -1.61f, 6.23f)
            relativeCubicTo(1.2f, 1.53f, 4.1f, 2.02f, 6.65f, 0.14f)
            relativeCubicTo(2.54f, -1.87f, 2.82f, -4.7f, 1.61f, -6.23f)
            close()
            // Moving 18.41 up from the previous loop's start puts this loop at (15.63, 14.79), its
            // mirror about y = 24.
            relativeMoveTo(0f, -18.41f)
            relativeCubicTo(1.22f, -1.54f, 0.93f, -4.38f, -1.61f, -6.26f)
            relativeCubicTo(-2.54f, -1.87f, -5.44f, -1.4f, -6.65f, 0.14f)
            relativeCubicTo(-1.22f, 1.54f, -0.93f, 4.38f, 1.61f, 6.26f)
            smoothCubicTo(5.44f, 1.4f, 6.65f, -0.14f, true)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(2067)
    }

    override fun onDraw(canvas: Canvas) {
        MethodCollector.i(2164)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2164)
    }
}
