/*
 * Builds one WINDING-filled path in init with three contours: a round body with a wedge cut in to
 * (25.03, 24.01), a small circle and a circle of radius 5.28. drawContent calls drawScaled with
 * 48, the same extent as the 0 to 48 coordinates, and then draws the path with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BubbleIcon : PathDrawable() {

    init {
        pathBuilder.moveTo(35.28f, 10.97f)
        pathBuilder.relativeCurveTo(0.8f, 0.76f, 0.73f, 2.02f, -0.04f, 2.8f)
        pathBuilder.lineTo(25.03f, 24.01f)
        pathBuilder.relativeLineTo(10.19f, 10.24f)
        pathBuilder.relativeCurveTo(0.77f, 0.78f, 0.83f, 2.04f, 0.04f, 2.8f)
        pathBuilder.arcTo(17.81f, 17.81f, 0f, false, true, 22.92f, 42f)
        pathBuilder.curveTo(13.02f, 42f, 5f, 33.94f, 5f, 24f)
        pathBuilder.smoothCubicTo(13.02f, 6f, 22.92f, 6f, true)
        pathBuilder.relativeCurveTo(4.8f, 0f, 9.15f, 1.9f, 12.36f, 4.97f)
        pathBuilder.close()
        // The 6.34 chord is twice the 3.17 radius, so these two arcs are half-circles centred near
        // (19.23, 16.58).
        pathBuilder.moveTo(22.4f, 16.59f)
        pathBuilder.relativeArcTo(3.17f, 3.17f, 0f, true, false, -6.34f, -0.02f)
        pathBuilder.relativeArcTo(3.17f, 3.17f, 0f, false, false, 6.34f, 0.02f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(16.34f, 12.7f)
        pathBuilder.arcTo(5.28f, 5.28f, 0f, false, false, 44f, 24f)
        pathBuilder.relativeArcTo(5.28f, 5.28f, 0f, true, false, -5.27f, 5.3f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)
    }
}
