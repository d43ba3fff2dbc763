/*
 * Builds one outline once in the initializer, mostly from IconPathDrawer helpers appending to the
 * inherited pathBuilder in order, with a few inline moves, lines and arcs. drawContent calls
 * drawScaled(canvas, 48f), then draws that path with the inherited paint. The relative steps
 * depend on where each preceding helper leaves the current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SinglePathIcon : PathDrawable() {

    init {
MethodCollector.i(3269)
        IconPathDrawer.drawShape613(pathBuilder)
        IconPathDrawer.drawGlyph573(pathBuilder)
        IconPathDrawer.drawRowNineteen(pathBuilder)
        IconPathDrawer.drawPath71(pathBuilder)
        IconPathDrawer.drawGlyph072(pathBuilder)
        IconPathDrawer.drawGlyphRC(pathBuilder)
        // Offsets the next piece 16 across and 2.57 down from the current point. The later lineTo
        // to the absolute point 28,9.57 and the close then end it.
        pathBuilder.relativeMoveTo(16f, 2.57f)
        IconPathDrawer.drawRowFifteen(pathBuilder)
        IconPathDrawer.drawIconPath282(pathBuilder)
        pathBuilder.lineTo(28f, 9.57f)
        pathBuilder.close()
        IconPathDrawer.drawSquareFrame3(pathBuilder)
        IconPathDrawer.traceSpoke(pathBuilder)
        // A radius-2 arc, a 13,12 diagonal, then a radius-2 arc to the absolute point 41,17 form a
        // diagonal edge with rounded ends.
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 1.36f, 0.53f)
        pathBuilder.relativeLineTo(13f, 12f)
        pathBuilder.arcTo(2f, 2f, 0f, false, true, 41f, 17f)
        IconPathDrawer.drawShape485(pathBuilder)
        IconPathDrawer.drawTickBox(pathBuilder)
        // The winding fill is set after all helpers have appended, so it applies to every subpath
        // here.
        pathBuilder.setFillType(Path.FillType.WINDING)
MethodCollector.o(3269)
    }

    override fun drawContent(canvas: Canvas) {
MethodCollector.i(3288)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
MethodCollector.o(3288)
    }
}
