/*
 * Builds five subpaths, each ended by close(), into the builder from getPathBuilder() during
 * construction, mostly with relative lines and small-radius arcs plus a few IconPathDrawer
 * helpers. drawContent draws the result with getPaint() after calling drawScaled with size 48. All
 * subpaths share one path under WINDING fill, so an inner subpath cuts a hole only when it runs
 * opposite to the one around it, and reversing a subpath's direction can fill a gap. Relative
 * steps start from the point the previous call left, so the lines cannot be reordered without
 * changing the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

/**
 * Circle path icon
 */
class CirclePathIcon : PathDrawable() {
    init {
        MethodCollector.i(4643)
        getPathBuilder().relativeMoveTo(40.16f, 11.27f)
        getPathBuilder().relativeLineTo(-5.04f, -1.62f)
        getPathBuilder().relativeArcTo(5f, 5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.07f, 1.23f)
        // The straight runs of this subpath are 45-degree diagonals with equal x and y sizes, such
        // as -6.33, 6.33 here and 7.31, -7.31 further down.
        getPathBuilder().relativeLineTo(-6.33f, 6.33f)
        getPathBuilder().relativeArcTo(3f, 3f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.9f, 0.78f)
        getPathBuilder().relativeLineTo(-1.25f, 1.24f)
        getPathBuilder().relativeArcTo(3f, 3f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.28f, 0.88f)
        getPathBuilder().lineTo(7.39f, 30f)
        IconPathDrawer.drawGlyphPart36(getPathBuilder())
        getPathBuilder().relativeLineTo(6.36f, 6.36f)
        IconPathDrawer.drawDeepArc(getPathBuilder())
        // drawDiagonalSlash2 is called again in the fourth subpath, so a change to it moves both
        // places.
        IconPathDrawer.drawDiagonalSlash2(getPathBuilder())
        getPathBuilder().relativeArcTo(3f, 3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.88f, -2.28f)
        getPathBuilder().lineTo(30f, 27.18f)
        getPathBuilder().relativeArcTo(3f, 3f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.78f, -2.9f)
        getPathBuilder().relativeLineTo(7.31f, -7.31f)
        getPathBuilder().arcTo(7.02f, 7.02f, 0f, isMoreThanHalf = false, isPositiveArc = false, 40.16f, 12f)
        // From the arc's end at 40.16, 12, this -0.73 step lands on y 11.27. Those are the same
        // numbers given to the opening relativeMoveTo, before close() joins the ends.
        getPathBuilder().relativeVerticalTo(-0.73f)
        getPathBuilder().close()

        getPathBuilder().relativeMoveTo(-8.7f, 1.02f)
        getPathBuilder().relativeArcTo(3f, 3f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.05f, -0.73f)
        getPathBuilder().relativeLineTo(3.6f, 1.15f)
        getPathBuilder().relativeArcTo(5.02f, 5.02f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.42f, 2.85f)
        getPathBuilder().relativeLineTo(-7.03f, 7.02f)
        getPathBuilder().relativeLineTo(-4.24f, -4.24f)
        getPathBuilder().relativeLineTo(6.05f, -6.05f)
        // The six offsets of this subpath add up to 0.01 across (3.05 + 3.6 - 1.42 - 7.03 - 4.24 +
        // 6.05) and 0 down (-0.73 + 1.15 + 2.85 + 7.02 - 4.24 - 6.05), so close() bridges only a
        // 0.01 gap.
        getPathBuilder().close()

        getPathBuilder().moveTo(28.6f, 24.35f)
        IconPathDrawer.drawIconPath424(getPathBuilder())
        getPathBuilder().relativeLineTo(-0.7f, 0.71f)
        getPathBuilder().relativeLineTo(-6.37f, -6.36f)
        getPathBuilder().relativeLineTo(0.7f, -0.7f)
        IconPathDrawer.drawSmallArcSweep(getPathBuilder())
        getPathBuilder().relativeLineTo(4.95f, 4.94f)
        getPathBuilder().close()

        getPathBuilder().relativeMoveTo(-2.11f, 3.55f)
        getPathBuilder().relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.01f, 1.4f)
        IconPathDrawer.drawShape402(getPathBuilder())
        IconPathDrawer.drawSegment28(getPathBuilder())
        getPathBuilder().lineTo(8.8f, 32.84f)
        IconPathDrawer.drawIconPath09(getPathBuilder())
        IconPathDrawer.drawDiagonalSlash2(getPathBuilder())
        getPathBuilder().relativeArcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.4f, -0.01f)
        getPathBuilder().relativeLineTo(6.39f, 6.39f)
        getPathBuilder().close()

        // Summing the end offsets (the last two numbers of each call) from 18.51, 5, the curves
        // reach y 4 at the top, x 13.99 at the left, y 12 at the bottom and x 22 at the right,
        // around a center near 18, 8. They end at 18.51, 4.99, so close() covers just 0.01.
        getPathBuilder().moveTo(18.51f, 5f)
        getPathBuilder().relativeCubicTo(-0.14f, -0.56f, -0.25f, -1f, -0.51f, -1f)
        getPathBuilder().relativeSmoothCubicTo(-0.38f, 0.44f, -0.52f, 1f, true)
        getPathBuilder().relativeCubicTo(-0.14f, 0.58f, -0.32f, 1.3f, -0.75f, 1.73f)
        getPathBuilder().relativeCubicTo(-0.44f, 0.43f, -1.15f, 0.6f, -1.74f, 0.76f)
        getPathBuilder().relativeCubicTo(-0.55f, 0.13f, -1f, 0.25f, -1f, 0.51f)
        getPathBuilder().relativeSmoothCubicTo(0.45f, 0.38f, 1f, 0.51f, true)
        getPathBuilder().relativeCubicTo(0.6f, 0.15f, 1.3f, 0.33f, 1.74f, 0.76f)
        getPathBuilder().relativeCubicTo(0.43f, 0.43f, 0.6f, 1.15f, 0.75f, 1.74f)
        getPathBuilder().relativeCubicTo(0.14f, 0.55f, 0.26f, 0.99f, 0.52f, 0.99f)
        getPathBuilder().relativeSmoothCubicTo(0.37f, -0.44f, 0.51f, -1f, true)
        getPathBuilder().relativeCubicTo(0.15f, -0.58f, 0.33f, -1.3f, 0.76f, -1.73f)
        getPathBuilder().relativeCubicTo(0.43f, -0.43f, 1.15f, -0.6f, 1.74f, -0.76f)
        getPathBuilder().relativeCubicTo(0.55f, -0.13f, 0.99f, -0.25f, 0.99f, -0.51f)
        getPathBuilder().relativeSmoothCubicTo(-0.44f, -0.38f, -1f, -0.51f, true)
        getPathBuilder().relativeCubicTo(-0.58f, -0.15f, -1.3f, -0.33f, -1.73f, -0.76f)
        getPathBuilder().relativeCubicTo(-0.43f, -0.43f, -0.6f, -1.15f, -0.76f, -1.74f)
        getPathBuilder().close()

        getPathBuilder().setFillType(Path.FillType.WINDING)
        MethodCollector.o(4643)
    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4715)
        drawScaled(canvas, sourceSize = 48f)
        canvas.drawPath(getPathBuilder().getPath(), getPaint())
        MethodCollector.o(4715)
    }
}
