/*
 * Builds two contours in init, each ended by close(), that mirror each other through (24, 24), and
 * draws them with the inherited paint on each drawContent. The first starts at (37.62, 22.2) and
 * steps (7.3, -7.29); the second starts at (10.38, 25.8) and steps (-7.3, 7.29).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIconSeven2 : PathDrawable() {

    init {
        MethodCollector.i(4051)
        pathBuilder.relativeMoveTo(37.62f, 22.2f)
        pathBuilder.relativeLineTo(7.3f, -7.29f)
        IconPathDrawer.drawArcStem2(pathBuilder)
        IconPathDrawer.appendDiagonalNeg73(pathBuilder)
        IconPathDrawer.drawGlyph367(pathBuilder)
        IconPathDrawer.drawSegment72(pathBuilder)
        IconPathDrawer.drawRoundedCorner(pathBuilder)
        IconPathDrawer.drawIconPath122(pathBuilder)
        pathBuilder.relativeHorizontalTo(33.17f)
        IconPathDrawer.drawOuterEdge(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(10.38f, 25.8f)
        pathBuilder.relativeLineTo(-7.3f, 7.29f)
        IconPathDrawer.drawCornerBends(pathBuilder)
        pathBuilder.lineTo(9.33f, 36.5f)
        // Runs from x 9.33 to 42.5, a length of 33.17, equal to the relativeHorizontalTo(33.17f)
        // in the first contour.
        pathBuilder.horizontalTo(42.5f)
        IconPathDrawer.appendBracketUp(pathBuilder)
        IconPathDrawer.drawIconPath564(pathBuilder)
        IconPathDrawer.drawCloseLinkIcon(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4051)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4163)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4163)
    }

}
