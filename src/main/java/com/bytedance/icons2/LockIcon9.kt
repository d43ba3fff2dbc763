/*
 * Builds a single WINDING path into the inherited pathBuilder at construction. On every draw it
 * scales the canvas with 72 and fills that path with the inherited paint. The path holds four
 * contours: two thin wavy bands near the top, an outer body with a loop on its side, and an inner
 * contour starting at (7.5,25). IconPathDrawer helpers append many segments between the local
 * steps, so those calls and the relative commands after them depend on each other's end points.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class LockIcon9 : PathDrawable() {
    private val path get() = pathBuilder
    init {
        path.apply {
            moveTo(31.47f, 2.5f)
            // The band's return edge, in the two cubics after the helper call, repeats this
            // downward edge's offsets with every sign flipped. Both edges therefore have the same
            // shape.
            relativeCubicTo(-0.15f, 1.26f, -0.93f, 2.77f, -3.43f, 4.85f)
            relativeCubicTo(-2.97f, 2.47f, -4.36f, 4.71f, -4.52f, 7.15f)
            relativeCubicTo(-0.02f, 0.28f, 0.2f, 0.5f, 0.48f, 0.5f)
            IconPathDrawer.drawGlyph235(this)
            relativeCubicTo(0.28f, 0f, 0.5f, -0.22f, 0.53f, -0.5f)
            relativeCubicTo(0.15f, -1.26f, 0.93f, -2.77f, 3.43f, -4.85f)
            relativeCubicTo(2.97f, -2.47f, 4.36f, -4.71f, 4.52f, -7.15f)
            arcTo(0.47f, 0.47f, 0f, isMoreThanHalf = false, isPositiveArc = false, 34f, 2f)
            IconPathDrawer.traceEdge(this)
            relativeCubicTo(-0.28f, 0f, -0.5f, 0.22f, -0.53f, 0.5f)
            close()
            // The second band starts from an absolute point. Its upward offsets, such as
            // (2.5,-2.08), reappear negated on the way down.
            moveTo(39.04f, 9.35f)
            relativeCubicTo(2.5f, -2.08f, 3.28f, -3.59f, 3.43f, -4.85f)
            relativeCubicTo(0.03f, -0.28f, 0.25f, -0.5f, 0.53f, -0.5f)
            IconPathDrawer.drawGlyph235(this)
            relativeCubicTo(0.28f, 0f, 0.5f, 0.22f, 0.48f, 0.5f)
            relativeCubicTo(-0.16f, 2.44f, -1.55f, 4.68f, -4.52f, 7.15f)
            relativeCubicTo(-2.5f, 2.08f, -3.28f, 3.59f, -3.43f, 4.85f)
            relativeCubicTo(-0.03f, 0.28f, -0.25f, 0.5f, -0.53f, 0.5f)
            IconPathDrawer.traceEdge(this)
            relativeArcTo(0.47f, 0.47f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.48f, -0.5f)
            relativeCubicTo(0.16f, -2.44f, 1.55f, -4.68f, 4.52f, -7.15f)
            close()
            // Body outline: a 5.5-radius arc rounds the top-left corner to (4.5,25). Arcs of
            // radius 13.5 round the bottom corners at (18,70.5) and (57.5,57).
            moveTo(10f, 19.5f)
            arcTo(5.5f, 5.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 4.5f, 25f)
            IconPathDrawer.traceIconPath45(this)
            arcTo(13.5f, 13.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 18f, 70.5f)
            IconPathDrawer.drawGlyph075(this)
            arcTo(13.5f, 13.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 57.5f, 57f)
            IconPathDrawer.drawGlyph346(this)
            IconPathDrawer.drawShape510(this)
            // Two 9.5-radius quarter arcs, out by (9.5,-9.5) and back by (-9.5,-9.5), make a
            // half-round loop 19 units tall.
            relativeArcTo(9.5f, 9.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9.5f, -9.5f)
            IconPathDrawer.drawIconPart682(this)
            relativeArcTo(9.5f, 9.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -9.5f, -9.5f)
            IconPathDrawer.drawSweepW(this)
            IconPathDrawer.drawRowTwentyFive(this)
            IconPathDrawer.ringNotch(this)
            IconPathDrawer.drawGlyphRp(this)
            // The offset from this contour's start (10,19.5) gives (57.5,31.5). The inner loop
            // that follows uses radius 6.5 against the outer 9.5, spanning 13 units instead of 19.
            relativeMoveTo(47.5f, 12f)
            IconPathDrawer.drawShape510(this)
            relativeArcTo(6.5f, 6.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.5f, 6.5f)
            IconPathDrawer.drawGlyph646(this)
            relativeArcTo(6.5f, 6.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.5f, 6.5f)
            IconPathDrawer.drawSweepW(this)
            relativeVerticalTo(-20f)
            close()
            // The inner contour begins 3 units right of the outer arc's end (4.5,25). Its corner
            // curves use 10.5-unit offsets against the outer 13.5 arcs, keeping the same 3-unit
            // gap.
            moveTo(7.5f, 25f)
            IconPathDrawer.drawPart39(this)
            IconPathDrawer.traceSpike(this)
            IconPathDrawer.drawPath78(this)
            IconPathDrawer.traceIconPath45(this)
            relativeCubicTo(0f, 5.8f, -4.7f, 10.5f, -10.5f, 10.5f)
            IconPathDrawer.drawGlyph18(this)
            relativeCubicTo(-5.8f, 0f, -10.5f, -4.7f, -10.5f, -10.5f)
            IconPathDrawer.drawRowTwentyFive(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        scale(canvas, 72F)

        canvas.drawPath(path.path, paint)

    }
}
