/*
 * Builds one filled path on a 48-unit grid in the inherited pathBuilder: a rounded outer frame, an
 * inner contour from (7,8.5), and rows of small shapes from (10,28). Most of the path comes from
 * IconPathDrawer helpers appended in sequence, and drawContent draws it with the inherited paint
 * after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class TruckIcon: PathDrawable() {

    init {
        MethodCollector.i(4436)
        pathBuilder.apply {
            // The frame's corners are quarter arcs of radius 3.5: from (3.5,9) to (7,5.5) at top
            // left, one ending at (44.5,9) at top right, and one ending at (3.5,39) at bottom
            // left, so the frame spans x 3.5 to 44.5.
            moveTo(3.5f, 9f)
            arcTo(3.5f, 3.5f, 0f, false, true, 7f, 5.5f)
            IconPathDrawer.drawTopEdge(pathBuilder)
            arcTo(3.5f, 3.5f, 0f, false, true, 44.5f, 9f)
            IconPathDrawer.drawSideEdge(pathBuilder)
            IconPathDrawer.drawBoxSide(pathBuilder)
            IconPathDrawer.drawBottomEdge(pathBuilder)
            arcTo(3.5f, 3.5f, 0f, false, true, 3.5f, 39f)
            IconPathDrawer.drawFooterBar(pathBuilder)
            moveTo(7f, 8.5f)
            IconPathDrawer.drawHalfArcLow(pathBuilder)
            IconPathDrawer.drawSideEdge(pathBuilder)
            IconPathDrawer.drawSmallCurve4(pathBuilder)
            IconPathDrawer.drawTopEdge(pathBuilder)
            IconPathDrawer.drawInnerEdge(pathBuilder)
            IconPathDrawer.drawInnerCorner(pathBuilder)
            IconPathDrawer.appendArcHalfDiagonal(pathBuilder)
            IconPathDrawer.drawInnerBottom(pathBuilder)
            moveTo(10f, 28f)
            IconPathDrawer.drawRowStart(pathBuilder)
            IconPathDrawer.drawUnderline(pathBuilder)
            IconPathDrawer.drawSingleNotch(pathBuilder)
            close()
            // Relative moves measure from wherever the previous helper leaves the current point,
            // so the 11/5, 11/-5 and -21/5 offsets hold only for the helpers in this exact order.
            relativeMoveTo(11f, 5f)
            IconPathDrawer.drawArcLoopA(pathBuilder)
            IconPathDrawer.traceProng(pathBuilder)
            IconPathDrawer.drawGlyphCross(pathBuilder)
            IconPathDrawer.drawRowEnd(pathBuilder)
            relativeMoveTo(11f, -5f)
            IconPathDrawer.drawChevronRight(pathBuilder)
            IconPathDrawer.drawUnderline(pathBuilder)
            IconPathDrawer.drawRowMiddle(pathBuilder)
            IconPathDrawer.closeRowSegment(pathBuilder)
            relativeMoveTo(-21f, 5f)
            IconPathDrawer.drawArcLoopA(pathBuilder)
            IconPathDrawer.drawLowerRowStart(pathBuilder)
            IconPathDrawer.drawLowerRowEnd(pathBuilder)
            IconPathDrawer.drawTabCut(pathBuilder)
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(4436)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4556)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4556)
    }
}
