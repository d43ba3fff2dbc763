/*
 * Builds a single outline from a long chain of helper calls around a few absolute and relative
 * moves, and fills it with the inherited paint. The frame starts at (2.44, 9.18) and has rounded
 * corners. Moves then begin further subpaths on rows such as y = 20.33 and y = 31.67. Each helper
 * continues from the current point, so the calls must stay in this order. drawShape793,
 * drawPathStep39, drawShapeKE and others are each appended more than once.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class GridPathIcon2 : PathDrawable() {

    init {
        MethodCollector.i(3785)
        pathBuilder.moveTo(2.44f, 9.18f)
        // The corner ends at (2, 13.4), 6.4 below the top edge at y = 7. That matches the 6.4
        // inset of horizontalTo(8.4) from x = 2.
        pathBuilder.cubicTo(2f, 10.04f, 2f, 11.16f, 2f, 13.4f)
        IconPathDrawer.drawLine21_2(pathBuilder)
        IconPathDrawer.drawPathPart16(pathBuilder)
        // 31.2 equals the top edge's straight run from 39.6 back to 8.4, so the two opposite
        // straight runs have the same length.
        pathBuilder.relativeHorizontalTo(31.2f)
        IconPathDrawer.drawGlyphPart11(pathBuilder)
        IconPathDrawer.drawIconPath62(pathBuilder)
        IconPathDrawer.drawGlyph336(pathBuilder)
        pathBuilder.cubicTo(42.96f, 7f, 41.84f, 7f, 39.6f, 7f)
        pathBuilder.horizontalTo(8.4f)
        IconPathDrawer.drawShape96(pathBuilder)
        IconPathDrawer.drawGlyphSK(pathBuilder)
        IconPathDrawer.drawIconPath296(pathBuilder)
        IconPathDrawer.drawShapeKE(pathBuilder)
        IconPathDrawer.drawShape793(pathBuilder)
        IconPathDrawer.drawDashRun(pathBuilder)
        IconPathDrawer.drawCrossMark5(pathBuilder)
        IconPathDrawer.drawPathStep39(pathBuilder)
        IconPathDrawer.drawShape793(pathBuilder)
        // This move is relative, so where it lands depends on where drawShape793 leaves the
        // current point.
        pathBuilder.relativeMoveTo(0f, 10.33f)
        IconPathDrawer.drawArrowIcon(pathBuilder)
        IconPathDrawer.drawShape714(pathBuilder)
        IconPathDrawer.drawPathStep39(pathBuilder)
        IconPathDrawer.drawGlyph447(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(1f, 9.34f)
        IconPathDrawer.drawRampStep(pathBuilder)
        IconPathDrawer.drawPathStep39(pathBuilder)
        IconPathDrawer.drawGlyph437(pathBuilder)
        IconPathDrawer.drawIcon592(pathBuilder)
        // An absolute move sets the start point no matter where the preceding helpers ended.
        pathBuilder.moveTo(6f, 20.33f)
        IconPathDrawer.brimCurve(pathBuilder)
        IconPathDrawer.drawShapeKE(pathBuilder)
        IconPathDrawer.drawGlyph447(pathBuilder)
        IconPathDrawer.drawIcon592(pathBuilder)
        pathBuilder.moveTo(5f, 31.67f)
        IconPathDrawer.drawArrowIcon(pathBuilder)
        IconPathDrawer.drawCornerGI(pathBuilder)
        IconPathDrawer.drawShapeKE(pathBuilder)
        IconPathDrawer.drawGlyph437(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3785)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3891)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3891)
    }
}
