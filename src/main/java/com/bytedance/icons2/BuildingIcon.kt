/*
 * Builds a filled icon shape in the constructor, almost entirely from IconPathDrawer helper calls.
 * A few moves start new contours. drawContent calls drawScaled with 48 and then fills the path
 * with paint. Because each helper continues from the pen position the previous one left, the call
 * order defines the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BuildingIcon: PathDrawable() {
    init {
        MethodCollector.i(2393)
        IconPathDrawer.drawRightSlash(pathBuilder)
        IconPathDrawer.drawBuildingEdge(pathBuilder)
        IconPathDrawer.drawBuildingWall(pathBuilder)
        IconPathDrawer.drawTopShift(pathBuilder)
        IconPathDrawer.drawBuildingStep(pathBuilder)
        IconPathDrawer.drawFooterBar(pathBuilder)
        // This offset is relative to where the preceding helpers left the pen, so changing any
        // helper before it moves everything drawn after it.
        pathBuilder.relativeMoveTo(16f, 9f)
        IconPathDrawer.drawQuadrantArc(pathBuilder)
        IconPathDrawer.drawBuildingWindowEdge(pathBuilder)
        IconPathDrawer.drawQuadrantArc(pathBuilder)
        pathBuilder.relativeMoveTo(-18f, 9.34f)
        IconPathDrawer.drawClosedArcShape(pathBuilder)
        pathBuilder.moveTo(9f, 44f)
        IconPathDrawer.drawCornerCut(pathBuilder)
        IconPathDrawer.bracketLeft(pathBuilder)
        IconPathDrawer.drawBuildingFootEdge(pathBuilder)
        IconPathDrawer.drawPostTail(pathBuilder)
        pathBuilder.close()
        // close() returns the pen to this contour's start (9, 44), so the relative move lands at
        // (44, 39). Removing or moving that close shifts the contour that follows.
        pathBuilder.relativeMoveTo(35f, -5f)
        IconPathDrawer.drawBuildingSideWall(pathBuilder)
        IconPathDrawer.drawBuildingSideEdge(pathBuilder)
        IconPathDrawer.drawQuickLine(pathBuilder)
        IconPathDrawer.bracketLeft(pathBuilder)
        pathBuilder.close()
        // The last contour starts at an absolute point, so it does not depend on earlier pen
        // positions. It is not closed here, and filling treats it as closed.
        pathBuilder.moveTo(39f, 4f)
        IconPathDrawer.drawRoofStart(pathBuilder)
        IconPathDrawer.drawLineNeg4(pathBuilder)
        IconPathDrawer.drawSmallBox(pathBuilder)
        IconPathDrawer.drawLineNeg9(pathBuilder)
        IconPathDrawer.drawRoofEdge(pathBuilder)
        IconPathDrawer.drawRoofEnd(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2393)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2507)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2507)
    }
}
