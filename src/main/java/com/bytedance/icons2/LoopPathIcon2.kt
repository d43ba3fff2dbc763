/*
 * Fills six separate contours with the inherited paint on a 48-unit grid, each written out with
 * explicit coordinates and no shared helpers. Their outer edges are arcs of radius about 21 that
 * all lie on one circle centred at (24, 24). Their inner edges are very large-radius arcs and
 * cubics, so each piece is a slice of that disc. Every contour returns to, or within 0.01 of, its
 * start before close, which is why the relative move into the third contour lands on a predictable
 * point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LoopPathIcon2 : PathDrawable() {
    init {
        with(pathBuilder) {
            // (42.24, 13.5) is 21.05 from (24, 24) (dx 18.24, dy −10.5), the same radius that the
            // 20.92 and 20.93 arcs in this contour follow.
            moveTo(
                42.24f,
                13.5f
            )
            // Traced step by step, this contour visits (34.3, 5.67), (30.46, 12.93), (34.34,
            // 18.94), (36.87, 18.5) and (44.8, 20.66). The last arc lands exactly on (42.24,
            // 13.5), so close adds no visible edge.
            relativeArcTo(
                radiusX = 20.92f,
                radiusY = 20.92f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = -7.94f,
                y = -7.83f
            )
            relativeArcTo(
                radiusX = 11.88f,
                radiusY = 11.88f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = -3.84f,
                y = 7.26f
            )
            // A radius of 55.48 over a chord of about 7.15 bows by only about 0.12, so this inner
            // edge is nearly straight.
            relativeArcTo(
                radiusX = 55.48f,
                radiusY = 55.48f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 3.88f,
                y = 6.01f

            )
            relativeCubicTo(
                0.82f,
                -0.24f,
                1.66f,
                -0.39f,
                2.53f,
                -0.44f
            )
            relativeCubicTo(
                2.79f,
                -0.19f,
                5.46f,
                0.62f,
                7.93f,
                2.16f
            )
            relativeArcTo(
                radiusX = 20.93f,
                radiusY = 20.93f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = -2.56f,
                y = -7.16f
            )
            close()

            // The second contour passes (40.09, 37.57), (39.89, 34.41), (36.14, 22.43), (37.12,
            // 22.31) and (44.92, 25.51), and the final 0.08, 0.07 step brings it exactly back to
            // (45, 25.58).
            moveTo(
                45f,
                25.58f
            )
            relativeArcTo(
                radiusX = 21.04f,
                radiusY = 21.04f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = -4.91f,
                y = 11.99f
            )
            relativeCubicTo(
                0.01f,
                -1.01f,
                -0.06f,
                -2.07f,
                -0.2f,
                -3.16f
            )
            relativeArcTo(
                radiusX = 41.37f,
                radiusY = 41.37f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = -3.75f,
                y = -11.98f
            )
            relativeCubicTo(
                0.33f,
                -0.06f,
                0.66f,
                -0.1f,
                0.98f,
                -0.12f
            )
            relativeCubicTo(
                2.5f,
                -0.17f,
                5.14f,
                0.86f,
                7.8f,
                3.2f
            )
            relativeLineTo(
                0.08f,
                0.07f
            )
            close()

            // The previous contour ends where it starts, so this move lands on (45 − 12.37, 25.58
            // − 1.63) = (32.63, 23.95) whichever of those two points the builder keeps after
            // close.
            relativeMoveTo(
                -12.37f,
                -1.63f
            )

            // From (32.63, 23.95) this contour runs on through (35.97, 39.94), (34.54, 42.18) and
            // (21.71, 44.87) on the circle, then through (23.67, 37.99) and (29.81, 26.51), ending
            // exactly back at (32.63, 23.95).
            arcTo(
                radiusX = 37.75f,
                radiusY = 37.75f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 36.1f,
                y = 34.9f
            )
            relativeCubicTo(
                0.27f,
                2.08f,
                0.2f,
                3.78f,
                -0.13f,
                5.04f
            )
            relativeCubicTo(
                -0.33f,
                1.25f,
                -0.86f,
                1.92f,
                -1.43f,
                2.24f
            )
            relativeArcTo(
                radiusX = 20.96f,
                radiusY = 20.96f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = -12.83f,
                y = 2.69f
            )
            relativeArcTo(
                radiusX = 67.03f,
                radiusY = 67.03f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 1.96f,
                y = -6.88f
            )
            relativeCubicTo(
                1.7f,
                -4.9f,
                3.8f,
                -8.8f,
                6.14f,
                -11.48f
            )
            relativeCubicTo(
                0.92f,
                -1.06f,
                1.86f,
                -1.9f,
                2.82f,
                -2.56f
            )
            close()
            // The fourth and largest contour. Two radius-21 arcs run along the circle to (5.82,
            // 34.5) and (4.84, 15.41). The inner edge then returns through (8.14, 16.14), (22.64,
            // 16.57), (27.27, 15.06), (30.86, 20.54), (26.93, 24) and (20.05, 36.74) to the start.
            moveTo(
                17.96f,
                44.1f
            )
            relativeArcTo(
                radiusX = 20.95f,
                radiusY = 20.95f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = -12.14f,
                y = -9.6f
            )
            relativeArcTo(
                radiusX = 20.94f,
                radiusY = 20.94f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = -0.98f,
                y = -19.09f
            )
            relativeCubicTo(
                1.12f,
                0.28f,
                2.22f,
                0.52f,
                3.3f,
                0.73f
            )
            relativeCubicTo(
                5.4f,
                1.04f,
                10.36f,
                1.24f,
                14.5f,
                0.43f
            )
            relativeArcTo(
                radiusX = 18.9f,
                radiusY = 18.9f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = 4.63f,
                y = -1.51f
            )
            relativeArcTo(
                radiusX = 51.52f,
                radiusY = 51.52f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 3.59f,
                y = 5.48f
            )
            relativeCubicTo(
                -1.41f,
                0.9f,
                -2.73f,
                2.08f,
                -3.93f,
                3.46f
            )
            relativeCubicTo(
                -2.77f,
                3.17f,
                -5.08f,
                7.55f,
                -6.88f,
                12.74f
            )
            relativeCubicTo(
                -0.79f,
                2.29f,
                -1.49f,
                4.75f,
                -2.09f,
                7.36f
            )
            close()

            // A small piece near y = 3. It reaches (28.05, 9.95), (22.93, 5.08), (20.29, 3.33) and
            // (30.63, 4.06), and the absolute arcTo brings it exactly back to (29.2, 8.6).
            moveTo(
                29.2f,
                8.6f
            )
            relativeCubicTo(
                -0.33f,
                0.48f,
                -0.71f,
                0.93f,
                -1.15f,
                1.35f
            )
            relativeArcTo(
                radiusX = 35.73f,
                radiusY = 35.73f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = -5.12f,
                y = -4.87f
            )
            relativeArcTo(
                radiusX = 22.31f,
                radiusY = 22.31f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = -2.64f,
                y = -1.75f
            )
            relativeCubicTo(
                3.49f,
                -0.63f,
                7.04f,
                -0.35f,
                10.34f,
                0.73f
            )
            arcTo(
                radiusX = 8.92f,
                radiusY = 8.92f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 29.2f,
                y = 8.6f
            )
            close()
            // Passes (6.8, 11.96), (13.52, 5.82), (16.18, 5.7), (20.61, 8.12) and the absolute
            // (24.76, 12), then ends at (8.87, 12.39), 0.01 from the start, so close adds only
            // that sliver.
            moveTo(
                8.87f,
                12.4f
            )
            relativeCubicTo(
                -0.68f,
                -0.14f,
                -1.37f,
                -0.28f,
                -2.07f,
                -0.44f
            )
            relativeArcTo(
                radiusX = 20.94f,
                radiusY = 20.94f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 6.72f,
                y = -6.14f
            )
            relativeCubicTo(
                0.57f,
                -0.33f,
                1.41f,
                -0.46f,
                2.66f,
                -0.12f
            )
            relativeCubicTo(
                1.25f,
                0.35f,
                2.77f,
                1.14f,
                4.43f,
                2.42f
            )
            arcTo(
                radiusX = 31.16f,
                radiusY = 31.16f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 24.76f,
                y = 12f
            )
            relativeCubicTo(
                -0.86f,
                0.34f,
                -1.81f,
                0.62f,
                -2.86f,
                0.82f
            )
            relativeCubicTo(
                -3.5f,
                0.69f,
                -7.93f,
                0.56f,
                -13.03f,
                -0.43f
            )
            close()

            pathFillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        // 48 matches the coordinate grid: the radius-21 circle around (24, 24) spans 3 to 45 on
        // both axes.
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
