/*
 * Builds a fixed outline of three closed subpaths once, in the constructor, and fills it with
 * paint on every drawContent call, right after drawScaled(canvas, 48). The init block only appends
 * commands to pathBuilder. Each relative call continues from the point where the previous call
 * ended, so removing or reordering a segment shifts every relative segment after it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BadgeIcon : PathDrawable() {
    init {
        // The two arcs of radius 21.89 make a full circle. (24, 2.22) and (24, 46) are 43.78
        // apart, which is twice the radius, so each arc is a half circle centred at (24, 24.11),
        // and the relative arc of -43.78 returns to the start.
        pathBuilder.moveTo(24.0f, 2.22f)
        pathBuilder.arcTo(21.89f, 21.89f, 0.0f, true, false, 24.0f, 46.0f)
        pathBuilder.relativeArcTo(21.89f, 21.89f, 0.0f, false, false, 0.0f, -43.78f)
        pathBuilder.close()
        pathBuilder.moveTo(8.5f, 20.8f)
        pathBuilder.relativeLineTo(0.23f, 0.25f)
        pathBuilder.relativeCubicTo(0.54f, 0.6f, 1.02f, 1.22f, 1.46f, 1.8f)
        pathBuilder.relativeCubicTo(0.63f, 0.8f, 1.19f, 1.52f, 1.74f, 1.97f)
        pathBuilder.relativeCubicTo(1.1f, 0.9f, 2.38f, 1.57f, 3.75f, 1.98f)
        pathBuilder.relativeCubicTo(0.97f, 0.3f, 1.44f, 1.4f, 1.75f, 2.38f)
        pathBuilder.relativeCubicTo(0.05f, 0.16f, 0.12f, 0.31f, 0.2f, 0.46f)
        pathBuilder.relativeCubicTo(1.1f, 2.03f, 2.67f, 4.82f, 3.08f, 5.2f)
        pathBuilder.relativeCubicTo(0.36f, 0.34f, 0.52f, 2.94f, 0.58f, 5.21f)
        // Tracing the relative segments from (8.5, 20.8) reaches about (21.29, 40.05). This
        // absolute arc then runs back to the subpath's own start, so close adds no visible edge.
        pathBuilder.arcTo(16.24f, 16.24f, 0.0f, false, true, 8.5f, 20.8f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(31.23f, 8.67f)
        pathBuilder.relativeArcTo(16.26f, 16.26f, 0.0f, false, true, -12.44f, 10.62f)
        pathBuilder.relativeLineTo(0.08f, -0.08f)
        pathBuilder.relativeLineTo(3.72f, -3.92f)
        pathBuilder.relativeCubicTo(0.42f, -0.44f, 0.71f, -0.98f, 0.85f, -1.58f)
        pathBuilder.relativeLineTo(0.17f, -0.71f)
        pathBuilder.relativeCubicTo(0.43f, -1.8f, 0.35f, -3.72f, -1.64f, -3.72f)
        pathBuilder.relativeCubicTo(-0.8f, 0.0f, -2.72f, -0.16f, -3.27f, -0.75f)
        pathBuilder.relativeLineTo(-1.63f, -1.79f)
        pathBuilder.relativeArcTo(7.18f, 7.18f, 0.0f, false, false, -5.8f, -1.96f)
        pathBuilder.relativeCubicTo(-0.97f, 0.12f, -2.12f, 0.19f, -2.88f, -0.44f)
        pathBuilder.relativeArcTo(2.33f, 2.33f, 0.0f, false, true, 1.92f, -4.08f)
        pathBuilder.relativeLineTo(0.62f, 0.12f)
        pathBuilder.relativeCubicTo(1.11f, 0.22f, 2.25f, -0.21f, 2.93f, -1.11f)
        pathBuilder.relativeCubicTo(0.0f, 0.0f, 2.63f, -2.92f, 3.2f, -4.41f)
        pathBuilder.relativeCubicTo(0.5f, -1.29f, 0.46f, -2.42f, 0.44f, -3.02f)
        pathBuilder.relativeCubicTo(-0.05f, -1.36f, -0.01f, -2.73f, -0.01f, -4.08f)
        pathBuilder.relativeCubicTo(0.0f, -0.22f, -0.05f, -0.43f, -0.14f, -0.62f)
        pathBuilder.relativeCubicTo(4.76f, 0.42f, 8.93f, 2.9f, 11.62f, 6.54f)
        pathBuilder.relativeCubicTo(-0.12f, 0.9f, -0.52f, 2.12f, -0.92f, 3.1f)
        pathBuilder.relativeArcTo(6.78f, 6.78f, 0.0f, false, false, -0.03f, 5.32f)
        pathBuilder.relativeLineTo(3.21f, 6.57f)
        pathBuilder.close()
        // Under the WINDING rule, an inner subpath leaves a hole in the circle only where it winds
        // opposite to it, so reversing a subpath's direction changes what gets filled.
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
