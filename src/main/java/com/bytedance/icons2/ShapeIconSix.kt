/*
 * Fills one WINDING path with the inherited paint: two thin slivers, a tilted card and a triangle
 * inside the card, all built once in the constructor. The triangle winds the opposite way to the
 * card, which is how the WINDING rule leaves it unfilled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShapeIconSix : PathDrawable() {

    init {
        // The five offsets in this sliver sum to (0, 0), so it ends on its start before close().
        pathBuilder.relativeMoveTo(36.12f, 34.64f)
        pathBuilder.relativeLineTo(7.18f, -12.66f)
        pathBuilder.relativeArcTo(5.4f, 5.4f, 0f, false, false, -1.93f, -7.31f)
        pathBuilder.relativeLineTo(-1.72f, -1.02f)
        pathBuilder.relativeCubicTo(0f, 0.38f, -0.03f, 0.76f, -0.1f, 1.14f)
        pathBuilder.relativeLineTo(-3.43f, 19.85f)
        pathBuilder.close()
        pathBuilder.moveTo(33.68f, 33.32f)
        pathBuilder.relativeLineTo(-4.72f, -22.63f)
        pathBuilder.relativeArcTo(8.18f, 8.18f, 0f, false, false, -0.47f, -1.51f)
        pathBuilder.relativeLineTo(3.91f, 0.7f)
        pathBuilder.relativeArcTo(5.35f, 5.35f, 0f, false, true, 4.26f, 6.2f)
        pathBuilder.relativeLineTo(-2.98f, 17.24f)
        pathBuilder.close()
        // Traced: (20.16, 7.12), (26.39, 11.24), (31.12, 33.94), (27.08, 40.28), (15.08, 42.88),
        // (8.85, 38.76), (4.12, 16.06) and back to (8.16, 9.72); the 12 by −2.6 and 4.73 by 22.7
        // sides repeat reversed, which gives a card with rounded corners.
        pathBuilder.moveTo(8.16f, 9.72f)
        pathBuilder.relativeLineTo(12f, -2.6f)
        pathBuilder.relativeArcTo(5.26f, 5.26f, 0f, false, true, 6.23f, 4.12f)
        pathBuilder.relativeLineTo(4.73f, 22.7f)
        pathBuilder.relativeCubicTo(0.6f, 2.89f, -1.2f, 5.73f, -4.04f, 6.34f)
        pathBuilder.relativeLineTo(-12f, 2.6f)
        pathBuilder.relativeArcTo(5.26f, 5.26f, 0f, false, true, -6.23f, -4.12f)
        pathBuilder.relativeLineTo(-4.73f, -22.7f)
        pathBuilder.relativeArcTo(5.35f, 5.35f, 0f, false, true, 4.04f, -6.34f)
        pathBuilder.close()
        // Through (14.33, 20.56) and (14.55, 30.63), this triangle turns opposite to the card, so
        // the winding count inside it cancels to 0; reversing it would fill it.
        pathBuilder.moveTo(23f, 25.4f)
        pathBuilder.relativeCubicTo(0.7f, -0.64f, 0.45f, -1.82f, -0.45f, -2.12f)
        pathBuilder.relativeLineTo(-8.22f, -2.72f)
        pathBuilder.relativeCubicTo(-0.9f, -0.3f, -1.77f, 0.5f, -1.58f, 1.45f)
        pathBuilder.relativeLineTo(1.8f, 8.62f)
        pathBuilder.relativeCubicTo(0.2f, 0.94f, 1.32f, 1.3f, 2.02f, 0.66f)
        pathBuilder.lineTo(23f, 25.4f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }


    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
