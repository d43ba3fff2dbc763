/*
 * Traces one closed contour with absolute and relative move, line, arc and cubic calls, then draws
 * it with the inherited paint after drawScaled(canvas, 48f). The last two arguments of each
 * relative arc are its endpoint offset from the current point. The first arc here ends at (36.28 +
 * 1.2, 8.24 + 0.98) = (37.48, 9.22), so the absolute lineTo to (37.50, 29) then runs almost
 * straight down.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CameraIcon5 : PathDrawable() {
    init {
        pathBuilder.moveTo(36.28f, 8.24f)
        pathBuilder.relativeArcToAlt(1f, 1f, 0f, false, true, 1.2f, 0.98f)
        pathBuilder.lineTo(37.50f, 29f)
        pathBuilder.relativeArcToAlt(7.24f, 7.24f, 0f, false, false, -4.17f, -0.25f)
        pathBuilder.relativeCubicTo(-2.97f, 0.63f, -5.05f, 2.67f, -4.65f, 4.56f)
        pathBuilder.relativeCubicTo(0.40f, 1.9f, 3.13f, 2.92f, 6.10f, 2.28f)
        pathBuilder.relativeCubicTo(2.98f, -0.63f, 4.72f, -2.6f, 4.72f, -4.6f)
        pathBuilder.relativeLineTo(-0.02f, -21.78f)
        pathBuilder.relativeArcToAlt(3f, 3f, 0f, false, false, -3.62f, -2.93f)
        // An absolute lineTo, so this corner stays at (19.02, 9.86) even if the relative segments
        // before it change.
        pathBuilder.lineTo(19.02f, 9.86f)
        pathBuilder.relativeArcToAlt(3f, 3f, 0f, false, false, -2.37f, 2.94f)
        pathBuilder.relativeVerticalTo(20.59f)
        pathBuilder.relativeArcToAlt(7.25f, 7.25f, 0f, false, false, -4.16f, -0.25f)
        pathBuilder.relativeCubicTo(-2.97f, 0.63f, -5.05f, 2.68f, -4.65f, 4.57f)
        pathBuilder.relativeCubicTo(0.40f, 1.89f, 3.13f, 2.90f, 6.10f, 2.28f)
        pathBuilder.relativeCubicTo(2.81f, -0.6f, 4.7f, -2.49f, 4.7f, -4.25f)
        pathBuilder.verticalTo(12.8f)
        pathBuilder.relativeArcToAlt(1f, 1f, 0f, false, true, 0.80f, -0.98f)
        pathBuilder.relativeLineTo(16.84f, -3.58f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
