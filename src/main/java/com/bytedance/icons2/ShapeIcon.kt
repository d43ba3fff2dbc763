/*
 * Builds one path of four closed contours in init and fills it with the inherited paint in
 * drawContent. Its offsets closely match CloudIcon31's path traced in reverse. It opens at (6.85,
 * 16.4) and first lines to (17.21, 15.42), where CloudIcon31 begins and ends its first contour. It
 * has no counterpart to CloudIcon31's five-line peaked contour.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShapeIcon : PathDrawable() {

    init {
        // Reversing every contour negates every winding number, and WINDING only tests for
        // nonzero, so the direction flip alone leaves the filled regions unchanged. What differs
        // from CloudIcon31 is the missing contour and small offset mismatches, such as 4.78, 2.82
        // here against 4.79, 2.83 there. Contours after the first begin with relativeMoveTo right
        // after close, so their placement depends on the point close leaves.
        pathBuilder.relativeMoveTo(6.85f, 16.4f).relativeLineTo(10.36f, -0.98f)
                .relativeLineTo(4.13f, -9.54f)
                .relativeArcTo(2.95f, 2.95f, 0f, false, true, 5.42f, 0.0f)
                .relativeLineTo(1.34f, 3.1f)
                .relativeArcTo(32.6f, 32.6f, 0f, false, true, 3.6f, -1.3f)
                .relativeCubicTo(2.28f, -0.66f, 4.47f, -0.97f, 6.38f, -0.79f)
                .relativeCubicTo(0.5f, 0.05f, 1f, 0.14f, 1.5f, 0.27f)
                .arcTo(6.24f, 6.24f, 0f, false, true, 43f, 9.3f)
                .relativeCubicTo(1.2f, 1.54f, 1.45f, 3.47f, 1.17f, 5.37f)
                .relativeSmoothCubicTo(-1.1f, 3.94f, -2.3f, 6f, true)
                .relativeCubicTo(-2.38f, 4.12f, -6.43f, 8.64f, -11.55f, 12.65f)
                .relativeCubicTo(-5.13f, 4.01f, -10.48f, 6.86f, -15.06f, 8.2f)
                .relativeArcTo(17.45f, 17.45f, 0f, false, true, -6.73f, 0.74f)
                .relativeArcTo(8.71f, 8.71f, 0f, false, true, -1.6f, -0.36f)
                .relativeArcTo(6.12f, 6.12f, 0f, false, true, -3.18f, -2.32f)
                .relativeArcTo(6.35f, 6.35f, 0f, false, true, -1.06f, -3.63f)
                .relativeCubicTo(0f, -0.48f, 0.03f, -0.96f, 0.1f, -1.43f)
                .relativeCubicTo(0.28f, -1.9f, 1.1f, -3.95f, 2.3f, -6f)
                .relativeArcTo(34.53f, 34.53f, 0f, false, true, 3.03f, -4.37f)
                .relativeLineTo(-2.94f, -2.6f)
                .relativeArcTo(2.95f, 2.95f, 0f, false, true, 1.67f, -5.15f).close()
                .relativeMoveTo(-0.02f, 17.31f)
                .relativeArcTo(8.9f, 8.9f, 0f, false, false, -0.39f, 2.08f)
                .relativeCubicTo(-0.02f, 0.84f, 0.19f, 1.41f, 0.48f, 1.78f)
                .relativeCubicTo(0.24f, 0.31f, 0.62f, 0.6f, 1.21f, 0.79f)
                .relativeArcTo(4.94f, 4.94f, 0f, false, false, 1.12f, 0.22f)
                .relativeCubicTo(0.44f, 0.04f, 0.93f, 0.04f, 1.47f, 0f)
                .relativeLineTo(2.25f, -10.14f)
                .relativeLineTo(-2.03f, -1.8f)
                .relativeArcTo(24.28f, 24.28f, 0f, false, false, -4.11f, 7.07f).close()
                .relativeMoveTo(31.8f, -22.92f)
                .relativeArcTo(8.53f, 8.53f, 0f, false, false, -2.3f, -0.17f)
                .relativeCubicTo(-1.83f, 0.1f, -4.14f, 0.7f, -6.73f, 1.8f)
                .relativeLineTo(1.3f, 3f)
                .relativeLineTo(8.96f, 0.86f)
                .relativeCubicTo(0.3f, -0.8f, 0.5f, -1.51f, 0.6f, -2.15f)
                .relativeCubicTo(0.19f, -1.26f, -0.05f, -2.03f, -0.41f, -2.5f)
                .relativeArcTo(2.7f, 2.7f, 0f, false, false, -1.42f, -0.84f).close()
                .relativeMoveTo(-10.4f, 27.49f)
                .relativeArcTo(0.4f, 0.4f, 0f, false, false, 0f, 0.68f)
                .relativeLineTo(4.78f, 2.82f)
                .relativeArcTo(2.95f, 2.95f, 0f, false, false, 4.38f, -3.18f)
                .relativeLineTo(-1.26f, -5.64f)
                .relativeArcTo(0.4f, 0.4f, 0f, false, false, -0.66f, -0.22f)
                .relativeArcTo(59.14f, 59.14f, 0f, false, true, -7.25f, 5.54f).close()
                .setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        // The one absolute endpoint here, (43, 9.3), lies within the 48 passed to drawScaled.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
