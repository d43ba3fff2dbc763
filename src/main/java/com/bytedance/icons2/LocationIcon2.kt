/*
 * Fills a ring-shaped outline built in init from two closed subpaths, an outer contour and a
 * smaller inner one. The inner subpath runs in the opposite direction, so under WINDING their
 * winding numbers cancel inside it and only the band between them is painted. drawContent applies
 * drawScaled(canvas, 48) and draws the path with paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LocationIcon2 : PathDrawable() {
    init {
        pathBuilder.moveTo(24.0f, 10.02f)
        // The outer contour is mirrored about x = 24. Its top lobes reach x = 41.33 and 6.68, and
        // its bottom arc spans (25.42, 43.41) to (22.58, 43.41).
        pathBuilder.relativeCubicTo(5.0f, -5.28f, 12.53f, -5.28f, 17.33f, -0.46f)
        pathBuilder.relativeArcTo(12.67f, 12.67f, 0.0f, false, true, 0.0f, 17.84f)
        pathBuilder.lineTo(25.42f, 43.41f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, false, true, -2.84f, 0.0f)
        pathBuilder.relativeLineTo(-15.9f, -16.0f)
        pathBuilder.relativeArcTo(12.67f, 12.67f, 0.0f, false, true, 0.0f, -17.85f)
        pathBuilder.cubicTo(11.46f, 4.74f, 19.0f, 4.74f, 24.0f, 10.02f)
        pathBuilder.close()
        // After close(), this offset moves the pen from (24, 10.02) to (38.49, 12.38), the first
        // point of the inner contour.
        pathBuilder.relativeMoveTo(14.49f, 2.36f)
        pathBuilder.relativeCubicTo(-3.27f, -3.3f, -8.47f, -3.3f, -11.98f, 0.83f)
        pathBuilder.relativeLineTo(-0.06f, 0.06f)
        pathBuilder.lineTo(24.0f, 15.74f)
        pathBuilder.relativeLineTo(-2.45f, -2.47f)
        pathBuilder.relativeLineTo(-0.06f, -0.06f)
        pathBuilder.cubicTo(18.0f, 9.07f, 12.8f, 9.1f, 9.51f, 12.38f)
        pathBuilder.relativeArcTo(8.67f, 8.67f, 0.0f, false, false, 0.0f, 12.2f)
        // The inner tip sits 4.25 units above the outer tip at y = 43.41.
        pathBuilder.lineTo(24.0f, 39.16f)
        pathBuilder.relativeLineTo(14.49f, -14.58f)
        pathBuilder.relativeArcTo(8.67f, 8.67f, 0.0f, false, false, 0.0f, -12.2f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
            drawScaled(canvas, 48.0f)
            canvas.drawPath(pathBuilder.path, paint)
        }
}
