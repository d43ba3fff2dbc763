/*
 * Builds one filled outline at construction from several contours and draws it with the inherited
 * paint after drawScaled(canvas, 48.0f). Two of the contours are rounded four-pointed shapes, each
 * traced by eight cubic curves; the rest come from shared IconPathDrawer steps. Because most
 * commands are relative, each contour depends on the point the previous step left behind.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class RefreshIcon : PathDrawable() {
    init {
        MethodCollector.i(3203)
        pathBuilder.apply {
            IconPathDrawer.traceIconPath62(this)
            relativeCubicTo(1.88f, -0.61f, 3.47f, 6.09f, 7.39f, 8.09f)
            relativeCubicTo(3.93f, 2.0f, 10.28f, -0.66f, 10.89f, 1.23f)
            relativeCubicTo(0.62f, 1.88f, -6.08f, 3.47f, -8.08f, 7.39f)
            relativeCubicTo(-2.0f, 3.93f, 0.65f, 10.28f, -1.23f, 10.89f)
            relativeCubicTo(-1.9f, 0.62f, -3.48f, -6.08f, -7.4f, -8.08f)
            relativeCubicTo(-3.92f, -2.0f, -10.28f, 0.65f, -10.9f, -1.23f)
            relativeCubicTo(-0.6f, -1.9f, 6.1f, -3.48f, 8.1f, -7.4f)
            cubicTo(10.29f, 7.2f, 7.63f, 0.84f, 9.52f, 0.22f)
            close()
            // The eight relative curves below sum to exactly (0, 0); for x, -3.6 - 5.6 + 4.39 +
            // 0.93 + 3.6 + 5.58 - 4.37 - 0.93 = 0. So close() adds no visible segment.
            relativeMoveTo(24.92f, 23.03f)
            relativeCubicTo(-1.0f, -0.27f, -1.63f, 3.23f, -3.6f, 4.37f)
            relativeCubicTo(-1.97f, 1.14f, -5.32f, -0.06f, -5.6f, 0.93f)
            relativeCubicTo(-0.25f, 0.99f, 3.25f, 1.63f, 4.39f, 3.6f)
            relativeCubicTo(1.14f, 1.97f, -0.06f, 5.32f, 0.93f, 5.59f)
            relativeCubicTo(0.99f, 0.26f, 1.63f, -3.24f, 3.6f, -4.38f)
            relativeCubicTo(1.97f, -1.14f, 5.32f, 0.06f, 5.58f, -0.93f)
            relativeCubicTo(0.27f, -1.0f, -3.23f, -1.63f, -4.37f, -3.6f)
            relativeCubicTo(-1.14f, -1.97f, 0.06f, -5.32f, -0.93f, -5.58f)
            close()
            IconPathDrawer.drawIconPath81(this)
            IconPathDrawer.drawLineLong22(this)
            IconPathDrawer.drawBarWide(this)
            IconPathDrawer.gearTooth(this)
            relativeCubicTo(5.0f, 2.54f, 4.82f, 10.75f, 11.02f, 8.74f)
            relativeCubicTo(6.2f, -2.02f, 1.23f, -8.55f, 3.78f, -13.55f)
            // The first control point mirrors the previous curve's second one: (1.23, -8.55)
            // reflected about that curve's end (3.78, -13.55) gives an offset of (2.55, -5.0) from
            // the current point.
            relativeSmoothCubicTo(10.75f, -4.82f, 8.74f, -11.02f, true)
            IconPathDrawer.drawShape674(this)
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3203)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3236)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3236)
    }
}
