/*
 * Builds a three-path vector icon whose white glyph is a large two-lobed outline plus rows of
 * small band-shaped contours, all in one EVEN_ODD path. The clip path and the background square
 * come from shared IconPathDrawer helpers and are fixed in the constructor. Only the glyph is
 * written out here, with helper calls spliced between literal segments on the same PathBuilder, so
 * each helper must end where the next relative offset expects. On every call drawContent scales
 * with 48, clips, and fills the background and then the glyph.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SearchIcon11 : PathDrawable() {
    private val clipPaint = Paint()
    private val clipPath = PathBuilder()

    private val shapePaint = Paint()
    private val shapePath = PathBuilder()

    private val glyphPaint = Paint()
    private val glyphPath = PathBuilder()

    init {
        MethodCollector.i(4267)
        clipPath.apply {
            IconPathDrawer.drawPath10(this)

            setFillType(Path.FillType.WINDING)
        }
        shapePath.apply {
            IconPathDrawer.drawSquareLoop4(this)

            setFillType(Path.FillType.WINDING)
        }
        shapePaint.apply {
            style = Paint.Style.FILL
            // Registers the background paint in the inherited paints collection before glyphPaint.
            color = -15483504
            paints.add(this)
        }
        glyphPath.apply {
            // First cap: from (9.16, 14.75) a 5.3 run, a 7.11 arc up to (17.59, 11.55), a curve to
            // (15.5, 11.22) and two arcs back down. The x offsets (5.3 + 3.13 − 2.09 − 4.26 −
            // 2.08) and the y offsets both sum to zero, so the cap closes exactly at its start.
            moveTo(9.16f, 14.75f)
            relativeHorizontalTo(5.3f)
            relativeArcTo(7.11f, 7.11f, 0.0f, false, true, 3.13f, -3.2f)
            relativeCubicTo(-0.7f, -0.2f, -1.42f, -0.33f, -2.09f, -0.33f)
            relativeArcTo(6.9f, 6.9f, 0.0f, false, false, -4.26f, 1.28f)
            relativeArcTo(8.81f, 8.81f, 0.0f, false, false, -2.08f, 2.25f)
            close()
            // The previous contour ends at its start, so this move lands at (25.25, 14.25). This
            // piece's offsets also sum to zero: it spans x 25.25 to 30.43 with its flat bottom at
            // y 14.75.
            relativeMoveTo(16.09f, -0.5f)
            relativeVerticalTo(0.5f)
            relativeHorizontalTo(5.18f)
            relativeCubicTo(-0.4f, -0.49f, -0.89f, -0.86f, -1.45f, -1.11f)
            relativeCubicTo(-0.63f, -0.29f, -1.6f, -0.18f, -2.65f, 0.17f)
            relativeArcTo(10.0f, 10.0f, 0.0f, false, false, -1.08f, 0.44f)
            close()
            // This move lands at (33.37, 14.75), and the cap mirrors the first one about x = 24.
            // It spans x 30.4 to 38.84 against 9.16 to 17.59, and 9.16 + 38.84 = 48.
            relativeMoveTo(8.12f, 0.5f)
            relativeArcTo(6.94f, 6.94f, 0.0f, false, false, -2.97f, -3.2f)
            relativeCubicTo(0.71f, -0.2f, 1.42f, -0.33f, 2.1f, -0.33f)
            relativeArcTo(6.9f, 6.9f, 0.0f, false, true, 4.26f, 1.28f)
            relativeArcTo(8.81f, 8.81f, 0.0f, false, true, 2.08f, 2.25f)
            relativeHorizontalTo(-5.47f)
            close()
            // The move goes 2.5 down to (31.63, 17.25), leaving a 2.5-unit gap below the caps. The
            // row pieces that follow are 5.0 tall, as their ±5.0 vertical offsets show.
            relativeMoveTo(-1.74f, 2.5f)
            relativeHorizontalTo(-6.38f)
            IconPathDrawer.drawGlyph606(this)
            relativeHorizontalTo(6.58f)
            relativeCubicTo(0.22f, -1.87f, 0.15f, -3.58f, -0.2f, -5.0f)
            close()
            // This row piece goes up 5.0, right 5.99, down 5.0 and left 6.13, with x offsets −0.16
            // + 5.99 + 0.3 − 6.13 = 0. It is 5.99 wide at the top and 6.13 at the bottom, and it
            // closes at its start.
            relativeMoveTo(2.72f, 5.0f)
            relativeCubicTo(0.18f, -1.75f, 0.14f, -3.46f, -0.16f, -5.0f)
            relativeHorizontalTo(5.99f)
            relativeCubicTo(0.51f, 1.4f, 0.66f, 3.12f, 0.3f, 5.0f)
            relativeHorizontalTo(-6.13f)
            close()
            relativeMoveTo(-2.96f, 2.5f)
            relativeHorizontalTo(-6.14f)
            IconPathDrawer.drawGlyph606(this)
            relativeHorizontalTo(4.38f)
            // The large 25.68 radius makes this 1.76-by-5.0 arc almost straight.
            relativeArcTo(25.68f, 25.68f, 0.0f, false, false, 1.76f, -5.0f)
            close()
            relativeMoveTo(0.98f, 5.0f)
            relativeCubicTo(0.69f, -1.64f, 1.22f, -3.33f, 1.58f, -5.0f)
            IconPathDrawer.drawShape463(this)
            relativeArcTo(16.95f, 16.95f, 0.0f, false, true, -3.27f, 5.0f)
            relativeHorizontalTo(-4.11f)
            close()
            relativeMoveTo(-4.1f, 2.5f)
            relativeHorizontalTo(-3.02f)
            IconPathDrawer.drawGlyph555(this)
            relativeArcTo(18.64f, 18.64f, 0.0f, false, false, 3.02f, -3.73f)
            close()
            // An absolute move restarts the lower pieces at (22.75, 36.0), and the vertical run
            // lifts the point to y 32.26.
            moveTo(22.75f, 36.0f)
            relativeVerticalTo(-3.74f)
            IconPathDrawer.drawArrowHead2(this)
            relativeCubicTo(0.92f, 1.42f, 2.0f, 2.7f, 3.18f, 3.74f)
            close()
            relativeMoveTo(-4.6f, -6.24f)
            IconPathDrawer.drawShape38(this)
            relativeVerticalTo(-5.01f)
            IconPathDrawer.drawPath84(this)
            relativeCubicTo(0.4f, 1.69f, 1.02f, 3.4f, 1.8f, 5.0f)
            close()
            relativeMoveTo(-4.36f, -5.01f)
            relativeCubicTo(0.36f, 1.67f, 0.9f, 3.36f, 1.61f, 5.0f)
            IconPathDrawer.drawFinalSlash(this)
            relativeArcTo(16.95f, 16.95f, 0.0f, false, true, -3.26f, -5.0f)
            relativeHorizontalTo(5.53f)
            close()
            relativeMoveTo(2.12f, -2.5f)
            relativeHorizontalTo(6.84f)
            IconPathDrawer.drawNegativeStroke(this)
            relativeHorizontalTo(-6.57f)
            relativeArcTo(13.42f, 13.42f, 0.0f, false, false, -0.27f, 5.0f)
            close()
            relativeMoveTo(-2.3f, -5.0f)
            relativeArcTo(16.35f, 16.35f, 0.0f, false, false, -0.22f, 5.0f)
            horizontalTo(7.51f)
            relativeArcTo(9.45f, 9.45f, 0.0f, false, true, 0.31f, -5.0f)
            relativeHorizontalTo(5.78f)
            close()
            relativeMoveTo(3.85f, -2.5f)
            IconPathDrawer.drawShape303(this)
            IconPathDrawer.drawEdgeLine(this)
            relativeCubicTo(-0.28f, -0.14f, -0.64f, -0.3f, -1.04f, -0.44f)
            relativeCubicTo(-1.02f, -0.34f, -2.01f, -0.46f, -2.72f, -0.16f)
            relativeCubicTo(-0.59f, 0.25f, -1.1f, 0.62f, -1.53f, 1.1f)
            close()
            relativeMoveTo(-3.25f, 17.5f)
            IconPathDrawer.drawArcTinyB(this)
            relativeCubicTo(0.6f, 1.05f, 1.26f, 2.06f, 1.99f, 2.99f)
            relativeArcTo(29.8f, 29.8f, 0.0f, false, true, -4.42f, -2.98f)
            close()
            // A thin kite: its offsets (0.26, 1.23), (−0.26, 0.05), (−0.26, −0.05) and (0.26,
            // −1.23) sum to zero. It is 0.52 wide and 1.28 tall, and it closes at its start.
            relativeMoveTo(9.79f, 6.5f)
            relativeLineTo(0.26f, 1.23f)
            relativeLineTo(-0.26f, 0.05f)
            relativeLineTo(-0.26f, -0.05f)
            relativeLineTo(0.26f, -1.23f)
            close()
            // A zero move opens a new contour at the same point, so the big outline starts at the
            // kite's top and its first edge repeats the kite's first edge.
            relativeMoveTo(0.0f, 0.0f)
            relativeLineTo(0.26f, 1.23f)
            relativeLineTo(0.03f, -0.01f)
            relativeArcTo(6.82f, 6.82f, 0.0f, false, false, 0.29f, -0.07f)
            relativeLineTo(0.82f, -0.23f)
            relativeCubicTo(0.7f, -0.22f, 1.68f, -0.57f, 2.86f, -1.09f)
            // On the right half, the 32.07 arc, the long curve and the 13.34 and 9.4 arcs climb to
            // the top. The ±0.06 steps form the centre notch. The left half repeats the same
            // curves and arc radii with mirrored offsets.
            relativeArcTo(32.07f, 32.07f, 0.0f, false, false, 8.58f, -5.66f)
            relativeCubicTo(6.29f, -5.76f, 7.6f, -12.84f, 5.28f, -17.48f)
            relativeArcTo(13.34f, 13.34f, 0.0f, false, false, -3.88f, -4.96f)
            relativeArcTo(9.4f, 9.4f, 0.0f, false, false, -5.74f, -1.76f)
            relativeCubicTo(-2.32f, 0.0f, -4.67f, 1.0f, -6.35f, 1.92f)
            relativeCubicTo(-0.85f, 0.46f, -1.58f, 0.93f, -2.09f, 1.28f)
            relativeLineTo(-0.06f, 0.04f)
            relativeLineTo(-0.06f, -0.04f)
            relativeCubicTo(-0.51f, -0.35f, -1.24f, -0.82f, -2.1f, -1.28f)
            relativeCubicTo(-1.67f, -0.91f, -4.02f, -1.92f, -6.34f, -1.92f)
            relativeArcTo(9.4f, 9.4f, 0.0f, false, false, -5.74f, 1.76f)
            relativeArcTo(13.34f, 13.34f, 0.0f, false, false, -3.88f, 4.96f)
            relativeCubicTo(-2.32f, 4.64f, -1.01f, 11.72f, 5.28f, 17.48f)
            relativeArcTo(32.07f, 32.07f, 0.0f, false, false, 8.58f, 5.66f)
            relativeArcTo(26.11f, 26.11f, 0.0f, false, false, 3.97f, 1.39f)
            IconPathDrawer.drawGlyphEdge(this)
            relativeLineTo(0.26f, -1.22f)
            close()
            // This last small contour is bounded by a 2.0-by-3.1 curve, a helper segment and a
            // 29.76-radius arc of −4.62 by 3.1.
            relativeMoveTo(5.17f, -3.4f)
            relativeCubicTo(0.73f, -0.96f, 1.4f, -2.0f, 2.0f, -3.1f)
            IconPathDrawer.drawIconPath466(this)
            relativeArcTo(29.76f, 29.76f, 0.0f, false, true, -4.62f, 3.1f)
            close()
            // With EVEN_ODD, an area enclosed by both the outline and a band contour counts twice
            // and is left unfilled.
            setFillType(Path.FillType.EVEN_ODD)

        }
        glyphPaint.apply {
            style = Paint.Style.FILL
            // -1 is opaque white.
            color = -1
            paints.add(this)
        }
        MethodCollector.o(4267)
    }

    override fun drawContent(c: Canvas) {
        MethodCollector.i(4382)
        // Called before the clip and the draws so that its effect on the canvas covers them.
        drawScaled(c, 48f)

        // Both fills below are limited to the clip path.
        c.clipPath(clipPath.path)

        c.drawPath(shapePath.path, shapePaint)
        c.drawPath(glyphPath.path, glyphPaint)
        MethodCollector.o(4382)
    }
}
