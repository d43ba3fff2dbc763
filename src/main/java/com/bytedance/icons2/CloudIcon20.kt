/*
 * Builds two closed contours in the inherited pathBuilder at construction and paints them with the
 * inherited paint after drawScaled(canvas, 48f). The outer contour is partly produced by
 * IconPathDrawer.drawBubbleOutline, while the inner one is written out in full.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudIcon20 : PathDrawable() {

    init {
        pathBuilder.moveTo(20.900f, 5.63f)
        pathBuilder.arcTo(10.78f, 10.78f, 0f, false, true, 24.000f, 8.16f)
        pathBuilder.relativeSmoothCubicTo(1.03f, -1.37f, 3.1f, -2.53f, false)
        pathBuilder.arcTo(12.740f, 12.740f, 0f, false, true, 33.43f, 4f)
        IconPathDrawer.drawBubbleOutline(pathBuilder)
        pathBuilder.relativeCubicTo(2.68f, 0f, 4.8f, 0.760f, 6.33f, 1.630f)
        pathBuilder.close()
        // Traced, the inner contour reaches (6, 17) on the left, a bottom tip near (24, 39.99),
        // (42, 16.99) on the right, then dips to (24, 14) and returns to (14.57, 8). This makes it
        // close to mirror-symmetric about x = 24. It runs the opposite way round from the outer
        // contour's shown segments, and under WINDING fill that is what lets the enclosed area
        // cancel.
        pathBuilder.moveTo(14.570f, 8f)
        pathBuilder.cubicTo(9.63f, 8f, 6f, 11.740f, 6f, 17f)
        pathBuilder.relativeCubicTo(0f, 3.030f, 1.27f, 6.160f, 3.52f, 9.380f)
        pathBuilder.relativeCubicTo(2.25f, 3.22f, 5.26f, 6.23f, 8.26f, 8.96f)
        pathBuilder.relativeArcTo(43.16f, 43.16f, 0f, false, false, 4.620f, 3.78f)
        pathBuilder.relativeCubicTo(0.94f, 0.620f, 1.44f, 0.810f, 1.6f, 0.87f)
        pathBuilder.relativeCubicTo(0.15f, -0.06f, 0.64f, -0.25f, 1.56f, -0.86f)
        pathBuilder.relativeCubicTo(1.24f, -0.84f, 2.77f, -2.11f, 4.68f, -3.82f)
        pathBuilder.relativeCubicTo(3.04f, -2.71f, 6.04f, -5.71f, 8.27f, -8.92f)
        pathBuilder.relativeCubicTo(2.23f, -3.21f, 3.49f, -6.35f, 3.49f, -9.4f)
        pathBuilder.cubicTo(42f, 11.750f, 38.37f, 8f, 33.43f, 8f)
        pathBuilder.relativeCubicTo(-4.37f, 0f, -6.72f, 3.1f, -9.43f, 6f)
        pathBuilder.relativeCubicTo(-2.62f, -2.98f, -5.11f, -6f, -9.43f, -6f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
