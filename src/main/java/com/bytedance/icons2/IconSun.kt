/*
 * Builds one path in init and draws it after scaling the canvas by 48. Most points are IconShare's
 * turned by (x, y) → (y, 48 − x). For example, (45.5, 13) there becomes (13, 2.5) here, and
 * (29.29, 24) becomes (24, 18.71). Where IconShare reaches (39, 12) with a cubic, this path
 * reaches the matching (12, 9) with a near-straight arc. MethodCollector calls bracket
 * construction and each draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconSun : PathDrawable() {
    init {
        MethodCollector.i(2159)
        pathBuilder.apply {
            // No point comes before this move, so measured from the origin it starts at (13, 2.5).
            // The outline's last cubic ends at (12 + 1, 9 − 6.5) = (13, 2.5), so close() adds no
            // segment.
            relativeMoveTo(13.00f, 2.50f)
            relativeLineTo(11.00f, 16.21f)
            lineTo(35.00f, 2.50f)
            relativeCubicTo(1.17f, 0.83f, 3.00f, 3.30f, 1.00f, 6.50f)
            relativeCubicTo(0.00f, 0.00f, -6.04f, 9.69f, -8.84f, 14.37f)
            lineTo(31.00f, 29.02f)
            relativeCubicTo(3.70f, -2.77f, 8.82f, -1.27f, 11.58f, 2.48f)
            relativeCubicTo(2.80f, 3.80f, 2.82f, 9.41f, -0.90f, 12.35f)
            relativeCubicTo(-3.73f, 2.94f, -8.94f, 1.45f, -11.75f, -2.35f)
            relativeCubicTo(-2.02f, -2.74f, -2.60f, -6.42f, -1.36f, -9.36f)
            lineTo(24.00f, 25.50f)
            relativeLineTo(-4.56f, 6.64f)
            relativeCubicTo(1.23f, 2.94f, 0.66f, 6.61f, -1.37f, 9.35f)
            relativeCubicTo(-2.81f, 3.81f, -8.04f, 5.30f, -11.77f, 2.36f)
            relativeCubicTo(-3.74f, -2.94f, -3.72f, -8.54f, -0.90f, -12.34f)
            relativeCubicTo(2.76f, -3.75f, 7.88f, -5.26f, 11.60f, -2.49f)
            relativeLineTo(3.84f, -5.65f)
            // The chord from (20.84, 23.37) to (12, 9) is about 16.9. Against a radius of 1261.7,
            // the arc is almost a straight line.
            arcTo(1261.70f, 1261.70f, 0f, isMoreThanHalf = false, isPositiveArc = false, 12.00f, 9.00f)
            relativeCubicTo(-2.00f, -3.20f, -0.17f, -5.67f, 1.00f, -6.50f)
            close()
            // From (13, 2.5) this lands at (33.2, 32.37). That is IconShare's loop start (15.63,
            // 33.2) under the same turn.
            relativeMoveTo(20.20f, 29.87f)
            relativeCubicTo(-1.52f, 1.20f, -2.00f, 4.10f, -0.13f, 6.65f)
            relativeCubicTo(1.87f, 2.54f, 4.70f, 2.82f, 6.23f, 1.61f)
            relativeCubicTo(1.53f, -1.20f, 2.02f, -4.10f, 0.14f, -6.65f)
            relativeCubicTo(-1.87f, -2.54f, -4.70f, -2.82f, -6.23f, -1.61f)
            close()
            // Moving 18.41 left gives (14.79, 32.37), the mirror of the previous loop's start
            // about x = 24.
            relativeMoveTo(-18.41f, 0.00f)
            relativeCubicTo(-1.54f, -1.22f, -4.38f, -0.93f, -6.26f, 1.61f)
            relativeCubicTo(-1.87f, 2.54f, -1.40f, 5.44f, 0.14f, 6.65f)
            relativeCubicTo(1.54f, 1.22f, 4.38f, 0.93f, 6.26f, -1.61f)
            smoothCubicTo(1.40f, -5.44f, -0.14f, -6.65f, true)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(2159)
    }

    override fun onDraw(canvas: Canvas) {
        MethodCollector.i(2178)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2178)
    }
}
