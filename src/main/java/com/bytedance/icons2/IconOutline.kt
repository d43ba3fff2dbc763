/*
 * Builds two filled paths once in init and draws them in a fixed order: the inherited path with
 * the base paint, then a second PathBuilder with paint268 on top. The inherited outline sits 9
 * units above and to the right of the second one. The second path holds an outer contour, four
 * corner marks and a central mark. Several of these contours begin with relative moves, so they
 * depend on where the previous contour or shared segment left the pen. paint268 is also placed in
 * the inherited paints collection.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * Two-layer vector icon on a 48-unit grid.
 *
 * The inherited path is filled with the base paint, and a second path is
 * drawn over it with its own paint.
 */
class IconOutline(): PathDrawable() {
    /**
     * paint268 receives no settings in this class, so it keeps Paint's defaults. The apply block
     * below configures only path.
     */
    private val paint268 = Paint()

    /**
     * This outline is separate from the inherited pathBuilder and is filled only in drawContent.
     */
    private val path: PathBuilder = PathBuilder()
    init {
        pathBuilder.apply {
            // The base path's top edge is at y 6 and its right edge at x 48. That is 9 units above
            // and right of the second path's top at y 15 and right edge at x 39.
            moveTo(36f, 12f)
            horizontalTo(9.01f)
            relativeCubicTo(0.03f, -1.54f, 0.14f, -2.5f, 0.54f, -3.27f)
            relativeArcTo(5f, 5f, 0f, false, true, 2.18f, -2.19f)
            cubicTo(12.8f, 6f, 14.2f, 6f, 17f, 6f)
            IconPathSegments.traceWeir(this)
            IconPathSegments.drawGlyph386(this)
            cubicTo(48f, 9.8f, 48f, 11.2f, 48f, 14f)
            IconPathSegments.drawLineLong11(this)
            IconPathSegments.drawRoundTop(this)
            relativeCubicTo(-0.78f, 0.4f, -1.73f, 0.5f, -3.27f, 0.54f)
            IconPathSegments.drawRowEighteen(this)
            IconPathSegments.drawCornerCut3(this)
            fillType = Path.FillType.WINDING
        }
        paint268.apply {
            path.apply {
                // The second path's outer edges are x 0 on the left, y 42 at the bottom, x 39 on
                // the right and y 15 at the top. The corners shown here combine a radius-5 arc
                // with short flattening cubics.
                moveTo(0.54f, 17.73f)
                cubicTo(0f, 18.8f, 0f, 20.2f, 0f, 23f)
                IconPathSegments.drawLineLong11(this)
                relativeCubicTo(0f, 2.8f, 0f, 4.2f, 0.54f, 5.27f)
                relativeArcTo(5f, 5f, 0f, false, false, 2.19f, 2.18f)
                cubicTo(3.8f, 42f, 5.2f, 42f, 8f, 42f)
                IconPathSegments.drawBarSpan(this)
                IconPathSegments.drawGlyph174(this)
                cubicTo(39f, 38.2f, 39f, 36.8f, 39f, 34f)
                IconPathSegments.drawRowTwentyThree(this)
                IconPathSegments.drawPetalPair(this)
                cubicTo(35.2f, 15f, 33.8f, 15f, 31f, 15f)
                IconPathSegments.drawGlyph084(this)
                IconPathSegments.drawRoundTab(this)
                close()
                IconPathSegments.drawIcon272(this)
                relativeCubicTo(1.47f, 0f, 2.32f, 0f, 2.96f, 0.05f)
                relativeCubicTo(0.32f, 0.03f, 0.47f, 0.06f, 0.53f, 0.08f)
                IconPathSegments.drawSoftCorner4(this)
                relativeCubicTo(0.02f, 0.06f, 0.05f, 0.21f, 0.07f, 0.53f)
                relativeCubicTo(0.06f, 0.63f, 0.06f, 1.5f, 0.06f, 2.96f)
                relativeVerticalTo(1.73f)
                arcTo(8.01f, 8.01f, 0f, false, true, 29.3f, 19f)
                IconPathSegments.drawShape352(this)
                // For the top-left mark, the corner (4, 19) lies 4 units inside the edges at x 0
                // and y 15. The radius-8.01 arc ends at (4, 24.76), 5.76 below that corner.
                moveTo(8f, 19f)
                IconPathSegments.drawMidLine2(this)
                arcTo(8.01f, 8.01f, 0f, false, true, 4f, 24.76f)
                IconPathSegments.drawRowTwentyThree(this)
                IconPathSegments.drawHookCurve2(this)
                IconPathSegments.drawCurveSmall(this)
                cubicTo(5.67f, 19f, 6.54f, 19f, 8f, 19f)
                close()
                // The bottom-left mark is built the same way: its arc ends at (9.8, 38), and its
                // last cubic returns to (4, 34).
                moveTo(4f, 34f)
                IconPathSegments.drawIconPath117(this)
                arcTo(8.01f, 8.01f, 0f, false, true, 9.8f, 38f)
                IconPathSegments.drawGlyph084(this)
                relativeCubicTo(-1.47f, 0f, -2.33f, 0f, -2.96f, -0.06f)
                relativeArcTo(3.46f, 3.46f, 0f, false, true, -0.53f, -0.07f)
                relativeArcTo(1f, 1f, 0f, false, true, -0.38f, -0.38f)
                relativeArcTo(3.47f, 3.47f, 0f, false, true, -0.08f, -0.53f)
                cubicTo(4f, 36.32f, 4f, 35.46f, 4f, 34f)
                close()
                // close() leaves the pen at this contour's start (4, 34), so the move lands at
                // (31, 38) for the bottom-right mark.
                relativeMoveTo(27f, 4f)
                IconPathSegments.drawStepLeft2(this)
                relativeCubicTo(0.72f, -2.8f, 2.91f, -5f, 5.7f, -5.74f)
                IconPathSegments.drawGlyph534(this)
                relativeCubicTo(0f, 1.47f, 0f, 2.32f, -0.06f, 2.96f)
                relativeCubicTo(-0.02f, 0.32f, -0.05f, 0.47f, -0.07f, 0.53f)
                IconPathSegments.drawShape382(this)
                relativeCubicTo(-0.06f, 0.02f, -0.21f, 0.05f, -0.53f, 0.07f)
                relativeCubicTo(-0.64f, 0.06f, -1.5f, 0.06f, -2.96f, 0.06f)
                close()
                relativeMoveTo(-26.51f, -0.13f)
                close()
                IconPathSegments.appendSmallClose(this)
                relativeMoveTo(0f, -18.02f)
                close()
                IconPathSegments.drawShape29(this)
                // This offset is taken from wherever drawShape29 left the pen. The large-arc
                // radius-2.45 curve then ends at (20, 31.4), close to the (20, 31.39) that
                // IconPaintOne uses.
                relativeMoveTo(18.18f, 1.35f)
                IconPathSegments.drawIconPath395(this)
                relativeArcTo(2.32f, 2.32f, 0f, false, false, -0.66f, -0.1f)
                arcTo(2.45f, 2.45f, 0f, true, false, 20f, 31.4f)
                IconPathSegments.heightMark(this)
                fillType = Path.FillType.WINDING
            }
        }
        // Adds paint268 to the inherited paints collection only after both paths are built.
        paints.add(paint268)
    }

    override fun drawContent(canvas: Canvas) {
        // drawScaled runs before both draws, so both see the canvas state it sets. The second path
        // goes last, so it covers the first wherever they overlap.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint268)
    }

}
