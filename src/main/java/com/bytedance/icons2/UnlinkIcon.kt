/*
 * Builds an outer contour of two radius-9.48 lobes that taper to a rounded bottom point. An inner
 * contour of radius-6.48 lobes meets at (24, 34.91), and even-odd fill cuts it out, leaving a
 * band. The short steps around drawShortHook2 form the notch where the inner lobes meet at the
 * top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Unlink
 */
class UnlinkIcon : PathDrawable() {
    init {
        PathSegments.drawBaseBar2(pathBuilder)
        pathBuilder.relativeCubicTo(-3.91f, -4.08f, -9.84f, -4.1f, -13.6f, -0.42f)
        pathBuilder.relativeArcTo(9.48f, 9.48f, 0f, false, false, 0f, 13.63f)
        pathBuilder.relativeLineTo(12.55f, 12.24f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, 2.1f, 0f)
        pathBuilder.lineTo(37.6f, 25.83f)
        pathBuilder.relativeArcTo(9.48f, 9.48f, 0f, false, false, 0f, -13.63f)
        pathBuilder.relativeCubicTo(-3.77f, -3.68f, -9.7f, -3.66f, -13.61f, 0.42f)
        pathBuilder.close()

        // Starts the inner contour relative to the outer contour's start, which drawBaseBar2 sets,
        // so moving that start moves both contours.
        pathBuilder.relativeMoveTo(-1.9f, 2.36f)
        pathBuilder.relativeCubicTo(-2.8f, -3.2f, -6.99f, -3.2f, -9.61f, -0.63f)
        pathBuilder.relativeArcTo(6.48f, 6.48f, 0f, false, false, 0f, 9.33f)
        pathBuilder.lineTo(24f, 34.91f)
        pathBuilder.relativeLineTo(11.51f, -11.23f)
        pathBuilder.relativeArcTo(6.48f, 6.48f, 0f, false, false, 0f, -9.33f)
        pathBuilder.relativeCubicTo(-2.62f, -2.56f, -6.8f, -2.56f, -9.6f, 0.63f)
        // The 0.05 and 0.81 steps on each side of drawShortHook2 mirror each other, which keeps
        // the notch symmetric.
        pathBuilder.relativeLineTo(-0.05f, 0.05f)
        pathBuilder.relativeLineTo(-0.81f, 0.8f)
        PathSegments.drawShortHook2(pathBuilder)
        pathBuilder.relativeLineTo(-0.81f, -0.8f)
        pathBuilder.relativeLineTo(-0.04f, -0.05f)

        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
