/*
 * Builds one filled path of four separately traced, closed outlines at construction, then draws it
 * with the inherited paint after drawScaled. The first outline opens with a relative move and the
 * other three with absolute moves. Each one ends on or right beside its own starting point before
 * close().
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudIcon9 : PathDrawable() {
    init {
        pathBuilder.apply {
            relativeMoveTo(38.1f, 36.32f)

            // This outline's x offsets sum to zero (−9.55 − 1.41 + 3.15 + 9.05 − 1.24 = 0), and so
            // do its y offsets. The pen is therefore already back at the start when close() is
            // called.
            relativeLineTo(-9.55f, -1.2f)

            relativeCubicTo(-0.6f, -0.07f, -1.18f, 0.21f, -1.41f, 0.76f)
            relativeCubicTo(-1.48f, 3.56f, -1.53f, 10.05f, 3.15f, 10.81f)
            relativeCubicTo(5.6f, 0.9f, 8.42f, -4.89f, 9.05f, -8.84f)

            relativeCubicTo(0.12f, -0.76f, -0.46f, -1.43f, -1.24f, -1.53f)

            close()

            moveTo(34.0f, 9.2f)
            relativeCubicTo(-8.72f, 1.04f, -5.15f, 12.6f, -5.56f, 20.38f)
            relativeCubicTo(-0.04f, 0.85f, 0.55f, 1.62f, 1.4f, 1.71f)
            relativeLineTo(9.28f, 1.03f)
            relativeCubicTo(0.65f, 0.07f, 1.28f, -0.28f, 1.5f, -0.9f)
            cubicTo(43.06f, 24.88f, 46.26f, 7.72f, 34.0f, 9.2f)
            close()

            moveTo(9.81f, 28.75f)
            relativeLineTo(9.06f, -0.8f)
            relativeCubicTo(0.62f, -0.06f, 1.21f, 0.27f, 1.4f, 0.86f)
            relativeCubicTo(1.21f, 3.63f, 1.38f, 10.08f, -3.96f, 10.71f)
            relativeCubicTo(-5.8f, 0.69f, -7.28f, -5.13f, -7.9f, -9.04f)
            relativeArcTo(1.53f, 1.53f, 0f, false, true, 1.4f, -1.73f)
            close()

            moveTo(14.9f, 2.1f)
            relativeCubicTo(8.31f, 1.22f, 4.63f, 12.63f, 4.6f, 20.4f)
            relativeCubicTo(0f, 0.84f, -0.65f, 1.58f, -1.5f, 1.64f)
            relativeCubicTo(-2.56f, 0.17f, -7.26f, 0.46f, -9.55f, 0.62f)
            relativeArcTo(1.41f, 1.41f, 0f, false, true, -1.47f, -0.96f)
            // This ends at (14.91, 2.1), 0.01 to the right of the moveTo point, and close() joins
            // the two.
            cubicTo(4.86f, 17.2f, 1.37f, 0.13f, 14.91f, 2.1f)
            close()

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
