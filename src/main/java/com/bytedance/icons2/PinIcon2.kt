/*
 * Fills one closed contour built in init and drawn after drawScaled(canvas, 48). The contour is
 * mirrored about x = 24. Two cubic lobes meet at (24, 9.08), radius-12.64 arcs round the sides,
 * and straight edges converge on a small arc from (25.36, 42.44) to (22.64, 42.44).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class PinIcon2 : PathDrawable() {
    init {
        pathBuilder.moveTo(6.66f, 8.55f)
        pathBuilder.relativeCubicTo(4.8f, -4.83f, 12.36f, -4.8f, 17.34f, 0.53f)
        pathBuilder.relativeCubicTo(4.98f, -5.34f, 12.54f, -5.36f, 17.34f, -0.53f)
        pathBuilder.relativeArcTo(12.64f, 12.64f, 0.0f, false, true, 0.0f, 17.79f)
        pathBuilder.relativeLineTo(-15.98f, 16.1f)
        pathBuilder.relativeArcTo(1.91f, 1.91f, 0.0f, false, true, -2.72f, 0.0f)
        pathBuilder.lineTo(6.66f, 26.34f)
        pathBuilder.relativeArcTo(12.64f, 12.64f, 0.0f, false, true, 0.0f, -17.79f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
            drawScaled(canvas, 48.0f)
            canvas.drawPath(pathBuilder.path, paint)
        }
}
