/*
 * Builds a fixed two-subpath outline once, in the constructor, and fills it on every drawContent
 * call after drawScaled(canvas, 48). The first subpath begins wherever IconPathDrawer.drawPath20
 * leaves the current point, so changing that helper moves everything up to the first close. The
 * second subpath, from (22.82, 6.04), uses nearly the same offsets as the last subpath of
 * BadgeIcon, in reverse order and with signs flipped. The two are separate copies and must be
 * edited separately.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class FlowerIcon : PathDrawable() {
    init {
        IconPathDrawer.drawPath20(pathBuilder)
        pathBuilder.relativeMoveTo(4.74f, -5.13f)
        pathBuilder.relativeArcTo(18.0f, 18.0f, 0.0f, false, false, 14.73f, 22.95f)
        pathBuilder.relativeCubicTo(-0.12f, -0.6f, -0.18f, -1.18f, -0.19f, -1.58f)
        pathBuilder.relativeCubicTo(-0.05f, -2.33f, -0.22f, -5.1f, -0.59f, -5.45f)
        pathBuilder.relativeCubicTo(-0.4f, -0.39f, -1.99f, -3.2f, -3.1f, -5.23f)
        pathBuilder.relativeCubicTo(-0.08f, -0.15f, -0.14f, -0.31f, -0.2f, -0.47f)
        pathBuilder.relativeCubicTo(-0.3f, -0.97f, -0.78f, -2.09f, -1.76f, -2.38f)
        pathBuilder.relativeArcTo(11.04f, 11.04f, 0.0f, false, true, -3.76f, -2.0f)
        pathBuilder.relativeArcTo(12.6f, 12.6f, 0.0f, false, true, -1.75f, -1.99f)
        pathBuilder.relativeCubicTo(-0.45f, -0.57f, -0.93f, -1.2f, -1.47f, -1.8f)
        pathBuilder.relativeCubicTo(-0.57f, -0.63f, -1.35f, -1.46f, -1.9f, -2.05f)
        pathBuilder.close()
        pathBuilder.moveTo(22.82f, 6.04f)
        pathBuilder.relativeCubicTo(-1.0f, 0.43f, -1.49f, 0.98f, -1.76f, 1.3f)
        pathBuilder.relativeCubicTo(-0.43f, 0.49f, -0.36f, 1.23f, 0.15f, 1.63f)
        pathBuilder.relativeCubicTo(0.67f, 0.53f, 1.89f, 0.09f, 1.82f, -0.66f)
        // This is the one absolute cubic in the subpath, and it lands on (23.5, 7.0). The relative
        // segments before it reach about (23.03, 8.31), near its first control point (23, 8).
        // Moving the moveTo without shifting these numbers as well leaves a kink here.
        pathBuilder.cubicTo(23.0f, 8.0f, 23.0f, 7.5f, 23.5f, 7.0f)
        pathBuilder.relativeCubicTo(0.55f, -0.56f, 1.52f, -0.2f, 2.07f, 0.34f)
        pathBuilder.relativeCubicTo(0.28f, 0.27f, 0.43f, 0.64f, 0.43f, 1.02f)
        // Starting from about (26.0, 8.36), this vertical run ends at (26.0, 12.47).
        pathBuilder.relativeVerticalTo(4.11f)
        pathBuilder.relativeCubicTo(0.03f, 0.6f, 0.07f, 1.74f, -0.43f, 3.03f)
        pathBuilder.relativeCubicTo(-0.57f, 1.5f, -3.22f, 4.44f, -3.22f, 4.44f)
        pathBuilder.relativeArcTo(2.97f, 2.97f, 0.0f, false, true, -2.94f, 1.11f)
        pathBuilder.relativeLineTo(-0.63f, -0.12f)
        pathBuilder.relativeArcTo(2.34f, 2.34f, 0.0f, false, false, -1.93f, 4.1f)
        pathBuilder.relativeCubicTo(0.77f, 0.63f, 1.92f, 0.57f, 2.9f, 0.45f)
        pathBuilder.relativeArcTo(7.22f, 7.22f, 0.0f, false, true, 5.82f, 1.97f)
        pathBuilder.relativeLineTo(1.65f, 1.8f)
        pathBuilder.relativeCubicTo(0.55f, 0.6f, 2.47f, 0.75f, 3.28f, 0.75f)
        pathBuilder.relativeCubicTo(2.0f, 0.0f, 2.09f, 1.92f, 1.66f, 3.74f)
        pathBuilder.relativeLineTo(-0.17f, 0.71f)
        pathBuilder.relativeCubicTo(-0.15f, 0.6f, -0.44f, 1.15f, -0.86f, 1.6f)
        pathBuilder.relativeLineTo(-3.74f, 3.93f)
        pathBuilder.relativeCubicTo(-0.35f, 0.36f, -0.54f, 0.85f, -0.54f, 1.35f)
        pathBuilder.relativeCubicTo(0.0f, 0.14f, -0.02f, 0.3f, -0.05f, 0.45f)
        pathBuilder.relativeArcTo(18.02f, 18.02f, 0.0f, false, false, 14.4f, -12.45f)
        pathBuilder.relativeLineTo(-3.0f, -6.66f)
        pathBuilder.relativeArcTo(6.82f, 6.82f, 0.0f, false, true, 0.03f, -5.33f)
        pathBuilder.relativeCubicTo(0.41f, -1.03f, 0.8f, -2.18f, 0.9f, -3.1f)
        pathBuilder.relativeArcTo(17.99f, 17.99f, 0.0f, false, false, -16.31f, -8.2f)
        pathBuilder.close()
        // With WINDING, any area enclosed by both subpaths stays unfilled only if the two run in
        // opposite directions.
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
