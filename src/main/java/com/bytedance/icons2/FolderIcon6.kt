/*
 * Draws a base outline with the inherited paint and an overlay on top with overlayPaint, both at
 * the 48-unit scale. Apart from one moveTo at (11, 22) in the overlay, every segment, contour
 * start and close comes from IconPathDrawer helpers. The call order in init is therefore the
 * drawing order, and reordering the calls reshapes the icon.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class FolderIcon6 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1970)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(1970)
    }
    private val overlayPaint: Paint

    private val path: PathBuilder

    init {
        MethodCollector.i(1969)
        IconPathDrawer.drawWideBlock(pathBuilder)
        IconPathDrawer.drawOpeningCurve(pathBuilder)
        IconPathDrawer.drawNotchShape(pathBuilder)
        IconPathDrawer.drawSquareBracket(pathBuilder)
        IconPathDrawer.drawSideSegment(pathBuilder)
        IconPathDrawer.drawBentCurve(pathBuilder)
        IconPathDrawer.drawLowerSegment(pathBuilder)
        IconPathDrawer.drawNotchSide(pathBuilder)
        IconPathDrawer.drawNotchCorner(pathBuilder)
        // Set only after all base segments have been appended; the overlay builder gets its own
        // setting further down.
        pathBuilder.setFillType(Path.FillType.WINDING)
        overlayPaint = Paint()
        path = PathBuilder()
        IconPathDrawer.drawInnerOutline(path)
        IconPathDrawer.drawFinalTick(path)
        IconPathDrawer.drawDiagonalPair(path)
        IconPathDrawer.drawCornerSegment(path)
        IconPathDrawer.drawUpperCurve(path)
        IconPathDrawer.drawMiddleCurve(path)
        IconPathDrawer.drawEdgeCurve(path)
        // Starts a new overlay contour at an absolute point. The relative commands in the helpers
        // that follow are measured from (11, 22), not from wherever drawEdgeCurve left off.
        path.moveTo(11f, 22f)
        IconPathDrawer.drawUpperArc(path)
        IconPathDrawer.drawStemLine(path)
        IconPathDrawer.drawCrossBar(path)
        IconPathDrawer.drawLowerArc(path)
        IconPathDrawer.drawBaseLine(path)
        IconPathDrawer.drawLeftEdge(path)
        IconPathDrawer.drawRightEdge(path)
        IconPathDrawer.drawSlashTail(path)
        path.setFillType(Path.FillType.WINDING)
        paints += overlayPaint
        MethodCollector.o(1969)
    }
}
