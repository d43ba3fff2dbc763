/*
 * Builds one filled path on a 48-unit grid in the inherited pathBuilder, mixing direct commands
 * with IconPathDrawer helpers. It yields an outer contour, a second contour, a circle and a final
 * shape from drawBilateralLoop, all under WINDING. drawContent calls drawScaled with 48f and then
 * draws the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class GroupIcon: PathDrawable() {

    init {
        MethodCollector.i(4434)
        pathBuilder.apply {
            moveTo(17.3f, 7.5f)
            relativeArcTo(2.5f, 2.5f, 0f, false, false, -2.44f, 1.96f)
            lineTo(14.3f, 12f)
            // Inside apply the helpers receive pathBuilder, the same object as the receiver, so
            // their segments interleave with the direct calls in call order; moving one shifts
            // every relative command after it.
            IconPathDrawer.drawLowerBar(pathBuilder)
            arcTo(5.5f, 5.5f, 0f, false, false, 3f, 17.5f)
            IconPathDrawer.drawLineLong18(pathBuilder)
            arcTo(5.5f, 5.5f, 0f, false, false, 8.5f, 41f)
            IconPathDrawer.drawSideCurve(pathBuilder)
            IconPathDrawer.appendDiagonalCross(pathBuilder)
            IconPathDrawer.drawEdgeLine(pathBuilder)
            IconPathDrawer.ringNotch(pathBuilder)
            IconPathDrawer.drawDashStepA(pathBuilder)
            // This step and the arc to (30.7,7.5) mirror the opening around x=24: 17.3 and 30.7
            // both lie 6.7 from it, and the 0.56/2.54 step recurs with the vertical sign flipped.
            relativeLineTo(-0.56f, -2.54f)
            arcTo(2.5f, 2.5f, 0f, false, false, 30.7f, 7.5f)
            IconPathDrawer.drawTopBar(pathBuilder)
            close()
            relativeMoveTo(-0.16f, 5.54f)
            relativeLineTo(0.56f, -2.54f)
            IconPathDrawer.drawPeakSegment(pathBuilder)
            relativeLineTo(0.56f, 2.54f)
            arcTo(2.5f, 2.5f, 0f, false, false, 33.3f, 15f)
            IconPathDrawer.drawShoulderSegment(pathBuilder)
            IconPathDrawer.drawBodySegment(pathBuilder)
            IconPathDrawer.drawLineLong18(pathBuilder)
            IconPathDrawer.drawSquareCorner4(pathBuilder)
            IconPathDrawer.drawFlagPole2(pathBuilder)
            arcTo(2.5f, 2.5f, 0f, false, true, 6f, 35.5f)
            IconPathDrawer.drawEdgeLine(pathBuilder)
            arcTo(2.5f, 2.5f, 0f, false, true, 8.5f, 15f)
            IconPathDrawer.drawShoulderSegment(pathBuilder)
            relativeArcTo(2.5f, 2.5f, 0f, false, false, 2.44f, -1.96f)
            close()
            // Two half-arcs of radius 6 between (18,25.5) and (30,25.5), which are 12 apart, form
            // a full circle centred at (24,25.5).
            moveTo(18f, 25.5f)
            relativeArcTo(6f, 6f, 0f, true, true, 12f, 0f)
            relativeArcTo(6f, 6f, 0f, false, true, -12f, 0f)
            close()
            // The circle ends back at (18,25.5), so this move lands at (24,16.5), 3 units above
            // the circle's top at y=19.5, where drawBilateralLoop begins.
            relativeMoveTo(6f, -9f)
            IconPathDrawer.drawBilateralLoop(pathBuilder)
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(4434)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4555)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4555)
    }
}
