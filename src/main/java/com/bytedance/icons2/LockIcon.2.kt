/*
 * Builds two paths once, at construction. The main path comes from many shared helpers plus small
 * arc dots, and the outline path is two full circles. drawContent calls drawScaled with 48 and
 * then draws the outline over the main path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LockIcon : PathDrawable() {

    private val outlinePaint: Paint
    private val outlinePath: PathBuilder

    init {
        MethodCollector.i(2659)
        pathBuilder.apply {
            IconPathDrawer.drawGlyphPart25(this)
            moveTo(26.3f, 44.7f)
            IconPathDrawer.traceLatch(this)
            moveTo(3.3f, 26.3f)
            IconPathDrawer.drawIconPart37(this)

            IconPathDrawer.drawSideSegment(this)

            moveTo(32.8f, 45.25f)

            // The chord from (32.8, 45.25) to (31.04, 41) measures 4.6, twice the 2.3 radius, so
            // the great arc and the small arc form a full dot.
            arcTo(2.3f, 2.3f, 0f, great = true, sweep = true, 31.04f, 41f)
            relativeArcTo(2.3f, 2.3f, 0f, great = false, sweep = true, 1.76f, 4.25f)
            close()

            IconPathDrawer.drawPart8(this)

            IconPathDrawer.drawTallArcPanel(this)

            // Draw glyph 672
            IconPathDrawer.drawGlyph672(this)
            IconPathDrawer.drawIconPath124(this)
            moveTo(37.01f, 37.01f)
            IconPathDrawer.drawPairedArcs(this)
            moveTo(7.74f, 7.74f)
            IconPathDrawer.drawPairedArcs(this)
            IconPathDrawer.drawIconPath154(this)
            moveTo(15.2f, 45.25f)
            // This arc has the same 4.6 chord but draws only the first half; the helpers that
            // follow carry on this contour.
            arcTo(2.3f, 2.3f, 0f, great = true, sweep = true, 16.96f, 41f)

            IconPathDrawer.drawHookShape(this)
            IconPathDrawer.drawEdgeSegment(this)
            IconPathDrawer.drawBookMark(this)
            IconPathDrawer.drawIconPart102(this)

            IconPathDrawer.drawDiamondTip(this)

            setFillType(Path.FillType.WINDING)
        }

        outlinePaint = Paint()
        outlinePath = PathBuilder()
        outlinePath.apply {
            IconPathDrawer.drawDiagonalLine3(this)
            // Arcs of radius 13.5 go up 27 and back down 27, making a full circle of diameter 27.
            relativeArcTo(13.5f, 13.5f, 0f, great = true, sweep = false, 0f, -27f)
            relativeArcTo(13.5f, 13.5f, 0f, great = false, sweep = false, 0f, 27f)
            close()
            IconPathDrawer.upwardTick(this)
            // This radius-9.5 circle has its sweep flag flipped, so it winds opposite to the 13.5
            // circle, and WINDING cancels any area where the two overlap.
            relativeArcTo(9.5f, 9.5f, 0f, great = true, sweep = true, 0f, -19f)
            relativeArcTo(9.5f, 9.5f, 0f, great = false, sweep = true, 0f, 19f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(outlinePaint)
        MethodCollector.o(2659)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2683)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
        MethodCollector.o(2683)
    }
}
