/*
 * Builds two filled outlines at construction and draws each with its own paint, and both are
 * symmetric about x = 24. The first is a thin curved band held in the inherited pathBuilder and
 * drawn with the inherited paint. The second is a ring held in a separate PathBuilder and drawn
 * with paint39, which init also adds to the inherited paints list. drawContent calls drawScaled,
 * then draws the band first and the ring over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class StarIcon3 : PathDrawable() {
    /**
     * Used only for the ring; it joins the inherited paints list at the end of init.
     */
    private val paint39 = Paint()
    private val path = PathBuilder()
    init {
        this.pathBuilder.apply {
                moveTo(14.53f, 22.65f)
                // Summing the offsets, the lower edge runs from x 13.47 to 33.47 and passes x = 24
                // exactly at its middle. The upper edge returns through 29.57, 24.0 and 18.43, and
                // ends on the start point (14.53, 22.65).
                relativeArcTo(1.0f, 1.0f, 0f, false, false, -1.06f, 1.7f)

                relativeCubicTo(1.16f, 0.72f, 2.8f, 1.22f, 4.6f, 1.54f)

                relativeCubicTo(1.82f, 0.33f, 3.88f, 0.49f, 5.93f, 0.49f)

                relativeSmoothCubicTo(4.1f, -0.16f, 5.93f, -0.49f, true)

                relativeCubicTo(1.8f, -0.32f, 3.44f, -0.82f, 4.6f, -1.54f)

                relativeArcTo(1.0f, 1.0f, 0f, true, false, -1.06f, -1.7f)

                relativeCubicTo(-0.84f, 0.53f, -2.2f, 0.97f, -3.9f, 1.27f)

                relativeCubicTo(-1.68f, 0.3f, -3.62f, 0.46f, -5.57f, 0.46f)

                relativeCubicTo(-1.95f, 0f, -3.9f, -0.16f, -5.57f, -0.46f)

                relativeArcTo(11.6f, 11.6f, 0f, false, true, -3.9f, -1.27f)

                close()

                this.setFillType(Path.FillType.WINDING)
        }

        path.apply {
            // The outer contour's points pair around x = 24: 18.29↔29.71 across the top and
            // 4.27↔43.73 at the widest. It finishes back on (18.29, 13.1).
            moveTo(18.29f, 13.1f)

            relativeCubicTo(1.81f, 0.35f, 4.08f, 1.7f, 5.13f, 2.36f)

            relativeCubicTo(0.35f, 0.23f, 0.8f, 0.23f, 1.16f, 0f)

            relativeCubicTo(1.05f, -0.67f, 3.32f, -2.01f, 5.13f, -2.36f)

            relativeCubicTo(5.95f, -1.13f, 12.44f, 7.45f, 13.96f, 9.6f)

            relativeCubicTo(0.2f, 0.3f, 0.23f, 0.67f, 0.06f, 0.99f)

            relativeCubicTo(-1.03f, 1.87f, -4.84f, 8.33f, -9.25f, 10.48f)
            cubicTo(30.77f, 35.97f, 28.24f, 36.0f, 24.0f, 36.0f)

            relativeSmoothCubicTo(-6.76f, -0.03f, -10.48f, -1.83f, true)

            relativeCubicTo(-4.41f, -2.15f, -8.22f, -8.61f, -9.25f, -10.48f)

            relativeArcTo(0.93f, 0.93f, 0f, false, true, 0.06f, -1.0f)

            relativeCubicTo(1.52f, -2.14f, 8.01f, -10.72f, 13.96f, -9.59f)
            close()

            // The inner contour starts at (17.91, 15.07) and runs in the opposite direction to the
            // outer one, so under WINDING its interior stays unfilled. Only a band about 2 units
            // thick is painted; for example, the bottoms sit at 36 and 34.
            relativeMoveTo(-0.38f, 1.97f)

            relativeArcTo(5.4f, 5.4f, 0f, false, false, -3.26f, 0.57f)

            relativeArcTo(15.62f, 15.62f, 0f, false, false, -3.67f, 2.53f)

            relativeArcTo(34.93f, 34.93f, 0f, false, false, -4.62f, 5.14f)

            relativeArcTo(39.8f, 39.8f, 0f, false, false, 2.85f, 4.3f)

            relativeCubicTo(1.59f, 2.05f, 3.4f, 3.9f, 5.19f, 4.76f)
            cubicTo(17.67f, 33.96f, 19.8f, 34.0f, 24.0f, 34.0f)

            relativeCubicTo(4.21f, 0f, 6.33f, -0.04f, 9.6f, -1.63f)

            relativeCubicTo(1.78f, -0.87f, 3.6f, -2.71f, 5.19f, -4.77f)

            relativeArcTo(39.8f, 39.8f, 0f, false, false, 2.85f, -4.3f)

            relativeArcTo(34.93f, 34.93f, 0f, false, false, -4.62f, -5.13f)

            relativeArcTo(15.62f, 15.62f, 0f, false, false, -3.67f, -2.53f)

            relativeArcTo(5.4f, 5.4f, 0f, false, false, -3.26f, -0.57f)

            relativeCubicTo(-1.39f, 0.26f, -3.36f, 1.4f, -4.43f, 2.08f)

            relativeCubicTo(-1.01f, 0.65f, -2.3f, 0.65f, -3.32f, 0f)

            relativeCubicTo(-1.07f, -0.69f, -3.04f, -1.82f, -4.43f, -2.08f)
            close()

            this.setFillType(Path.FillType.WINDING)
        }

        this.paints.add(paint39)

    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(this.pathBuilder.path, paint)
        canvas.drawPath(this.path.path, paint39)
    }
}
