/*
 * Builds one filled shape almost entirely through IconPathSegments helpers on the builder from
 * pathBuilder(), and fills it with fillPaint() on each draw. Absolute moveTo calls start contours
 * at fixed points. relativeMoveTo calls offset from wherever the preceding helper ended, so their
 * targets move if that helper changes.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class FlagIcon5 : PathDrawable() {
    init {
        MethodCollector.i(4492)
        IconPathSegments.drawFlagStart(pathBuilder())
        IconPathSegments.drawFlagTop(pathBuilder())
        IconPathSegments.drawNotchLeft(pathBuilder())
        IconPathSegments.drawCurveBlock(pathBuilder())
        IconPathSegments.drawLongStem(pathBuilder())
        IconPathSegments.drawTwinLines(pathBuilder())
        IconPathSegments.drawFlagEdge(pathBuilder())
        IconPathSegments.drawBottomBar(pathBuilder())
        pathBuilder().relativeMoveTo(16f, 6f)
        IconPathSegments.drawPoleSegment(pathBuilder())
        IconPathSegments.drawPoleSide(pathBuilder())
        // appendArcTwentyTwo is also used in the next contour, so any change to it alters both.
        IconPathSegments.appendArcTwentyTwo(pathBuilder())
        IconPathSegments.drawShortReturn(pathBuilder())
        IconPathSegments.drawSixteenDrop(pathBuilder())
        pathBuilder().close()
        pathBuilder().moveTo(10f, 38f)
        IconPathSegments.drawRowSixteen(pathBuilder())
        IconPathSegments.appendArcTwentyTwo(pathBuilder())
        IconPathSegments.drawBaseCorner(pathBuilder())
        pathBuilder().relativeMoveTo(10.1f, -15.8f)
        IconPathSegments.drawTriangleLoops(pathBuilder())
        // From (19, 23.87) the lineTo runs straight along x = 19 for 5.86 units to (19, 29.73).
        pathBuilder().moveTo(19f, 23.87f)
        IconPathSegments.drawMarkerStart(pathBuilder())
        pathBuilder().lineTo(19f, 29.73f)
        IconPathSegments.drawMarkerEnd(pathBuilder())

        pathBuilder().setFillType(Path.FillType.WINDING)
        MethodCollector.o(4492)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4538)
        prepareCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder().toPath(), fillPaint())
        MethodCollector.o(4538)
    }
}
