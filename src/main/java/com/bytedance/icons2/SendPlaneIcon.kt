/*
 * Draws one closed, angular outline entirely from inline path commands in init, using the
 * inherited pathBuilder and paint after drawScaled(48).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SendPlaneIcon : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        val s = 48f
        canvas.drawScaled(s)
        canvas.drawPath(pathBuilder.path, paint)
    }

    /**
     * The arc of radius 380.7 spans the offset (10.46, -9.96), a chord of about 14.44, so it bows
     * by only about 14.44² / (8 × 380.7) ≈ 0.07 units, almost a straight edge.
     */
    init {
        // Apart from lineTo(13.76, 27.0), every step is an offset from the previous end point, so
        // editing one offset shifts every later point up to that absolute line.
        pathBuilder.relativeMoveTo(4.4f, 21.92f)
            .relativeLineTo(23.22f, -9.55f)
            .relativeCubicTo(2.3f, -1.0f, 10.07f, -4.19f, 10.07f, -4.19f)
            .relativeSmoothCubicTo(3.6f, -1.39f, 3.3f, 2.0f, true)
            .relativeCubicTo(-0.1f, 1.39f, -0.9f, 6.27f, -1.7f, 11.54f)
            .relativeLineTo(-2.5f, 15.63f)
            .relativeSmoothCubicTo(-0.2f, 2.3f, -1.89f, 2.7f, false)
            .relativeCubicTo(-1.7f, 0.4f, -4.49f, -1.4f, -4.98f, -1.8f)
            .relativeCubicTo(-0.4f, -0.3f, -7.48f, -4.78f, -10.07f, -6.97f)
            .relativeCubicTo(-0.7f, -0.6f, -1.5f, -1.79f, 0.1f, -3.18f)
            .relativeArcTo(380.7f, 380.7f, 0f, false, false, 10.46f, -9.96f)
            .relativeCubicTo(1.2f, -1.2f, 2.4f, -3.98f, -2.59f, -0.6f)
            .lineTo(13.76f, 27.0f)
            .relativeSmoothCubicTo(-1.6f, 1.0f, -4.58f, 0.1f, false)
            .relativeCubicTo(-3.0f, -0.9f, -6.48f, -2.1f, -6.48f, -2.1f)
            .relativeSmoothCubicTo(-2.4f, -1.48f, 1.7f, -3.08f, true)
            .close()

        // With a single contour, WINDING fills everything the contour encloses.
        pathBuilder.setFillType(Path.FillType.WINDING)
    }
}
