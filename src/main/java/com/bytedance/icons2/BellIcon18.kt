/*
 * Builds a filled shape once, in the constructor, from two closed contours in the inherited
 * pathBuilder, with coordinates inside a 48-unit square. drawContent then hands 48 to drawScaled
 * and draws pathBuilder.path with the inherited paint. Both contours use the WINDING fill, so
 * whether the second leaves a gap in the first depends on which way each one winds.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class BellIcon18 : PathDrawable() {
    init {
        // MethodCollector.i here and MethodCollector.o at the end of the block share the number
        // 4602, so new construction steps belong between them.
        MethodCollector.i(4602)
        pathBuilder.moveTo(27.0f, 6.63f)
        // Relative commands resolve from the current point. This arc moves 27,6.63 to 27.5,7.55,
        // and the next three cubics land at 27.7,16.9, 29.03,20.5 and 35.02,13.3.
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.5f, 0.92f)
        pathBuilder.relativeCubicTo(-0.22f, 4.01f, -0.21f, 7.04f, 0.2f, 9.35f)
        pathBuilder.relativeCubicTo(0.26f, 1.51f, 0.7f, 2.68f, 1.33f, 3.6f)
        pathBuilder.relativeCubicTo(1.27f, -3.66f, 3.6f, -5.58f, 5.99f, -7.2f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 1.55f, 0.93f)
        // verticalTo changes only y, so the point after the previous arc, 36.57,14.23, becomes
        // 36.57,14.3.
        pathBuilder.verticalTo(14.3f)
        // Arc arguments are radii, x-axis rotation, large-arc flag, sweep flag and end point. Both
        // flags are false here, which picks the smaller arc turning the other way from the
        // radius-1 arcs that pass true.
        pathBuilder.relativeArcTo(10.7f, 10.7f, 0.0f, false, false, -0.05f, 0.81f)
        pathBuilder.relativeCubicTo(-0.03f, 0.55f, -0.04f, 1.32f, 0.0f, 2.2f)
        pathBuilder.relativeCubicTo(0.1f, 1.77f, 0.42f, 3.8f, 1.25f, 5.26f)
        pathBuilder.relativeCubicTo(1.99f, 3.52f, 1.36f, 8.05f, -0.42f, 11.64f)
        pathBuilder.relativeCubicTo(-1.0f, 2.02f, -2.96f, 3.84f, -5.31f, 5.14f)
        // The absolute end point 24,41.5 pins this contour, so rounding in the earlier relative
        // steps cannot drift past it.
        pathBuilder.arcTo(16.86f, 16.86f, 0.0f, false, true, 24.0f, 41.5f)
        pathBuilder.relativeCubicTo(-7.46f, 0.0f, -12.4f, -4.3f, -14.07f, -8.25f)
        pathBuilder.relativeCubicTo(-1.14f, -2.7f, -1.08f, -5.9f, -0.44f, -8.58f)
        pathBuilder.relativeCubicTo(0.32f, -1.34f, 0.8f, -2.6f, 1.38f, -3.63f)
        pathBuilder.relativeArcTo(6.41f, 6.41f, 0.0f, false, true, 2.12f, -2.4f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 1.48f, 0.62f)
        pathBuilder.relativeCubicTo(0.44f, 1.76f, 0.9f, 2.99f, 1.43f, 3.76f)
        pathBuilder.relativeCubicTo(0.2f, 0.3f, 0.41f, 0.51f, 0.62f, 0.67f)
        pathBuilder.relativeCubicTo(0.12f, -4.19f, 0.84f, -7.36f, 2.29f, -9.98f)
        pathBuilder.relativeCubicTo(1.59f, -2.9f, 4.0f, -5.0f, 7.15f, -7.05f)
        // This arc ends exactly on 27,6.63, the contour's start, so close() adds no straight edge.
        // If either coordinate changes, close draws one.
        pathBuilder.arcTo(1.0f, 1.0f, 0.0f, false, true, 27.0f, 6.63f)
        pathBuilder.close()
        // The relative move starts a second contour. Under SVG-style semantics it resolves from
        // the closed contour's start 27,6.63 and gives 34.5,16.16.
        pathBuilder.relativeMoveTo(7.5f, 9.53f)
        pathBuilder.relativeArcTo(10.9f, 10.9f, 0.0f, false, false, -4.02f, 6.56f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -1.62f, 0.55f)
        pathBuilder.relativeCubicTo(-1.74f, -1.45f, -2.68f, -3.44f, -3.14f, -6.02f)
        pathBuilder.relativeArcTo(38.02f, 38.02f, 0.0f, false, true, -0.31f, -7.79f)
        pathBuilder.relativeArcTo(16.06f, 16.06f, 0.0f, false, false, -4.85f, 5.21f)
        pathBuilder.cubicTo(19.19f, 17.16f, 18.5f, 20.34f, 18.5f, 25.0f)
        // The helper receives the builder mid-contour at 18.5,25, and the relative cubic that
        // follows starts from wherever the helper leaves the current point.
        SharedPathParts.INSTANCE.tinyCurve4(pathBuilder)
        pathBuilder.relativeCubicTo(-1.4f, 0.0f, -2.46f, -0.71f, -3.24f, -1.85f)
        pathBuilder.arcTo(10.6f, 10.6f, 0.0f, false, true, 13.0f, 21.4f)
        pathBuilder.relativeLineTo(-0.39f, 0.62f)
        pathBuilder.relativeCubicTo(-0.47f, 0.85f, -0.89f, 1.93f, -1.17f, 3.12f)
        pathBuilder.relativeCubicTo(-0.58f, 2.4f, -0.6f, 5.14f, 0.33f, 7.34f)
        pathBuilder.relativeCubicTo(1.35f, 3.19f, 5.56f, 7.02f, 12.23f, 7.02f)
        pathBuilder.relativeCubicTo(2.46f, 0.0f, 4.96f, -0.74f, 7.07f, -1.9f)
        pathBuilder.relativeCubicTo(2.11f, -1.18f, 3.72f, -2.74f, 4.5f, -4.29f)
        pathBuilder.relativeCubicTo(1.6f, -3.26f, 2.0f, -7.04f, 0.46f, -9.76f)
        pathBuilder.relativeCubicTo(-1.06f, -1.88f, -1.4f, -4.3f, -1.5f, -6.15f)
        pathBuilder.relativeArcTo(25.5f, 25.5f, 0.0f, false, true, -0.03f, -1.24f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4602)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4705)
        // drawScaled gets 48, the extent of the coordinates above. It runs before drawPath so
        // whatever it does to the canvas also applies to the path.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4705)
    }
}
