/*
 * Defines one filled path of three subpaths, begun by absolute moves to (17.5, 4), (30, 12) and
 * (8, 23), and draws it with the inherited paint. Most segments come from static IconPathDrawer
 * helpers, so editing a helper changes every icon that calls it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class Dashboard : PathDrawable() {
    init {
        pathBuilder.moveTo(17.5f, 4f)
        IconPathDrawer.drawShape574(pathBuilder)
        IconPathDrawer.drawTraceBolt(pathBuilder)
        IconPathDrawer.drawTriangleBase2(pathBuilder)
        // drawShape574 runs a second time in this subpath, and drawTraceTine and drawTriangleBase2
        // also repeat. Each call continues from where the previous one left the pen, so reordering
        // these calls reshapes the outline.
        IconPathDrawer.drawShape574(pathBuilder)
        IconPathDrawer.drawTraceTine(pathBuilder)
        IconPathDrawer.drawDashboardSegment(pathBuilder)
        IconPathDrawer.drawLineLong22(pathBuilder)
        IconPathDrawer.drawIconPath082(pathBuilder)
        IconPathDrawer.drawRowFourteen(pathBuilder)
        IconPathDrawer.drawDashboardEdge(pathBuilder)
        IconPathDrawer.drawTraceTine(pathBuilder)
        IconPathDrawer.drawTriangleBase2(pathBuilder)
        pathBuilder.close()

        // This absolute move fixes the subpath's start no matter where the helpers above ended.
        pathBuilder.moveTo(30f, 12f)
        IconPathDrawer.drawGlyph18(pathBuilder)
        IconPathDrawer.drawSmallHook2(pathBuilder)
        IconPathDrawer.drawNotchLeft(pathBuilder)
        IconPathDrawer.drawGlyph606(pathBuilder)
        IconPathDrawer.drawGlyph186(pathBuilder)
        IconPathDrawer.drawSubtractIcon(pathBuilder)
        IconPathDrawer.drawLineNeg4(pathBuilder)
        IconPathDrawer.drawSmallHook2(pathBuilder)
        pathBuilder.close()

        pathBuilder.moveTo(8f, 23f)
        IconPathDrawer.drawBottomCurve(pathBuilder)
        IconPathDrawer.drawGlyph095(pathBuilder)
        IconPathDrawer.drawShape595(pathBuilder)
        IconPathDrawer.drawRowTwentyThree(pathBuilder)
        IconPathDrawer.drawGlyph8Close(pathBuilder)

        // With WINDING fill, overlapping subpaths leave an area unfilled only where their
        // directions cancel.
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
