/*
 * Builds two closed subpaths in one builder at construction and fills both with the inherited
 * paint on each draw. The first subpath starts near the top-left corner at (7, 4), and the second
 * starts near the bottom-right at (34, 38.25). Helpers and direct commands continue from each
 * other's current point, so their sequence is the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon47 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4096)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4096)
    }

    init {
        MethodCollector.i(4030)
        pathBuilder.moveTo(7f, 4f)
        IconPathDrawer.drawStartCorner(pathBuilder)
        IconPathDrawer.drawNotchedTip(pathBuilder)
        // (14, 9.75) and the later (9.74, 14) are nearly mirror images across the diagonal y = x.
        pathBuilder.lineTo(14f, 9.75f)
        pathBuilder.relativeLineTo(9.26f, 9.27f)
        IconPathDrawer.drawSlantTab(pathBuilder)
        IconPathDrawer.drawHalfRound(pathBuilder)
        pathBuilder.lineTo(9.74f, 14f)
        pathBuilder.relativeLineTo(0.25f, 8.98f)
        IconPathDrawer.drawIcon05(pathBuilder)
        IconPathDrawer.drawBarTall7Arc(pathBuilder)
        // Closing here completes the first subpath, so the moveTo below starts the second without
        // a joining edge.
        pathBuilder.close()
        pathBuilder.moveTo(34f, 38.25f)
        IconPathDrawer.drawIconPath473(pathBuilder)
        IconPathDrawer.drawIconPath09(pathBuilder)
        IconPathDrawer.drawGlyphDiagLineAlt(pathBuilder)
        IconPathDrawer.drawSmallArcSweep(pathBuilder)
        pathBuilder.lineTo(38.25f, 34f)
        // This edge goes 8.97 units up from (38.25, 34) with a 0.25 inward step, reflecting the
        // first subpath's relativeLineTo(0.25, 8.98).
        pathBuilder.lineTo(38f, 25.03f)
        IconPathDrawer.drawArrowIcon(pathBuilder)
        IconPathDrawer.drawBarWithArc(pathBuilder)
        IconPathDrawer.drawIconPath173(pathBuilder)
        IconPathDrawer.drawIconPath195(pathBuilder)
        pathBuilder.relativeLineTo(8.98f, 0.25f)
        // Each subpath is closed, so the WINDING rule that follows sees two complete loops.
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4030)
    }

}
