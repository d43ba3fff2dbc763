/*
 * Builds three contours in init, mostly from IconPathDrawer helpers. Several of them (drawGlyph11,
 * drawLineLong18, drawRiseEleven, drawShape60 and others) are also called by NoteIcon, so a change
 * to one reaches both icons. drawContent fills the result with the inherited paint after
 * drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ListIcon6 : PathDrawable() {

    init {
        MethodCollector.i(4395)
        IconPathDrawer.drawListHeaderEdge(pathBuilder)
        IconPathDrawer.drawListHeaderSide(pathBuilder)
        IconPathDrawer.drawRiseEleven(pathBuilder)
        // drawRowFourteen is called again after the next close, so the first and second contours
        // share that run of segments.
        IconPathDrawer.drawRowFourteen(pathBuilder)
        pathBuilder.arcTo(5.5f, 5.5f, 0f, false, true, 24f, 8.5f)
        pathBuilder.close()
        IconPathDrawer.drawWideDome(pathBuilder)
        IconPathDrawer.drawRowFourteen(pathBuilder)
        IconPathDrawer.drawGlyph663(pathBuilder)
        IconPathDrawer.drawIconPath743(pathBuilder)
        IconPathDrawer.drawGlyph11(pathBuilder)
        pathBuilder.arcTo(2.5f, 2.5f, 0f, false, false, 8.5f, 21f)
        IconPathDrawer.drawLineLong19(pathBuilder)
        IconPathDrawer.drawSquareCorner(pathBuilder)
        IconPathDrawer.drawGlyph075(pathBuilder)
        IconPathDrawer.drawGlyph387(pathBuilder)
        IconPathDrawer.drawRowTwentyOne(pathBuilder)
        IconPathDrawer.drawSquareSpark(pathBuilder)
        IconPathDrawer.drawShape60(pathBuilder)
        pathBuilder.close()
        // The third contour starts at an offset of (-21, 3) from the pen position left after the
        // previous close, so anything that moves the second contour moves this one too.
        pathBuilder.relativeMoveTo(-21f, 3f)
        IconPathDrawer.drawGlyph045(pathBuilder)
        IconPathDrawer.drawLineLong18(pathBuilder)
        IconPathDrawer.drawDropTail(pathBuilder)
        IconPathDrawer.drawListFooterLine(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4395)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4504)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4504)
    }
}
