/*
 * Builds one filled outline at construction, entirely from inline relative commands, and draws it
 * with the inherited paint. It holds three closed subpaths: a large outer contour and two
 * four-curve ovals inside it. Under the WINDING fill the ovals stay unfilled, because they run in
 * the opposite turning sense to the outer contour.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class GearIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(39.3f, 10.75f)
            // The outer contour runs leftward along the top from (39.3, 10.75), down the left
            // side, right along the bottom and back up the right. Each oval runs bottom, left,
            // top, right, the reverse sense, so reversing either oval's commands would fill it in.
            relativeArcTo(36.29f, 36.29f, 0.0f, false, false, -9.1f, -2.8f)
            relativeCubicTo(-0.4f, 0.69f, -0.84f, 1.62f, -1.15f, 2.35f)
            relativeArcTo(34.76f, 34.76f, 0.0f, false, false, -10.07f, 0.0f)
            relativeCubicTo(-0.31f, -0.73f, -0.78f, -1.66f, -1.16f, -2.35f)
            relativeCubicTo(-3.2f, 0.53f, -6.25f, 1.49f, -9.1f, 2.8f)
            relativeCubicTo(-5.76f, 8.5f, -7.31f, 16.79f, -6.53f, 24.97f)
            relativeArcTo(37.06f, 37.06f, 0.0f, false, false, 11.14f, 5.58f)
            relativeCubicTo(0.89f, -1.2f, 1.69f, -2.49f, 2.38f, -3.85f)
            relativeArcTo(23.34f, 23.34f, 0.0f, false, true, -3.76f, -1.8f)
            relativeCubicTo(0.31f, -0.22f, 0.62f, -0.46f, 0.91f, -0.7f)
            relativeArcTo(26.17f, 26.17f, 0.0f, false, false, 22.26f, 0.0f)
            relativeCubicTo(0.31f, 0.24f, 0.6f, 0.48f, 0.91f, 0.7f)
            relativeCubicTo(-1.2f, 0.71f, -2.44f, 1.31f, -3.75f, 1.8f)
            relativeArcTo(27.12f, 27.12f, 0.0f, false, false, 2.38f, 3.85f)
            relativeArcTo(36.86f, 36.86f, 0.0f, false, false, 11.14f, -5.58f)
            relativeCubicTo(0.95f, -9.47f, -1.52f, -17.7f, -6.5f, -24.97f)
            close()
            moveTo(16.7f, 30.67f)
            relativeCubicTo(-2.17f, 0.0f, -3.95f, -1.98f, -3.95f, -4.4f)
            relativeCubicTo(0.0f, -2.42f, 1.74f, -4.4f, 3.96f, -4.4f)
            relativeCubicTo(2.2f, 0.0f, 4.0f, 1.98f, 3.96f, 4.4f)
            relativeCubicTo(0.0f, 2.42f, -1.76f, 4.4f, -3.96f, 4.4f)
            close()
            // From the first oval's start (16.7, 30.67), this moves to (31.32, 30.67). Since 16.7
            // + 31.32 is about 48, the two ovals sit nearly mirrored about x = 24.
            relativeMoveTo(14.62f, 0.0f)
            relativeCubicTo(-2.18f, 0.0f, -3.96f, -1.98f, -3.96f, -4.4f)
            relativeCubicTo(0.0f, -2.42f, 1.74f, -4.4f, 3.96f, -4.4f)
            relativeCubicTo(2.2f, 0.0f, 4.0f, 1.98f, 3.96f, 4.4f)
            relativeCubicTo(0.0f, 2.42f, -1.74f, 4.4f, -3.96f, 4.4f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
    }

}
