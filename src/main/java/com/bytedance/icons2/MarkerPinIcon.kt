/*
 * Draws two layers: pathBuilder filled with paint, then a private path of helper pieces around one
 * radius-14.07 arc, filled with secondaryPaint. Property initializers and init blocks run in
 * source order, so secondaryPaint and path exist before the last init block adds secondaryPaint to
 * paints and closes the trace opened by i(2022).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class MarkerPinIcon : PathDrawable() {

    init {
        MethodCollector.i(2022)
    }

    private val secondaryPaint = Paint()

    private val path: PathBuilder = PathBuilder().apply {
        // Starts at (23.5, 27) and arcs to (27.78, 23) on radius 14.07, the same radius as the arc
        // in the main contour, which uses the opposite sweep flag.
        moveTo(23.5F, 27F)
        relativeArcTo(14.07F, 14.07F, 0F, isMoreThanHalf = false, isPositiveArc = true, 4.28F, -4F)
        IconPathDrawer.drawNotchStep(this)
        IconPathDrawer.drawCornerSegment(this)
        IconPathDrawer.drawIconPath412(this)
        close()
        IconPathDrawer.drawIconPath50(this)
        IconPathDrawer.drawPathPart09(this)
        fillType = Path.FillType.WINDING
    }

    init {
        IconPathDrawer.drawWideSpan(pathBuilder)
        IconPathDrawer.drawShortStem(pathBuilder)
        IconPathDrawer.drawSwirlMark(pathBuilder)
        // Both control points and the end lie on x = 6, ending at (6, 17.2).
        pathBuilder.cubicTo(6F, 13.89F, 6F, 15.17F, 6F, 17.2F)
        IconPathDrawer.drawLongHorizontal3(pathBuilder)
        IconPathDrawer.drawGlyphSmallU(pathBuilder)
        pathBuilder.relativeHorizontalTo(8.12F)
        IconPathDrawer.traceScoop(pathBuilder)
        IconPathDrawer.drawGlyphPart19(pathBuilder)
        IconPathDrawer.drawRightCurve(pathBuilder)
        IconPathDrawer.drawTailStroke(pathBuilder)
        // Same 14.07 radius as the arc in path, with isPositiveArc false, moving (-4, -3.47) from
        // the current point.
        pathBuilder.relativeArcTo(14.07F, 14.07F, 0F, isMoreThanHalf = false, isPositiveArc = false, -4F, -3.47F)
        IconPathDrawer.drawTopLine172(pathBuilder)
        IconPathDrawer.drawLeftCurl(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        paints.add(secondaryPaint)
        MethodCollector.o(2022)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2104)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // Drawn last, so the secondary layer lies over the main one where they overlap.
        canvas.drawPath(path.path, secondaryPaint)
        MethodCollector.o(2104)
    }
}
