/*
 * Fills one WINDING path holding two closed contours built inline: an outer outline, and a smaller
 * figure placed relative to that outline's start point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LocationPinIcon : PathDrawable() {

    init {
        // This is the first command on the builder. The contour it starts closes back at about
        // 14.08,7.9 after the final arc.
        pathBuilder.relativeMoveTo(14.09f, 7.9f)
        pathBuilder.relativeLineTo(4.28f, 4.62f)
        pathBuilder.relativeHorizontalTo(-7.72f)
        // Corner arcs of radius 3.9 bound a box from x 6.75 to 41.25 (width 34.5, centred on x=24)
        // and from y 12.52 to 42.39.
        pathBuilder.relativeArcTo(3.9f, 3.9f, 0.0f, false, false, -3.9f, 3.9f)
        pathBuilder.relativeVerticalTo(22.07f)
        pathBuilder.relativeArcTo(3.9f, 3.9f, 0.0f, false, false, 3.9f, 3.9f)
        pathBuilder.relativeHorizontalTo(26.7f)
        pathBuilder.relativeArcTo(3.9f, 3.9f, 0.0f, false, false, 3.9f, -3.9f)
        pathBuilder.verticalTo(16.42f)
        pathBuilder.relativeArcTo(3.9f, 3.9f, 0.0f, false, false, -3.9f, -3.9f)
        pathBuilder.relativeHorizontalTo(-8.43f)
        // From here to the close, the path climbs above y=12.52 through small arcs and dips to
        // 23.65,11.95 between the two diagonal runs.
        pathBuilder.lineTo(33.2f, 7.9f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.1f, -1.47f)
        pathBuilder.lineTo(31.5f, 5.06f)
        pathBuilder.relativeArcTo(1.12f, 1.12f, 0.0f, false, false, -1.53f, 0.08f)
        pathBuilder.relativeLineTo(-6.32f, 6.81f)
        pathBuilder.relativeLineTo(-6.33f, -6.8f)
        pathBuilder.relativeArcTo(1.12f, 1.12f, 0.0f, false, false, -1.53f, -0.1f)
        pathBuilder.relativeLineTo(-1.61f, 1.38f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.1f, 1.47f)

        pathBuilder.close()
        // Measured from the first contour's start 14.09,7.9, this lands at 31.66,28.48, the same
        // point where this contour's final cubic ends.
        pathBuilder.relativeMoveTo(17.57f, 20.58f)
        pathBuilder.lineTo(20.9f, 35.06f)
        pathBuilder.relativeCubicTo(-0.8f, 0.48f, -1.8f, -0.09f, -1.8f, -1.01f)
        pathBuilder.verticalTo(20.89f)
        pathBuilder.relativeCubicTo(0.0f, -0.92f, 1.0f, -1.5f, 1.8f, -1.01f)
        pathBuilder.relativeLineTo(10.76f, 6.58f)
        pathBuilder.relativeCubicTo(0.76f, 0.46f, 0.76f, 1.56f, 0.0f, 2.02f)

        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
