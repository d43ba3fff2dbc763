/*
 * Builds one path of five closed contours in the inherited pathBuilder during init and fills it
 * with the inherited paint on each drawContent call. Most commands are relative, so each point is
 * the running sum of offsets since the contour began. The first contour opens with relativeMoveTo,
 * so its absolute position also depends on the builder's starting current point. Contours follow
 * one another through relativeMoveTo after close, except the fourth, which starts at absolute
 * (10.73, 38.59).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Has no fields of its own and registers no extra paint; it draws only the inherited pathBuilder
 * with the inherited paint.
 */
class CloudIcon31 : PathDrawable() {

    /**
     * Runs after the superclass constructor, so pathBuilder already exists; the path is built once
     * here and drawContent only draws it.
     */
    init {
        // From an origin start, the first contour opens at (17.2, 15.42), lines to (6.85, 16.41),
        // and returns through its final (-4.13, 9.54) offset before close. The third contour ends
        // with five lines: (-8.14, -7.2), (10.81, -1.02), (4.32, -9.97), (4.32, 9.97) and (9.64,
        // 0.92). Together they form a peak 9.97 units high on an 8.64-unit base. All first-contour
        // arcs pass false as the second boolean, and most later arcs pass true. Under WINDING an
        // inner contour leaves an unfilled area only where it runs opposite to the one around it,
        // so reversing a contour's order changes the result.
        pathBuilder.relativeMoveTo(17.2f, 15.42f).relativeLineTo(-10.35f, 0.99f)
                .relativeArcTo(2.95f, 2.95f, 0f, false, false, -1.67f, 5.15f)
                .relativeLineTo(2.94f, 2.6f)
                .relativeArcTo(35.14f, 35.14f, 0f, false, false, -3.03f, 4.37f)
                .relativeArcTo(22.8f, 22.8f, 0f, false, false, -1.63f, 3.43f)
                .relativeCubicTo(-0.32f, 0.88f, -0.54f, 1.73f, -0.67f, 2.57f)
                .relativeCubicTo(-0.06f, 0.43f, -0.1f, 0.87f, -0.1f, 1.3f)
                .relativeArcTo(6.3f, 6.3f, 0f, false, false, 1.75f, 4.6f)
                .arcTo(7.16f, 7.16f, 0f, false, false, 8.9f, 42.3f)
                .relativeLineTo(0.73f, 0.05f)
                .relativeCubicTo(1.72f, 0.05f, 3.65f, -0.26f, 5.64f, -0.84f)
                .relativeCubicTo(0.57f, -0.16f, 1.16f, -0.35f, 1.75f, -0.57f)
                .relativeArcTo(49.32f, 49.32f, 0f, false, false, 14.26f, -8.38f)
                .relativeCubicTo(4.67f, -3.82f, 8.37f, -8.03f, 10.6f, -11.9f)
                .relativeLineTo(0.23f, -0.38f)
                .relativeArcTo(16.96f, 16.96f, 0f, false, false, 2.12f, -5.97f)
                .relativeArcTo(6.71f, 6.71f, 0f, false, false, -1.22f, -5f)
                .relativeArcTo(6.24f, 6.24f, 0f, false, false, -3.42f, -2.16f)
                .relativeCubicTo(-0.49f, -0.13f, -1f, -0.22f, -1.5f, -0.27f)
                .relativeArcTo(12.46f, 12.46f, 0f, false, false, -3.33f, 0.12f)
                .relativeArcTo(20.83f, 20.83f, 0f, false, false, -3.05f, 0.67f)
                .relativeArcTo(32.6f, 32.6f, 0f, false, false, -3.6f, 1.3f)
                .relativeLineTo(-1.34f, -3.1f)
                .relativeArcTo(2.95f, 2.95f, 0f, false, false, -5.42f, 0f)
                .relativeLineTo(-4.13f, 9.54f).close().relativeMoveTo(12.4f, -3f)
                .relativeArcTo(28.8f, 28.8f, 0f, false, true, 3.15f, -1.13f)
                .relativeArcTo(18.25f, 18.25f, 0f, false, true, 3.68f, -0.68f)
                .relativeCubicTo(0.46f, -0.03f, 0.9f, -0.02f, 1.29f, 0.02f)
                .relativeCubicTo(0.34f, 0.03f, 0.64f, 0.09f, 0.9f, 0.16f)
                .relativeArcTo(2.63f, 2.63f, 0f, false, true, 1.43f, 0.84f)
                .relativeLineTo(0.13f, 0.19f)
                .relativeCubicTo(0.28f, 0.48f, 0.44f, 1.2f, 0.28f, 2.31f)
                .relativeCubicTo(-0.1f, 0.64f, -0.3f, 1.36f, -0.6f, 2.15f)
                .relativeLineTo(-8.96f, -0.86f)
                .relativeLineTo(-1.3f, -3f).close()
                .relativeMoveTo(8.4f, 7.4f)
                .relativeCubicTo(-2.15f, 3.36f, -5.6f, 7.11f, -10f, 10.55f)
                .relativeArcTo(45.83f, 45.83f, 0f, false, true, -12.1f, 7f)
                .relativeLineTo(-1.2f, 0.35f)
                .relativeLineTo(2.36f, -10.6f)
                .relativeLineTo(-8.14f, -7.2f)
                .relativeLineTo(10.81f, -1.02f)
                .relativeLineTo(4.32f, -9.97f)
                .relativeLineTo(4.32f, 9.97f)
                .relativeLineTo(9.64f, 0.92f)
                .close()
                .moveTo(10.73f, 38.59f)
                .relativeArcTo(9.29f, 9.29f, 0f, false, true, -1.47f, -0.01f)
                .relativeArcTo(3.76f, 3.76f, 0f, false, true, -2f, -0.67f)
                .relativeCubicTo(-0.13f, -0.1f, -0.24f, -0.22f, -0.33f, -0.33f)
                .relativeArcTo(2.7f, 2.7f, 0f, false, true, -0.48f, -1.71f)
                .relativeArcTo(9.46f, 9.46f, 0f, false, true, 0.55f, -2.63f)
                .relativeArcTo(14.46f, 14.46f, 0f, false, true, 0.95f, -2.11f)
                .relativeArcTo(22.13f, 22.13f, 0f, false, true, 0.66f, -1.18f)
                .relativeArcTo(29.4f, 29.4f, 0f, false, true, 2.34f, -3.3f)
                .relativeLineTo(2.03f, 1.8f)
                .relativeLineTo(-2.25f, 10.14f).close()
                .relativeMoveTo(22.3f, 3.2f)
                .relativeLineTo(-4.79f, -2.83f)
                .relativeArcTo(0.4f, 0.4f, 0f, false, true, 0f, -0.68f)
                .relativeArcTo(58.84f, 58.84f, 0f, false, false, 7.24f, -5.53f)
                .relativeArcTo(0.4f, 0.4f, 0f, false, true, 0.66f, 0.2f)
                .relativeLineTo(1.26f, 5.65f)
                .relativeArcTo(2.95f, 2.95f, 0f, false, true, -4.38f, 3.18f).close()
                .setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        // The absolute points written here, (8.9, 42.3) and (10.73, 38.59), lie within the 48
        // passed to drawScaled.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
