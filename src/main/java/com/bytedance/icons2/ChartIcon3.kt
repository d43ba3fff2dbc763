/*
 * Builds two vector paths once in the constructor and draws them on every drawContent call. The
 * main path comes almost wholly from IconPathDrawer helpers, with one absolute moveTo(22.5, 17.5)
 * between them. The accent path is a longer run of helpers split by a relative move and a close.
 * drawContent calls drawScaled with 48, fills the main path with the inherited paint, then draws
 * the accent path over it with accentPaint, which init also appends to paints.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ChartIcon3 : PathDrawable() {
    private val accentPaint = Paint()
    private val accentPath: PathBuilder = PathBuilder()

    init {
        IconPathDrawer.drawWideLine(pathBuilder)
        IconPathDrawer.drawShortSegment(pathBuilder)
        pathBuilder.moveTo(22.500000f, 17.500000f)
        IconPathDrawer.drawTrianglePointer(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        IconPathDrawer.drawFrameStart(accentPath)
        IconPathDrawer.drawFrameCurve(accentPath)
        IconPathDrawer.drawStepSegment(accentPath)
        IconPathDrawer.traceZigzag(accentPath)
        IconPathDrawer.drawStepSegment(accentPath)
        IconPathDrawer.traceConnector(accentPath)
        IconPathDrawer.drawCornerTurn(accentPath)
        IconPathDrawer.drawSideEdge(accentPath)
        IconPathDrawer.drawBracketEnd(accentPath)
        // Measured from wherever drawBracketEnd leaves the pen, so changing or reordering any
        // helper before it shifts this whole contour.
        accentPath.relativeMoveTo(dX = 7.000000f, dY = 25.000000f)
        IconPathDrawer.drawInnerEdge(accentPath)
        IconPathDrawer.traceKeel(accentPath)
        IconPathDrawer.drawLowerEdge(accentPath)
        IconPathDrawer.drawReturnLine(accentPath)
        IconPathDrawer.drawLongLine(accentPath)
        IconPathDrawer.drawEdgeEnd(accentPath)
        accentPath.close()
        IconPathDrawer.drawBottomShape(accentPath)
        IconPathDrawer.drawBottomEdge(accentPath)
        IconPathDrawer.drawBottomEnd(accentPath)
        accentPath.setFillType(Path.FillType.WINDING)
        paints.add(accentPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(accentPath.path, accentPaint)
    }
}
