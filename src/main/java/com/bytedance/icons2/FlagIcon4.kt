/*
 * Builds one filled icon path in the constructor from IconPathDrawer helpers plus two relative
 * moves, and fills it with paint after drawScaled(canvas, 48F). traceIconPath47 is appended twice,
 * each time from whatever point the calls before it left.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class FlagIcon4 : PathDrawable() {

    init {
        MethodCollector.i(2031)
        IconPathDrawer.drawIconShape19(pathBuilder)
        IconPathDrawer.drawFlagEdge(pathBuilder)
        IconPathDrawer.traceIconPath47(pathBuilder)
        IconPathDrawer.drawBumpMiddle(pathBuilder)
        IconPathDrawer.drawGlyph783(pathBuilder)
        IconPathDrawer.drawPath11(pathBuilder)
        IconPathDrawer.traceIconPath47(pathBuilder)
        IconPathDrawer.drawSquareCorners2(pathBuilder)
        IconPathDrawer.drawShiftedLine(pathBuilder)
        IconPathDrawer.drawSideSegment(pathBuilder)
        // Relative moves start new subpaths offset from the current point, so adding or removing a
        // helper above shifts every later piece.
        pathBuilder.relativeMoveTo(5f, 4f)
        IconPathDrawer.drawPart6(pathBuilder)
        pathBuilder.relativeMoveTo(6f, 29f)
        IconPathDrawer.drawDoubleArcOpen(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2031)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2094)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2094)
    }
}
