/*
 * Builds one filled shape on the builder from pathBuilder(), almost entirely through
 * IconPathSegments helpers, and fills it with fillPaint() on each draw. Only the first point, (14,
 * 6), is absolute here; each later move written in this file is relative to where the preceding
 * helper ended. Changing a helper's end point therefore shifts every part drawn after it.
 * drawTrunkStep, drawUnderline, drawBranchStep and drawArcTopFill are each used twice.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class TreeIcon2 : PathDrawable() {
    init {
        MethodCollector.i(4486)
        pathBuilder().moveTo(14f, 6f)
        IconPathSegments.drawSharpTurn(pathBuilder())
        IconPathSegments.drawTrunkStep(pathBuilder())
        IconPathSegments.appendLargeArcRight(pathBuilder())
        IconPathSegments.drawTrunkSide(pathBuilder())
        IconPathSegments.drawUnderline(pathBuilder())
        pathBuilder().close()
        IconPathSegments.drawBranchStart(pathBuilder())
        IconPathSegments.drawBranchStep(pathBuilder())
        pathBuilder().relativeMoveTo(-6f, 9f)
        IconPathSegments.drawZigzagRepeat(pathBuilder())
        IconPathSegments.drawRectangleBar(pathBuilder())
        IconPathSegments.drawTrunkStep(pathBuilder())
        IconPathSegments.drawSquareMark(pathBuilder())
        IconPathSegments.drawUnderline(pathBuilder())
        IconPathSegments.drawNotchRight(pathBuilder())
        pathBuilder().relativeMoveTo(6f, 3f)
        IconPathSegments.drawBranchStep(pathBuilder())
        // This is the largest jump: 7 units right and 33 units up from the current point.
        pathBuilder().relativeMoveTo(7f, -33f)
        IconPathSegments.drawArcTopFill(pathBuilder())
        IconPathSegments.drawSmallArc(pathBuilder())
        pathBuilder().relativeVerticalTo(29f)
        IconPathSegments.drawKinkLine(pathBuilder())
        IconPathSegments.drawArcTopFill(pathBuilder())
        IconPathSegments.drawDiagonalSlash(pathBuilder())
        IconPathSegments.drawCanopyEdge(pathBuilder())
        IconPathSegments.drawCanopyCurve(pathBuilder())
        IconPathSegments.drawStopBlock(pathBuilder())
        pathBuilder().relativeMoveTo(-4f, 10f)
        IconPathSegments.drawLeafStart(pathBuilder())
        IconPathSegments.drawLeafCurve(pathBuilder())
        IconPathSegments.drawLeafStep(pathBuilder())
        IconPathSegments.drawLeafTip(pathBuilder())
        pathBuilder().relativeMoveTo(8f, -1f)
        IconPathSegments.drawHookLeft(pathBuilder())
        IconPathSegments.traceHookReturn(pathBuilder())
        IconPathSegments.appendArcCloseFinal(pathBuilder())

        // Set after the last helper, so the rule covers every contour in this builder.
        pathBuilder().setFillType(Path.FillType.WINDING)
        MethodCollector.o(4486)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4488)
        prepareCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder().toPath(), fillPaint())
        MethodCollector.o(4488)
    }
}
