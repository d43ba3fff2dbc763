/*
 * Draws one path with the base class's paint, which init never styles or colors, so it uses
 * whatever PathDrawable configures. init assembles several contours in pathBuilder from
 * IconPathDrawer helpers and inline arcs whose radii all lie between 15.9 and 16. drawContent
 * draws the path after drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class PathIcon : PathDrawable() {
    init {
        // MethodCollector.i/o with the same id 4623 bracket init; keep them paired.
        MethodCollector.i(4623)
        IconPathDrawer.drawLinkChain(pathBuilder)
        pathBuilder.relativeMoveTo(16.0f, -18.0f)
        IconPathDrawer.drawPieEdge(pathBuilder)
        pathBuilder.relativeHorizontalTo(13.09f)
        // The absolute arcTo pins this edge to (40, 24) wherever the helpers left the pen.
        pathBuilder.arcTo(15.96f, 15.96f, 0.0f, false, true, 40.0f, 24.0f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-14.25f, 2.0f)
        pathBuilder.relativeHorizontalTo(14.13f)
        pathBuilder.relativeArcTo(15.9f, 15.9f, 0.0f, false, true, -2.02f, 6.0f)
        IconPathDrawer.drawPieEdge(pathBuilder)
        pathBuilder.close()
        IconPathDrawer.appendStem(pathBuilder)
        // The +10.74 horizontal step and the arc's -10.74 x cancel, so the pen returns to the same
        // x, 5.9 lower.
        pathBuilder.relativeHorizontalTo(10.74f)
        pathBuilder.relativeArcTo(15.98f, 15.98f, 0.0f, false, true, -10.74f, 5.9f)
        IconPathDrawer.drawLineThirtyFour(pathBuilder)
        IconPathDrawer.drawShortPair(pathBuilder)
        // A rise of 32 with radius 16 makes the chord equal the diameter, so this arc is a half
        // circle.
        pathBuilder.relativeArcTo(16.0f, 16.0f, 0.0f, false, true, 0.0f, -32.0f)
        IconPathDrawer.drawGlyphSmallX(pathBuilder)
        // The arc's +12.1 in x and relativeHorizontalTo(-12.1) cancel, returning to the starting x
        // 7.9 lower.
        pathBuilder.relativeMoveTo(2.0f, -31.9f)
        pathBuilder.relativeArcTo(16.0f, 16.0f, 0.0f, false, true, 12.1f, 7.9f)
        pathBuilder.relativeHorizontalTo(-12.1f)
        IconPathDrawer.drawRightStub81(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4623)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4728)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4728)
    }
}
