/*
 * Fills one path of five contours with the inherited paint on a 48-unit grid. The contours are a
 * diagonal bar with a half-round lower-left end, a rectangle cut out of that bar, and three
 * four-pointed stars with softened tips. The rectangle starts with a relative move, so its place
 * depends on where the bar contour ends. The stars start from absolute moves and stand alone, and
 * the middle star takes its tips from IconPathParts helpers.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShareNodeIcon2 : PathDrawable() {
    init {
        with(pathBuilder) {
            moveTo(
                30.93f,
                7.71f
            )
            // Both radius-2 arcs have chords of about 2.83, that is 2√2, so each is a
            // quarter-circle corner where the bar's square end meets a long side.
            relativeArcTo(
                radiusX = 2f,
                radiusY = 2f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = -2.83f,
                y = 0.15f
            )
            lineTo(
                8f,
                30.2f
            )
            // The chord √(9.48² + 8.54²) ≈ 12.76 equals twice the 6.38 radius, so this end is a
            // half circle from (8, 30.2) to (17.48, 38.74).
            relativeArcTo(
                radiusX = 6.38f,
                radiusY = 6.38f,
                rotateDegrees = 0f,
                largeArc = true,
                clockwise = false,
                x = 9.48f,
                y = 8.54f
            )
            lineTo(
                37.58f,
                16.4f
            )
            relativeArcTo(
                radiusX = 2f,
                radiusY = 2f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = -0.15f,
                y = -2.83f
            )
            // Returns exactly to the start. The full route is (28.1, 7.86), (8, 30.2), (17.48,
            // 38.74), (37.58, 16.4), (37.43, 13.57) and back to (30.93, 7.71).
            relativeLineTo(
                -6.5f,
                -5.86f
            )
            close()

            // The bar ends on its start point, so this lands on (29.73, 12.02) either way. The
            // four sides below sum to zero, are perpendicular ((3.54, 3.19)·(−5.8, 6.45) ≈ 0), and
            // run parallel to the bar's end and long sides. Their signed area is positive while
            // the bar's is negative, so under WINDING the rectangle, which lies inside the bar, is
            // left unfilled.
            relativeMoveTo(
                -1.2f,
                4.31f
            )
            relativeLineTo(
                3.54f,
                3.19f
            )
            relativeLineTo(
                -5.8f,
                6.45f
            )
            relativeLineTo(
                -3.54f,
                -3.19f
            )
            relativeLineTo(
                5.8f,
                -6.45f
            )

            close()

            // A small star centred near (16.96, 12.03), with points at x 14.52 and 19.39 and y
            // 9.59 and 14.46. Each tip is rounded by a 0.25 arc, except the right one, which uses
            // a short cubic, and the path ends exactly back at (16.1, 12.88).
            moveTo(
                16.1f,
                12.88f
            )
            relativeLineTo(
                -1.58f,
                -0.62f
            )
            relativeArcTo(
                radiusX = 0.25f,
                radiusY = 0.25f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 0f,
                y = -0.46f
            )
            relativeLineTo(
                1.58f,
                -0.63f
            )
            relativeLineTo(
                0.62f,
                -1.58f
            )
            relativeArcTo(
                radiusX = 0.25f,
                radiusY = 0.25f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 0.47f,
                y = 0f
            )
            relativeLineTo(
                0.62f,
                1.58f
            )
            relativeLineTo(
                1.58f,
                0.63f
            )
            relativeCubicTo(
                0.2f,
                0.08f,
                0.2f,
                0.38f,
                0f,
                0.46f
            )
            relativeLineTo(
                -1.58f,
                0.62f
            )
            relativeLineTo(
                -0.62f,
                1.58f
            )
            relativeArcTo(
                radiusX = 0.25f,
                radiusY = 0.25f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = -0.47f,
                y = 0f
            )
            relativeLineTo(
                -0.62f,
                -1.58f
            )
            close()
            // The middle star repeats the pattern with longer 2.07 and 0.82 steps. A tip helper is
            // placed after each pair of lines that reaches a point, and each helper's end point
            // fixes where the next line starts.
            moveTo(
                34.63f,
                25.97f
            )
            relativeLineTo(
                2.07f,
                0.82f
            )
            relativeLineTo(
                0.82f,
                2.07f
            )
            IconPathParts.drawSparkleBottomTip(this)
            relativeLineTo(
                0.82f,
                -2.07f
            )
            relativeLineTo(
                2.07f,
                -0.82f
            )
            IconPathParts.drawSparkleRightTip(this)
            relativeLineTo(
                -2.07f,
                -0.82f
            )
            relativeLineTo(
                -0.82f,
                -2.07f
            )
            IconPathParts.drawSparkleTopTip(this)
            relativeLineTo(
                -0.82f,
                2.07f
            )
            relativeLineTo(
                -2.07f,
                0.82f
            )
            IconPathParts.drawSparkleLeftTip(this)
            close()

            // Same-sized star centred near (30.56, 33.2), traced in the opposite turning sense to
            // the first star, with clockwise = false tip arcs to match. It lies clear of the bar:
            // its lowest x, 28.12, is right of the bar's edge at x ≈ 22.6 for y = 33, so its
            // direction does not change what is filled.
            moveTo(
                28.12f,
                33.43f
            )
            relativeLineTo(
                1.58f,
                0.62f
            )
            relativeLineTo(
                0.62f,
                1.58f
            )
            relativeCubicTo(
                0.09f,
                0.2f,
                0.39f,
                0.2f,
                0.47f,
                0f
            )
            relativeLineTo(
                0.62f,
                -1.58f
            )
            relativeLineTo(
                1.58f,
                -0.62f
            )
            relativeArcTo(
                radiusX = 0.25f,
                radiusY = 0.25f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = 0f,
                y = -0.47f
            )
            relativeLineTo(
                -1.58f,
                -0.62f
            )
            relativeLineTo(
                -0.62f,
                -1.58f
            )
            relativeArcTo(
                radiusX = 0.25f,
                radiusY = 0.25f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = -0.47f,
                y = 0f
            )
            relativeLineTo(
                -0.62f,
                1.58f
            )
            relativeLineTo(
                -1.58f,
                0.62f
            )
            relativeArcTo(
                radiusX = 0.25f,
                radiusY = 0.25f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = 0f,
                y = 0.47f
            )
            close()
            pathFillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(
            canvas,
            48f
        )
        canvas.drawPath(
            pathBuilder.path,
            paint
        )
    }
}
