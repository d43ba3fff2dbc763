/*
 * Builds one filled outline of several contours on a 48-unit grid and fills it with the inherited
 * paint on each draw. An outer outline with a flat, round-cornered base comes first. Inner
 * contours then trace shapes inside it, including wavy edges made of cubic runs. Shared
 * IconPathParts helpers supply several stretches, so each following relative command starts from
 * wherever the helper stopped.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class KeyPathIcon : PathDrawable() {
    init {
        with(pathBuilder) {
            IconPathParts.drawNeckStart(this)
            IconPathParts.drawNeckArc(this)
            IconPathParts.drawNeckRim(this)
            IconPathParts.drawNeckRimInner(this)
            IconPathParts.drawNeckSide(this)
            IconPathParts.drawNeckSideEnd(this)
            relativeLineTo(
                10.58f,
                23.8f
            )
            // With the next two commands this makes a base symmetric about x = 24. The corner arc
            // ends at 38.92, the flat edge runs to 9.08 (9.08 + 38.92 = 48), and the left arc
            // climbs to (9.08 − 3.66, 44 − 5.62) = (5.42, 38.38).
            arcTo(
                radiusX = 4f,
                radiusY = 4f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 38.92f,
                y = 44f
            )
            horizontalTo(
                9.08f

            )
            relativeArcTo(
                radiusX = 4f,
                radiusY = 4f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = -3.66f,
                y = -5.62f
            )
            // An absolute point, so the top of the left side stays at (16, 14.58) whatever the
            // earlier helpers produce; the inner-wall helpers continue from here.
            lineTo(
                16f,
                14.58f
            )
            IconPathParts.drawInnerWallStart(this)
            IconPathParts.drawInnerWallArc(this)
            IconPathParts.drawInnerWallCorner(this)
            relativeArcTo(
                radiusX = 2f,
                radiusY = 2f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = -0.17f,
                y = 0.81f
            )
            relativeLineTo(
                -6.58f,
                14.8f
            )
            relativeLineTo(
                0.07f,
                0.07f
            )
            // These four cubics end at offsets (2.35, 1.63), (3.03, 0.5), (3.89, −2.22) and (9.32,
            // −4.83), so the edge dips slightly and then climbs. Together they move 18.59 right
            // and 4.92 toward smaller y.
            relativeCubicTo(
                0.59f,
                0.55f,
                1.4f,
                1.19f,
                2.35f,
                1.63f
            )
            relativeCubicTo(
                0.94f,
                0.44f,
                1.95f,
                0.67f,
                3.03f,
                0.5f
            )
            relativeCubicTo(
                1.06f,
                -0.15f,
                2.38f,
                -0.72f,
                3.89f,
                -2.22f
            )
            relativeCubicTo(
                3.33f,
                -3.34f,
                6.7f,
                -4.53f,
                9.32f,
                -4.83f
            )
            relativeLineTo(
                0.66f,
                -0.06f
            )
            relativeLineTo(
                -4.4f,
                -9.89f
            )
            // An absolute target, so the contour rejoins (28, 15) regardless of the relative run
            // before it.
            arcTo(
                radiusX = 2f,
                radiusY = 2f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 28f,
                y = 15f
            )
            IconPathParts.drawInnerRimEdge(this)
            IconPathParts.drawInnerRimClose(this)
            relativeMoveTo(
                14.36f,
                20.74f
            )
            // Begins a second inner contour whose top edge is another wave, traced right to left.
            // This arc and the four curves after it cover a net −22.81 in x (−2 − 6.95 − 6.11 −
            // 5.33 − 2.42).
            relativeArcTo(
                radiusX = 8.34f,
                radiusY = 8.34f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = -2f,
                y = 0f
            )
            relativeCubicTo(
                -1.76f,
                0.2f,
                -4.28f,
                1f,
                -6.95f,
                3.67f
            )
            relativeCubicTo(
                -2f,
                2f,
                -4.06f,
                3.06f,
                -6.11f,
                3.36f
            )
            relativeArcTo(
                radiusX = 9.23f,
                radiusY = 9.23f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = -5.33f,
                y = -0.83f
            )
            relativeCubicTo(
                -0.94f,
                -0.44f,
                -1.75f,
                -0.98f,
                -2.42f,
                -1.5f
            )
            // Absolute again. The bottom of this inner contour is the line y = 40 from 9.08 to
            // 38.92, the same x span as the outer base, 4 units above it.
            lineTo(
                9.08f,
                40f
            )
            relativeHorizontalTo(
                29.84f
            )
            // Ends at (34.36, 29.74); close then draws the straight edge back to where this
            // contour began.
            relativeLineTo(
                -4.56f,
                -10.26f
            )
            close()

            relativeMoveTo(
                -21.88f,
                0.04f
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
