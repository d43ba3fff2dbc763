/*
 * Appends four closed subpaths to the inherited pathBuilder once at construction and draws that
 * path with the inherited paint on each drawContent call. Two subpaths are full circles and two
 * are curved bands below them. With winding fill every enclosed area is painted and no loop
 * becomes a hole.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Calendar 6
 */
class CalendarIcon6 : PathDrawable() {
    init {
        pathBuilder.moveTo(25.5f, 17f)
        // Two arcs of radius 7.5, from (25.5, 17) to (10.5, 17) and back, form a full circle
        // centered at (18, 17), since a single arc cannot start and end at the same point.
        pathBuilder.relativeArcTo(7.5f, 7.5f, 0f, true, true, -15f, 0f)
        pathBuilder.relativeArcTo(7.5f, 7.5f, 0f, false, true, 15f, 0f)
        pathBuilder.close()

        pathBuilder.moveTo(7.1f, 34.8f)
        pathBuilder.cubicTo(8.8f, 30.21f, 12.82f, 27f, 18f, 27f)
        pathBuilder.relativeCubicTo(5.18f, 0f, 9.21f, 3.22f, 10.9f, 7.79f)
        pathBuilder.relativeCubicTo(0.4f, 1.12f, -0.29f, 2.21f, -1.4f, 2.21f)
        PathSegments.drawRiseNineteen(pathBuilder)
        pathBuilder.relativeCubicTo(-1.11f, 0f, -1.8f, -1.1f, -1.4f, -2.2f)
        pathBuilder.close()

        pathBuilder.moveTo(40.63f, 37f)
        PathSegments.drawGlyph32(pathBuilder)
        pathBuilder.relativeCubicTo(-0.77f, -2.84f, -1.99f, -5.4f, -3.86f, -7.23f)
        pathBuilder.arcTo(9.41f, 9.41f, 0f, false, true, 33f, 28.5f)
        pathBuilder.relativeCubicTo(4.24f, 0f, 7.54f, 2.4f, 8.91f, 6.51f)
        pathBuilder.relativeCubicTo(0.34f, 1f, -0.37f, 1.99f, -1.28f, 1.99f)
        pathBuilder.close()

        pathBuilder.moveTo(33f, 26.5f)
        // Same two-half-arc method: radius 5.5 from (33, 26.5) up to (33, 15.5) and back gives a
        // circle centered at (33, 21).
        pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, true, false, 0f, -11f)
        pathBuilder.relativeArcTo(5.5f, 5.5f, 0f, false, false, 0f, 11f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
