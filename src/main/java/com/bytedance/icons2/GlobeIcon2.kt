/*
 * Builds four closed contours once in init and draws them on every drawContent call under WINDING
 * fill. First come an inner and an outer pin-shaped outline traced in opposite senses. Then come a
 * radius-4.35 circle and a radius-8.35 circle, also traced in opposite senses and both centred at
 * (24, 19.79). Opposite senses cancel, so only the band between the two outlines and the band
 * between the two circles are filled. Both outlines are mirror-symmetric about x = 24; for
 * example, the outer side points (7.78, 29.39) and (40.22, 29.39) sum to 48 in x.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class GlobeIcon2 : PathDrawable() {
    init {
        MethodCollector.i(2509)
        IconPathDrawer.moveToIcon34(pathBuilder)
        // This is the left half of the inner outline, running down to (9, 20.84). The right half
        // repeats the same offsets mirrored about x = 24, reaching (39, 20.84).
        pathBuilder.cubicTo(
            x1 = 15.7f, y1 = 6.0f,
            x2 = 9.0f, y2 = 12.66f,
            x3 = 9.0f, y3 = 20.84f
        )
        pathBuilder.relativeCubicTo(
            x1 = 0.0f, y1 = 1.8f,
            x2 = 0.8f, y2 = 4.05f,
            x3 = 2.24f, y3 = 6.54f
        )
        // The radii of 45.8 and 66.9 are large compared with the chords, so these arcs are nearly
        // straight and form the sides tapering toward the bottom point.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 45.8f,
            verticalEllipseRadius = 45.8f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            dx = 5.36f,
            dy = 7.2f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 66.9f,
            verticalEllipseRadius = 66.9f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            dx = 5.62f,
            dy = 5.6f
        )
        // The absolute arcTo fixes the bottom point at (24, 41.67). Rounding in the relative steps
        // above therefore does not carry into the right half.
        pathBuilder.arcTo(
            horizontalEllipseRadius = 33.2f,
            verticalEllipseRadius = 33.2f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            x1 = 24.0f, y1 = 41.67f
        )
        pathBuilder.relativeCubicTo(
            x1 = 0.46f, y1 = -0.35f,
            x2 = 1.07f, y2 = -0.85f,
            x3 = 1.78f, y3 = -1.47f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 66.9f,
            verticalEllipseRadius = 66.9f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            dx = 5.62f,
            dy = -5.61f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 45.8f,
            verticalEllipseRadius = 45.8f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            dx = 5.36f,
            dy = -7.2f
        )
        pathBuilder.cubicTo(
            x1 = 38.21f, y1 = 24.9f,
            x2 = 39.0f, y2 = 22.65f,
            x3 = 39.0f, y3 = 20.84f
        )
        pathBuilder.cubicTo(
            x1 = 39.0f, y1 = 12.66f,
            x2 = 32.3f, y2 = 6.0f,
            x3 = 24.0f, y3 = 6.0f
        )
        pathBuilder.close()

        // The outer outline is traced left, top, right, bottom, in the reverse order of the inner
        // one, and uses isPositiveArc = true where the inner used false. That opposite sense is
        // what makes WINDING leave the inner area empty.
        pathBuilder.moveTo(5.0f, 20.84f)
        pathBuilder.arcTo(
            horizontalEllipseRadius = 18.92f,
            verticalEllipseRadius = 18.92f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            x1 = 24.0f, y1 = 2.0f
        )
        pathBuilder.relativeCubicTo(
            x1 = 10.48f, y1 = 0.0f,
            x2 = 19.0f, y2 = 8.42f,
            x3 = 19.0f, y3 = 18.84f
        )
        pathBuilder.relativeCubicTo(
            x1 = 0.0f, y1 = 2.85f,
            x2 = -1.2f, y2 = 5.82f,
            x3 = -2.78f, y3 = 8.55f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 49.74f,
            verticalEllipseRadius = 49.74f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = -5.83f,
            dy = 7.85f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 70.89f,
            verticalEllipseRadius = 70.89f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = -5.97f,
            dy = 5.95f
        )
        // From (28.42, 43.19), this cubic, the radius-10.32 arc and the next cubic reach the
        // lowest point, (24, 46). The following three steps mirror them back up to (21.78, 45).
        pathBuilder.relativeCubicTo(
            x1 = -0.84f, y1 = 0.75f,
            x2 = -1.6f, y2 = 1.36f,
            x3 = -2.2f, y3 = 1.8f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 10.32f,
            verticalEllipseRadius = 10.32f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = -1.28f,
            dy = 0.8f
        )
        pathBuilder.relativeCubicTo(
            x1 = -0.11f, y1 = 0.05f,
            x2 = -0.48f, y2 = 0.21f,
            x3 = -0.94f, y3 = 0.21f
        )
        pathBuilder.relativeCubicTo(
            x1 = -0.46f, y1 = 0.0f,
            x2 = -0.83f, y2 = -0.16f,
            x3 = -0.93f, y3 = -0.2f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 10.32f,
            verticalEllipseRadius = 10.32f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = -1.29f,
            dy = -0.8f
        )
        pathBuilder.relativeCubicTo(
            x1 = -0.6f, y1 = -0.45f,
            x2 = -1.36f, y2 = -1.06f,
            x3 = -2.2f, y3 = -1.8f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 70.89f,
            verticalEllipseRadius = 70.89f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = -5.97f,
            dy = -5.96f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 49.74f,
            verticalEllipseRadius = 49.74f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            dx = -5.83f,
            dy = -7.85f
        )
        // The control points (6.2, 26.66) and (5, 23.69) mirror the right side's relative controls
        // about x = 24, and the cubic returns to the contour's start at (5, 20.84).
        pathBuilder.cubicTo(
            x1 = 6.2f, y1 = 26.66f,
            x2 = 5.0f, y2 = 23.69f,
            x3 = 5.0f, y3 = 20.84f
        )
        pathBuilder.close()

        // After close(), the pen is back at this contour's start, (5, 20.84). The offset therefore
        // lands on (24, 15.47), the same point the last arcTo below returns to.
        pathBuilder.relativeMoveTo(19.0f, -5.37f)
        // Four arcs of radius 4.35 pass through (19.63, 19.79), (24, 24.1) and (28.38, 19.78).
        // Together they trace a circle top, left, bottom, right.
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 4.35f,
            verticalEllipseRadius = 4.35f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            dx = -4.37f,
            dy = 4.32f
        )
        pathBuilder.arcTo(
            horizontalEllipseRadius = 4.35f,
            verticalEllipseRadius = 4.35f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            x1 = 24.0f, y1 = 24.1f
        )
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 4.35f,
            verticalEllipseRadius = 4.35f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            dx = 4.38f,
            dy = -4.32f
        )
        pathBuilder.arcTo(
            horizontalEllipseRadius = 4.35f,
            verticalEllipseRadius = 4.35f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = false,
            x1 = 24.0f, y1 = 15.47f
        )
        pathBuilder.close()

        // From (24, 15.47), this offset reaches (15.63, 19.79), the left edge of a radius-8.35
        // circle on the same centre. This circle is traced left, top, right, bottom, opposite to
        // the small one, so only the band between them is filled.
        pathBuilder.relativeMoveTo(-8.37f, 4.32f)
        pathBuilder.arcTo(
            horizontalEllipseRadius = 8.35f,
            verticalEllipseRadius = 8.35f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            x1 = 24.0f, y1 = 11.47f
        )
        pathBuilder.relativeCubicTo(
            x1 = 4.6f, y1 = 0.0f,
            x2 = 8.38f, y2 = 3.7f,
            x3 = 8.38f, y3 = 8.32f
        )
        pathBuilder.arcTo(
            horizontalEllipseRadius = 8.35f,
            verticalEllipseRadius = 8.35f,
            theta = 0.0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            x1 = 24.0f, y1 = 28.1f
        )
        pathBuilder.relativeCubicTo(
            x1 = -4.6f, y1 = 0.0f,
            x2 = -8.37f, y2 = -3.71f,
            x3 = -8.37f, y3 = -8.32f
        )
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2509)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2601)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2601)
    }
}
