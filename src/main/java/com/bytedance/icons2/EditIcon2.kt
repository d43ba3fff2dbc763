/*
 * Builds two paths at construction. The inherited pathBuilder mixes closed dots and arcs with
 * shared helper segments, and a separate outline path is made of 45-degree lines and arcs.
 * drawContent calls drawScaled with 48, draws the main path with the inherited paint, and then
 * draws the outline over it with outlinePaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class EditIcon2 : PathDrawable() {

    private val outlinePaint: Paint
    private val outlinePath: PathBuilder

    init {
        MethodCollector.i(2561)
        pathBuilder.apply {
            // Two radius-2.3 arcs run between (24, 5.6) and (24, 1). Their chord of 4.6 equals the
            // diameter, so together they form a full dot centred at (24, 3.3).
            moveTo(24f, 5.6f)
            arcTo(2.3f, 2.3f, 0f, great = true, sweep = false, 24f, 1f)
            relativeArcTo(2.3f, 2.3f, 0f, great = false, sweep = false, 0f, 4.6f)
            close()

            IconPathDrawer.drawTallArc2(this)
            // This is the same dot pattern, going 4.6 up and back from wherever drawTallArc2 ends.
            relativeArcTo(2.3f, 2.3f, 0f, great = true, sweep = false, 0f, -4.6f)
            relativeArcTo(2.3f, 2.3f, 0f, great = false, sweep = false, 0f, 4.6f)
            close()

            IconPathDrawer.drawFrameOutline(this)

            moveTo(29.8f, 44f)
            // Draw icon path 033
            IconPathDrawer.drawIconPath033(this)
            arcTo(2.3f, 2.3f, 0f, great = false, sweep = false, 29.8f, 44f)
            close()
            // Draw icon part 8
            IconPathDrawer.drawPart8(this)
            moveTo(4f, 29.8f)
            // The offset (1.76, 4.25) has length 4.6, so this pair of arcs is again a full
            // radius-2.3 dot.
            relativeArcTo(2.3f, 2.3f, 0f, great = true, sweep = false, 1.76f, 4.25f)
            arcTo(2.3f, 2.3f, 0f, great = false, sweep = false, 4f, 29.8f)
            close()

            // Draw glyph 672
            IconPathDrawer.drawGlyph672(this)

            moveTo(10.99f, 40.26f)
            // Draw segment 56
            IconPathDrawer.drawSegment56(this)
            // Draw icon part 27
            IconPathDrawer.drawIconPart27(this)

            IconPathDrawer.drawEdgeSegment(this)

            moveTo(2.75f, 15.2f)
            // This opens another arc over a 4.6 chord (4.25, 1.76). The contour continues through
            // drawSmallCorner instead of closing here.
            arcTo(2.3f, 2.3f, 0f, great = true, sweep = false, 7f, 16.96f)
            IconPathDrawer.drawSmallCorner(this)

            IconPathDrawer.drawDiagonalLine3(this)
            relativeCubicTo(1.7f, 0f, 3.33f, -0.32f, 4.83f, -0.89f)

            IconPathDrawer.shiftDiagonalBack(this)
            arcTo(9.5f, 9.5f, 0f, great = false, sweep = true, 14.63f, 22.4f)

            IconPathDrawer.shiftDiagonalBack(this)
            arcTo(13.5f, 13.5f, 0f, great = false, sweep = false, 24f, 37.5f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        outlinePaint = Paint()
        outlinePath = PathBuilder()
        // The outline is built with direct calls instead of apply. Its line and arc deltas have
        // equal x and y parts, for example (-18.88, -18.88) and (-8.85, -8.85), so they run at 45
        // degrees.
        outlinePath.moveTo(34.86f, 32.03f)
        outlinePath.relativeArcTo(13.5f, 13.5f, 0f, great = false, sweep = false, -18.88f, -18.88f)
        outlinePath.lineTo(7.11f, 4.28f)

        IconPathDrawer.drawHalfArc(outlinePath)

        outlinePath.lineTo(4.29f, 5.71f)
        // Draw shape 356
        IconPathDrawer.drawShape356(outlinePath)
        // Draw shape 024
        IconPathDrawer.drawShape024(outlinePath)
        outlinePath.relativeLineTo(-8.85f, -8.85f)
        outlinePath.close()
        outlinePath.moveTo(18.85f, 16.02f)
        // The positional false and true are great and sweep. This radius-9.5 arc from (18.85,
        // 16.02) spans (13.14, 13.14), and the line back plus close cut off a segment of that
        // circle.
        outlinePath.relativeArcTo(9.5f, 9.5f, 0f, false, true, 13.14f, 13.14f)
        outlinePath.lineTo(18.84f, 16.01f)
        outlinePath.close()
        outlinePath.setFillType(Path.FillType.WINDING)
        paints.add(outlinePaint)
        MethodCollector.o(2561)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2671)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        MethodCollector.o(2671)
    }
}
