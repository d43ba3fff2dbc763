/*
 * Paints two layers on a 48-unit grid. The inherited pathBuilder receives a figure of three
 * contours, built from shared IconPathParts pieces between hand-written curves, and is filled with
 * the inherited paint. A separate PathBuilder receives a ring that is open at the lower left and
 * ends in an arrowhead, and it is drawn on top with its own Paint. Both are built once in the
 * constructor and only replayed by drawContent. Most commands are relative, so every helper call
 * and close moves the starting point of everything after it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayeredPathIcon3 : PathDrawable() {
    private val strokePaint: Paint
    private val iconPath: PathBuilder

    init {
        with(pathBuilder) {
            IconPathParts.drawGlyphTailE(this)
            IconPathParts.traceIconPath41(this)
            // Small arcs, with radii down to 0.93, round the turns between short straight runs.
            // Every command up to the arcTo to (17.5, 20) is relative, so an edit anywhere in that
            // chain shifts each later point until that absolute anchor.
            relativeArcTo(
                radiusX = 10.67f,
                radiusY = 10.67f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = -5.88f,
                y = -2.33f
            )
            relativeArcTo(
                radiusX = 0.93f,
                radiusY = 0.93f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = -0.14f,
                y = -1.26f
            )
            relativeLineTo(
                1.25f,
                -1.76f
            )
            relativeCubicTo(
                0.35f,
                -0.5f,
                1.08f,
                -0.56f,
                1.59f,
                -0.2f
            )
            relativeArcTo(
                radiusX = 9.2f,
                radiusY = 9.2f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = 3.18f,
                y = 1.4f
            )
            relativeVerticalTo(
                -4.23f
            )
            relativeCubicTo(
                -1.95f,
                -0.62f,
                -3.3f,
                -1.35f,
                -4.17f,
                -2.23f
            )
            // An absolute anchor in the middle of the contour: however the earlier helpers and
            // relative steps end, the outline passes through (17.5, 20). The next two arcs reach
            // (19.79, 15.96) and (22.99, 14.67) before drawShoulderArc continues.
            arcTo(
                radiusX = 4.44f,
                radiusY = 4.44f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 17.5f,
                y = 20f
            )
            relativeArcTo(
                radiusX = 5.0f,
                radiusY = 5.0f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 2.29f,
                y = -4.04f
            )
            relativeArcTo(
                radiusX = 8.09f,
                radiusY = 8.09f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 3.2f,
                y = -1.29f
            )
            IconPathParts.drawShoulderArc(this)
            relativeVerticalTo(
                1.74f
            )
            relativeCubicTo(
                1.06f,
                0.24f,
                2.02f,
                0.65f,
                2.79f,
                1.05f
            )
            relativeCubicTo(
                0.7f,
                0.36f,
                1.2f,
                0.74f,
                1.57f,
                1.07f
            )
            // This curve, the line and the curve after it turn the outline back. Their net offsets
            // (0.06, 1.34), (−1.24, 1.5) and (−1.35, 0.19) move it 2.53 left and 3.03 toward
            // larger y in a tight, rounded corner.
            relativeCubicTo(
                0.38f,
                0.35f,
                0.4f,
                0.94f,
                0.06f,
                1.34f
            )
            relativeLineTo(
                -1.24f,
                1.5f
            )
            relativeCubicTo(
                -0.33f,
                0.4f,
                -0.92f,
                0.48f,
                -1.35f,
                0.19f
            )
            relativeArcTo(
                radiusX = 9.13f,
                radiusY = 9.13f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = -1.82f,
                y = -0.98f
            )
            IconPathParts.drawGlyph66(this)

            // These four cubics end at (3.4, 1.5), (1.58, 1.76), (0.52, 2.27) and (−2.44, 4.38).
            // They swing the edge from heading right to heading down-left, a net (3.06, 9.91)
            // before the arc that follows.
            relativeCubicTo(
                1.35f,
                0.4f,
                2.5f,
                0.87f,
                3.4f,
                1.5f
            )
            relativeCubicTo(
                0.64f,
                0.45f,
                1.2f,
                1.02f,
                1.58f,
                1.76f
            )
            relativeCubicTo(
                0.37f,
                0.73f,
                0.52f,
                1.5f,
                0.52f,
                2.27f
            )
            relativeCubicTo(
                0f,
                1.86f,
                -1.11f,
                3.4f,
                -2.44f,
                4.38f
            )
            relativeArcTo(
                radiusX = 8.28f,
                radiusY = 8.28f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = -3.06f,
                y = 1.4f
            )
            IconPathParts.drawIconShape142(this)
            close()
            // A relativeMoveTo after a close measures from the current point the builder keeps
            // after closing. The two small contours that follow therefore sit at offsets from the
            // first contour, not at fixed positions, and moving the first contour moves them too.
            relativeMoveTo(4f, -5.43f)
            relativeCubicTo(
                0.25f,
                -0.12f,
                0.48f,
                -0.25f,
                0.68f,
                -0.4f
            )
            relativeCubicTo(
                0.82f,
                -0.67f,
                0.82f,
                -1.44f,
                0.41f,
                -1.93f
            )
            relativeArcTo(
                radiusX = 2.2f,
                radiusY = 2.2f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = -1.1f,
                y = -0.69f
            )
            IconPathParts.drawGlyph292(this)

            close()
            // A second small contour, placed 4 units left and 8.15 units toward smaller y from
            // where the previous one leaves the current point.
            relativeMoveTo(-4f, -8.15f)
            IconPathParts.drawShapeHook(this)
            relativeCubicTo(
                -0.39f,
                0.13f,
                -0.7f,
                0.28f,
                -0.92f,
                0.44f
            )
            relativeCubicTo(
                -0.53f,
                0.38f,
                -0.58f,
                1.27f,
                -0.08f,
                1.77f
            )
            relativeCubicTo(
                0.14f,
                0.14f,
                0.4f,
                0.25f,
                1.0f,
                0.42f
            )
            close()
            pathFillType = Path.FillType.WINDING
        }

        // Both vals are assigned here once, before the second builder is filled. strokePaint is a
        // fresh Paint with default settings.
        strokePaint = Paint()
        iconPath = PathBuilder()
        with(iconPath) {
            moveTo(
                8.88f,
                21.73f
            )
            // The ring's inner edge. Three arcs of radius 16.07–16.1 pass (24.7, 7.77), (40.68,
            // 24) and (24.7, 40.23), about 16 units around a centre near (24.7, 24).
            arcTo(
                radiusX = 16.07f,
                radiusY = 16.07f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 24.7f,
                y = 7.77f
            )
            arcTo(
                radiusX = 16.1f,
                radiusY = 16.1f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 40.68f,
                y = 24f
            )
            arcTo(
                radiusX = 16.1f,
                radiusY = 16.1f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = true,
                x = 24.7f,
                y = 40.23f
            )
            // Turns away from the inner circle toward the lower left, reaching (12.77, 34.89) and
            // then (11.33, 34.77). The line and small arc after them cross the ring's width to the
            // outer edge at (9.88, 37.28).
            relativeCubicTo(
                -5.82f,
                0f,
                -9.43f,
                -2.55f,
                -11.93f,
                -5.34f
            )
            relativeCubicTo(
                -0.37f,
                -0.42f,
                -1.01f,
                -0.48f,
                -1.44f,
                -0.12f
            )
            lineTo(
                10f,
                35.89f
            )
            relativeArcTo(
                radiusX = 0.97f,
                radiusY = 0.97f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = -0.12f,
                y = 1.39f
            )
            // The outer edge, traced the other way round. This cubic ends at (24.7, 44) and the
            // next at (44.4, 24), about 19.7–20 units from the same centre, so the filled band is
            // roughly 4 units wide.
            relativeCubicTo(
                3f,
                3.4f,
                7.57f,
                6.72f,
                14.82f,
                6.72f
            )
            relativeCubicTo(
                10.88f,
                0f,
                19.7f,
                -8.95f,
                19.7f,
                -20f
            )
            // Continues the previous cubic smoothly. Its first control point is that cubic's last
            // control point (44.4, 35.05) mirrored about (44.4, 24), so there is no kink at the
            // right-hand extreme, and the curve ends at the top at (24.7, 4).
            reflectiveCurveTo(
                35.58f,
                4f,
                24.7f,
                4f,
                true
            )
            // Ends the outer edge at (5.13, 21.73), level with the inner edge's start at (8.88,
            // 21.73); the arrowhead hangs between these two points.
            cubicTo(
                14.58f,
                4f,
                6.24f,
                11.76f,
                5.13f,
                21.73f
            )
            // The arrowhead runs out to (3.08, 21.73), then a rounded corner to (2.6, 22.91), then
            // a line down to (6.09, 26.56), then a 1.44-wide rounded tip to (7.53, 26.56), then a
            // line up to (11.13, 22.91), then a rounded corner back to (10.65, 21.73).
            // drawArrowHeadEnd continues from there before close joins the contour's start.
            horizontalTo(
                3.08f
            )
            relativeCubicTo(
                -0.6f,
                0f,
                -0.9f,
                0.75f,
                -0.48f,
                1.18f
            )
            relativeLineTo(
                3.49f,
                3.65f
            )
            relativeArcTo(
                radiusX = 1f,
                radiusY = 1f,
                rotateDegrees = 0f,
                largeArc = false,
                clockwise = false,
                x = 1.44f,
                y = 0f
            )
            relativeLineTo(
                3.6f,
                -3.65f
            )
            relativeCubicTo(
                0.43f,
                -0.43f,
                0.12f,
                -1.18f,
                -0.48f,
                -1.18f
            )
            IconPathParts.drawArrowHeadEnd(this)
            close()
            pathFillType = Path.FillType.WINDING
        }

        paints.add(strokePaint)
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
        // Drawn after the filled figure, so the ring sits on top wherever they overlap.
        canvas.drawPath(
            iconPath.path,
            strokePaint
        )
    }
}
