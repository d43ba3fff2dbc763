/*
 * Fills one closed contour made of an outer loop, a jagged run down the middle and back up, and an
 * inner loop traced the other way. The band between the loops and the jagged strip are filled,
 * while most of the middle stays empty. Relative commands are offsets from the previous end point,
 * so editing one shifts every point after it until the next absolute command. drawContent calls
 * drawScaled(canvas, 48) and then paints the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class HeartIcon4 : PathDrawable() {
    init {
        // The last relative line returns exactly to this point: 27.48 + 0.5 = 27.98 and 8.05 −
        // 2.45 = 5.6. As a result, close() adds no visible edge.
        pathBuilder.moveTo(27.98f, 5.6f)
        pathBuilder.relativeCubicTo(0.07f, -0.33f, 0.1f, -0.5f, 0.19f, -0.64f)
        pathBuilder.relativeCubicTo(0.07f, -0.12f, 0.19f, -0.24f, 0.3f, -0.32f)
        pathBuilder.relativeCubicTo(0.15f, -0.1f, 0.3f, -0.13f, 0.58f, -0.2f)
        pathBuilder.cubicTo(30.1f, 4.17f, 31.28f, 4.0f, 32.57f, 4.0f)
        pathBuilder.cubicTo(40.42f, 4.0f, 46.0f, 10.11f, 46.0f, 17.7f)
        pathBuilder.relativeCubicTo(0.0f, 4.3f, -1.79f, 8.24f, -4.19f, 11.66f)
        pathBuilder.relativeCubicTo(-2.4f, 3.42f, -5.5f, 6.46f, -8.39f, 9.0f)
        pathBuilder.relativeArcTo(48.16f, 48.16f, 0.0f, false, true, -4.86f, 3.9f)
        pathBuilder.cubicTo(27.16f, 43.2f, 25.58f, 44.0f, 24.0f, 44.0f)
        pathBuilder.relativeCubicTo(-1.58f, 0.0f, -3.17f, -0.81f, -4.58f, -1.75f)
        pathBuilder.relativeArcTo(44.38f, 44.38f, 0.0f, false, true, -4.85f, -3.9f)
        pathBuilder.relativeCubicTo(-2.83f, -2.54f, -5.94f, -5.58f, -8.35f, -9.0f)
        pathBuilder.cubicTo(3.82f, 25.94f, 2.0f, 22.0f, 2.0f, 17.69f)
        pathBuilder.cubicTo(2.0f, 10.1f, 7.58f, 4.0f, 15.43f, 4.0f)
        // Starting from (15.43, 4), these short steps bring the pen to (24.02, 7.9) at the top
        // middle, where the jagged run begins.
        pathBuilder.relativeCubicTo(3.43f, 0.0f, 6.0f, 1.17f, 7.7f, 2.31f)
        pathBuilder.relativeCubicTo(0.23f, 0.16f, 0.53f, 0.31f, 0.7f, 0.54f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.19f, 0.38f)
        pathBuilder.relativeCubicTo(0.03f, 0.16f, 0.02f, 0.33f, 0.0f, 0.67f)
        // On the way down, lines and radius-1 corners pass through (23.57, 13.2), (27.04, 16.39)
        // and (25.37, 22.16). The run bottoms out at (25.39, 27.82).
        pathBuilder.relativeLineTo(-0.45f, 5.3f)
        pathBuilder.relativeLineTo(3.47f, 3.19f)
        pathBuilder.relativeCubicTo(0.32f, 0.3f, 0.48f, 0.44f, 0.56f, 0.62f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.1f, 0.5f)
        pathBuilder.relativeCubicTo(-0.03f, 0.2f, -0.13f, 0.4f, -0.33f, 0.79f)
        pathBuilder.relativeLineTo(-2.0f, 3.86f)
        pathBuilder.relativeLineTo(0.5f, 2.09f)
        pathBuilder.relativeCubicTo(0.43f, 1.83f, 0.64f, 2.75f, 0.42f, 3.1f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.9f, 0.47f)
        pathBuilder.relativeCubicTo(-0.42f, -0.02f, -1.04f, -0.73f, -2.29f, -2.15f)
        pathBuilder.relativeLineTo(-1.75f, -2.0f)
        pathBuilder.relativeCubicTo(-0.26f, -0.3f, -0.4f, -0.45f, -0.45f, -0.62f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.06f, -0.47f)
        pathBuilder.relativeCubicTo(0.02f, -0.18f, 0.11f, -0.36f, 0.3f, -0.7f)
        pathBuilder.relativeLineTo(1.93f, -3.71f)
        // This absolute point anchors the way back regardless of drift in the relative steps
        // before it. The run then rises from (23.07, 18.17) to (19.9, 9.05).
        pathBuilder.lineTo(20.0f, 15.34f)
        pathBuilder.relativeCubicTo(-0.21f, -0.2f, -0.32f, -0.3f, -0.39f, -0.4f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.13f, -0.35f)
        pathBuilder.relativeCubicTo(-0.02f, -0.13f, -0.01f, -0.27f, 0.01f, -0.56f)
        pathBuilder.relativeLineTo(0.41f, -4.98f)
        // The inner loop starts here. Its extremes are x = 6, x = 42 and top y = 8, each four
        // units inside the outer loop's 2, 46 and 4.
        pathBuilder.arcTo(9.73f, 9.73f, 0.0f, false, false, 15.43f, 8.0f)
        pathBuilder.cubicTo(9.93f, 8.0f, 6.0f, 12.17f, 6.0f, 17.7f)
        pathBuilder.relativeCubicTo(0.0f, 3.17f, 1.34f, 6.3f, 3.5f, 9.35f)
        pathBuilder.relativeCubicTo(2.14f, 3.05f, 4.98f, 5.85f, 7.74f, 8.33f)
        pathBuilder.relativeArcTo(40.65f, 40.65f, 0.0f, false, false, 4.39f, 3.55f)
        pathBuilder.relativeCubicTo(1.3f, 0.86f, 2.04f, 1.08f, 2.37f, 1.08f)
        pathBuilder.relativeCubicTo(0.32f, 0.0f, 1.04f, -0.2f, 2.34f, -1.07f)
        pathBuilder.relativeArcTo(44.5f, 44.5f, 0.0f, false, false, 4.43f, -3.57f)
        pathBuilder.relativeArcTo(49.64f, 49.64f, 0.0f, false, false, 7.77f, -8.31f)
        pathBuilder.cubicTo(40.68f, 24.0f, 42.0f, 20.87f, 42.0f, 17.69f)
        pathBuilder.cubicTo(42.0f, 12.17f, 38.06f, 8.0f, 32.57f, 8.0f)
        pathBuilder.relativeCubicTo(-1.37f, 0.0f, -2.75f, 0.46f, -3.86f, 0.97f)
        pathBuilder.relativeCubicTo(-0.56f, 0.26f, -0.83f, 0.38f, -1.0f, 0.34f)
        pathBuilder.relativeArcTo(0.48f, 0.48f, 0.0f, false, true, -0.33f, -0.26f)
        pathBuilder.relativeCubicTo(-0.08f, -0.16f, -0.02f, -0.44f, 0.1f, -1.0f)
        pathBuilder.relativeLineTo(0.5f, -2.45f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
            drawScaled(canvas, 48.0f)
            canvas.drawPath(pathBuilder.path, paint)
        }
}
