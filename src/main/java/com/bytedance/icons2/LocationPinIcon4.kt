/*
 * Draws a teardrop band with a ring inside it, built entirely inline in init and drawn with the
 * inherited paint after drawScaled(48). Four closed contours are traced. The first two are an
 * inner and an outer teardrop sharing the vertical axis x = 24.1. The last two are circles of
 * radius about 3.1 and 6 around (24.1, 20.75).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LocationPinIcon4 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        val s = 48f
        canvas.drawScaled(s)
        canvas.drawPath(pathBuilder.path, paint)
    }

    /**
     * The second contour is the outer teardrop. It goes from (10.5, 21.5) up to the top at (24.1,
     * 8), across to (37.7, 21.49), and down to a rounded tip between (25.1, 39.19) and (23.11,
     * 39.19) before closing. The relative move (13.6, -3.84) after it lands at about (24.1,
     * 17.66), the top of the small circle. The move (-6, 3.09) after the small circle gives (18.1,
     * 20.75), the left point of the larger one.
     */
    init {
        // The inner teardrop starts at the top, (24.1, 10.86). A radius-10.68 arc descends the
        // left side to (13.36, 21.5), a curve reaches the tip at (24.1, 36.4), and the right side
        // climbs back to about the start.
        pathBuilder.moveTo(24.1f, 10.86f)
            .arcTo(10.68f, 10.68f, 0f, false, false, 13.36f, 21.5f)
            .relativeCubicTo(0f, 6.06f, 5.64f, 11.51f, 10.74f, 14.9f)
            .cubicTo(29.0f, 33.0f, 34.84f, 27.56f, 34.84f, 21.5f)
            .relativeCubicTo(0f, -5.86f, -4.8f, -10.63f, -10.74f, -10.63f)
            .close()
            .moveTo(10.5f, 21.5f)
            .cubicTo(10.5f, 14.03f, 16.6f, 8.0f, 24.1f, 8.0f)
            .relativeSmoothCubicTo(13.6f, 6.03f, 13.6f, 13.49f, true)
            .relativeCubicTo(0f, 7.13f, -6.81f, 14.26f, -12.6f, 17.7f)
            .relativeCubicTo(-0.31f, 0.18f, -0.64f, 0.31f, -1.0f, 0.31f)
            .relativeSmoothCubicTo(-0.69f, -0.13f, -0.99f, -0.31f, true)
            .relativeCubicTo(-5.8f, -3.44f, -12.61f, -10.57f, -12.61f, -17.7f)
            .close()
            .relativeMoveTo(13.6f, -3.84f)
            .relativeArcTo(3.11f, 3.11f, 0f, false, false, -3.13f, 3.09f)
            .relativeCubicTo(0f, 1.69f, 1.39f, 3.09f, 3.13f, 3.09f)
            .relativeSmoothCubicTo(3.13f, -1.4f, 3.13f, -3.1f, true)
            .relativeCubicTo(0f, -1.69f, -1.39f, -3.08f, -3.13f, -3.08f)
            .close()
            .relativeMoveTo(-6f, 3.09f)
            .relativeCubicTo(0f, -3.3f, 2.7f, -5.96f, 6f, -5.96f)
            .relativeSmoothCubicTo(6f, 2.66f, 6f, 5.96f, true)
            .relativeSmoothCubicTo(- 2.7f, 5.95f, -6f, 5.95f, true)
            .relativeSmoothCubicTo(- 6f, -2.65f, -6f, -5.95f, true)
            .close()
        // Under WINDING, these nested contours leave gaps only where the contours enclosing a
        // point run in opposite directions and cancel out.
        pathBuilder.setFillType(Path.FillType.WINDING)
    }
}
