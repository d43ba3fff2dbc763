/*
 * Builds a single filled outline on a 48-unit grid and fills it with the inherited paint. The
 * constructor appends two contours to the inherited pathBuilder once, and drawContent only replays
 * the finished path. Shared IconPathParts helpers are spliced into the command stream. Later
 * relative commands measure from wherever a helper leaves the current point, so the order of the
 * calls is part of the geometry.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BellPathIcon3 : PathDrawable() {
    init {
        with(pathBuilder) {
            moveTo(
                14.97f,
                8.1f
            )

            IconPathParts.drawGlyph105(this)

            IconPathParts.drawBellRim(this)

            // The base is symmetric about x = 24. This corner at x 5.35 mirrors the 42.65 reached
            // two commands later (5.35 + 42.65 = 48), and the flat edge running from 9.02 to 9.02
            // + 29.96 = 38.98 mirrors the same way (9.02 + 38.98 = 48).
            lineTo(
                5.35f,
                38.23f
            )
            arcTo(
                radiusX = 4.1f,
                radiusY = 4.1f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = 9.02f,
                y = 44f
            )
            relativeHorizontalTo(
                29.96f
            )
            // Ends at (38.98 + 3.67, 44 − 5.77) = (42.65, 38.23), the mirror of the left corner,
            // rounded with the same 4.1 radius.
            relativeArcTo(
                4.1f,
                4.1f,
                0f,
                false,
                false,
                3.67f,
                -5.77f
            )
            relativeLineTo(
                -10.62f,
                -24.4f
            )
            IconPathParts.drawRectTo16x9(this)
            IconPathParts.drawGlyph105(this)
            relativeCubicTo(
                0.56f,
                0f,
                1.0f,
                -0.46f,
                1.0f,
                -1.02f
            )
            IconPathParts.appendTurnRight(this)
            relativeCubicTo(
                0f,
                -0.57f,
                -0.44f,
                -1.03f,
                -1.0f,
                -1.03f
            )
            horizontalTo(
                14.97f
            )
            relativeCubicTo(
                -0.56f,
                0f,
                -1.0f,
                0.46f,
                -1.0f,
                1.03f
            )
            IconPathParts.appendTurnLeft(this)
            relativeCubicTo(
                0f,
                0.56f,
                0.44f,
                1.02f,
                1.0f,
                1.02f
            )
            close()
            // Starts a second contour inside the first. It runs right along its top and left along
            // its bottom, which is the reverse of the outer outline's run down the left, right
            // along the base and up the right. Under the WINDING rule the overlap therefore winds
            // to zero and is left unfilled.
            relativeMoveTo(
                15.4f,
                21.5f
            )
            relativeArcTo(
                radiusX = 6.21f,
                radiusY = 6.21f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 1.51f,
                y = 0.01f
            )
            relativeLineTo(
                3.47f,
                7.97f

            )
            relativeHorizontalTo(
                -22.7f
            )
            relativeLineTo(
                1.88f,
                -4.32f
            )
            relativeCubicTo(
                0.5f,
                0.4f,
                1.13f,
                0.82f,
                1.84f,
                1.17f
            )
            relativeCubicTo(
                1.11f,
                0.53f,
                2.5f,
                0.89f,
                4.05f,
                0.65f
            )
            relativeArcTo(
                radiusX = 8.32f,
                radiusY = 8.32f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = 4.66f,
                y = -2.62f
            )
            relativeCubicTo(
                2.02f,
                -2.07f,
                3.94f,
                -2.7f,
                5.28f,
                -2.85f
            )
            // The offsets since the move sum to about (−0.01, 0.01): x is 1.51 + 3.47 − 22.7 +
            // 1.88 + 1.84 + 4.05 + 4.66 + 5.28 and y is 0.01 + 7.97 − 4.32 + 1.17 + 0.65 − 2.62 −
            // 2.85. Close therefore adds only a hairline edge.
            close()
            pathFillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        // Runs before drawPath and gets 48, the size of the grid that every absolute coordinate
        // above fits inside; the largest is 44.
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
