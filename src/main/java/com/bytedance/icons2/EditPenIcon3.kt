/*
 * Builds two separate paths in init and replays both in drawContent. The inherited pathBuilder
 * holds a slanted band, a small contour of straight edges with radius-0.5 corners, and is filled
 * with the inherited paint. The local path holds a radius-14 circle and a second band, and is
 * drawn afterwards with strokePaint, so it paints over any overlap. The two bands mirror each
 * other about x ≈ 24: for example, 41.78 and 6.24 at y = 6.25, and 40.48 and 7.55 at y = 4.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class EditPenIcon3 : PathDrawable() {
    /**
     * Created with Paint defaults. Nothing in this class sets its style or colour; init only adds
     * it to paints.
     */
    private val strokePaint = Paint()
    /**
     * This must stay declared above init. Kotlin runs property initialisers and init blocks in
     * declaration order, so init could not use it if it came later.
     */
    private val path = PathBuilder()

    init {
        MethodCollector.i(2603)
        // The right band runs a shallow arc to (35.08, 17.85), a slant up to (41.78, 6.25), and a
        // radius-1.5 corner to (40.48, 4). It then goes straight left to (29.95, 4) and down-left
        // to (23.38, 14).
        pathBuilder.moveTo(31.68f, 15.74f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 18.0f, verticalEllipseRadius = 18.0f, theta = 0.0f, isMoreThanHalf = false,
            isPositiveArc = true, dx = 3.4f, dy = 2.11f
        )
        pathBuilder.relativeLineTo(6.7f, -11.6f)
        pathBuilder.arcTo(
            horizontalEllipseRadius = 1.5f, verticalEllipseRadius = 1.5f, theta = 0.0f, isMoreThanHalf = false,
            isPositiveArc = false, x1 = 40.48f, y1 = 4.00f
        )
        pathBuilder.horizontalTo(29.95f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 1.5f, verticalEllipseRadius = 1.5f, theta = 0.0f, isMoreThanHalf = false,
            isPositiveArc = false, dx = -1.3f, dy = 0.76f
        )
        pathBuilder.lineTo(23.38f, 14.0f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 18.3f, verticalEllipseRadius = 18.3f, theta = 0.0f, isMoreThanHalf = false,
            isPositiveArc = true, dx = 4.38f, dy = 0.4f
        )
        pathBuilder.lineTo(31.4f, 8f)

        IconPathDrawer.drawIconPart142(pathBuilder)

        pathBuilder.relativeLineTo(-4.47f, 7.74f)
        pathBuilder.close()

        // This contour is made of short straight edges joined by radius-0.5 corner arcs. The
        // helper calls sit between relative steps, and every relative step starts from wherever
        // the pen is left. Any change to what a helper draws therefore moves all the points after
        // it.
        pathBuilder.moveTo(25.64f, 27.18f)
        pathBuilder.relativeLineTo(-1.21f, -3.72f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 0.5f, verticalEllipseRadius = 0.5f, theta = 0.0f, isMoreThanHalf = false,
            isPositiveArc = false, dx = -0.95f, dy = 0.0f
        )
        IconPathDrawer.drawSlantLine5(pathBuilder)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 0.5f, verticalEllipseRadius = 0.5f, theta = 0.0f, isMoreThanHalf = false,
            isPositiveArc = true, dx = -0.47f, dy = 0.35f
        )
        pathBuilder.relativeHorizontalTo(-3.92f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 0.5f, verticalEllipseRadius = 0.5f, theta = 0.0f, isMoreThanHalf = false,
            isPositiveArc = false, dx = -0.29f, dy = 0.9f
        )
        IconPathDrawer.drawDiagonalPair5(pathBuilder)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 0.5f, verticalEllipseRadius = 0.5f, theta = 0.0f, isMoreThanHalf = false,
            isPositiveArc = true, dx = 0.19f, dy = 0.56f
        )
        IconPathDrawer.drawSlantLine5(pathBuilder)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 0.5f, verticalEllipseRadius = 0.5f, theta = 0.0f, isMoreThanHalf = false,
            isPositiveArc = false, dx = 0.77f, dy = 0.56f
        )
        pathBuilder.relativeLineTo(3.16f, -2.3f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 0.5f, verticalEllipseRadius = 0.5f, theta = 0.0f, isMoreThanHalf = false,
            isPositiveArc = true, dx = 0.59f, dy = 0.0f
        )
        IconPathDrawer.drawDiagonalPair5(pathBuilder)
        pathBuilder.relativeCubicTo(
            x1 = 0.4f, y1 = 0.28f,
            x2 = 0.92f, y2 = -0.1f,
            x3 = 0.77f, y3 = -0.56f
        )
        pathBuilder.relativeLineTo(-1.2f, -3.72f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 0.5f, verticalEllipseRadius = 0.5f, theta = 0.0f, isMoreThanHalf = false,
            isPositiveArc = true, dx = 0.17f, dy = -0.56f
        )
        pathBuilder.relativeLineTo(3.17f, -2.3f)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 0.5f, verticalEllipseRadius = 0.5f, theta = 0.0f, isMoreThanHalf = false,
            isPositiveArc = false, dx = -0.3f, dy = -0.9f
        )
        IconPathDrawer.drawCutStroke(pathBuilder)
        pathBuilder.relativeArcTo(
            horizontalEllipseRadius = 0.5f, verticalEllipseRadius = 0.5f, theta = 0.0f, isMoreThanHalf = false,
            isPositiveArc = true, dx = -0.48f, dy = -0.35f
        )
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING

        path.apply {
            // This is a circle of radius 14 centred at (23.95, 30). It is drawn as two half-circle
            // arcs with chord 28 (2 × 14), out to (9.95, 30) and back.
            moveTo(37.95f, 30.0f)
            relativeArcTo(
                horizontalEllipseRadius = 14.0f, verticalEllipseRadius = 14.0f,
                theta = 0.0f, isMoreThanHalf = true, isPositiveArc = false,
                dx = -28.0f, dy = 0.0f
            )
            relativeArcTo(
                horizontalEllipseRadius = 14.0f, verticalEllipseRadius = 14.0f,
                theta = 0.0f, isMoreThanHalf = false, isPositiveArc = false,
                dx = 28.0f, dy = 0.0f
            )
            close()

            IconPathDrawer.moveToSegment223(this)
            IconPathDrawer.drawIconShape87(this)
            moveTo(16.63f, 8.0f)
            IconPathDrawer.drawGlyph704(this)
            relativeLineTo(4.44f, 7.7f)
            relativeArcTo(
                horizontalEllipseRadius = 17.97f, verticalEllipseRadius = 17.97f,
                theta = 0.0f, isMoreThanHalf = false, isPositiveArc = false,
                dx = -3.4f, dy = 2.08f
            )
            // This is the mirrored band. It turns a radius-1.5 corner at (7.55, 4), runs 10.53
            // right to (18.08, 4), then uses a cubic where the other band has an arc. From there
            // it goes down to (22.15, 9.61) and (19.85, 13.65), and the lineTo returns to the
            // moveTo point (16.63, 8).
            lineTo(6.24f, 6.25f)
            arcTo(
                horizontalEllipseRadius = 1.5f, verticalEllipseRadius = 1.5f,
                theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                x1 = 7.55f, y1 = 4.00f
            )
            relativeHorizontalTo(10.53f)
            relativeCubicTo(0.54f, 0.0f, 1.04f, 0.29f, 1.3f, 0.76f)
            relativeLineTo(2.77f, 4.85f)
            relativeLineTo(-2.3f, 4.04f)
            lineTo(16.63f, 8.0f)
            close()

            fillType = Path.FillType.WINDING
        }
        // Adds strokePaint to the inherited paints collection, alongside paint.
        paints += strokePaint
        MethodCollector.o(2603)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2718)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        // This path is drawn second, so strokePaint covers pathBuilder's fill wherever the two
        // paths overlap.
        canvas.drawPath(path.path, strokePaint)
        MethodCollector.o(2718)
    }
}
