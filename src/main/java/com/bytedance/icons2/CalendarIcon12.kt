/*
 * Builds one filled outline at construction from a long chain of IconPathDrawer helpers and a few
 * direct commands, then fills it with the inherited paint on each draw. The outline has two
 * subpaths: the second is opened by moveTo and mirrors the first. Relative steps depend on the
 * current point left by the preceding call, so the calls cannot be reordered.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CalendarIcon12 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4087)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4087)
    }

    init {
        MethodCollector.i(4037)
        IconPathDrawer.drawLongBar3(pathBuilder)
        IconPathDrawer.drawIconPath203(pathBuilder)
        IconPathDrawer.drawIconPath122(pathBuilder)
        IconPathDrawer.drawGlyph655(pathBuilder)
        // This diagonal of length about 13.18 (9.32 times √2) is reversed later by
        // relativeLineTo(9.32, -9.32).
        pathBuilder.relativeLineTo(-9.32f, 9.32f)
        IconPathDrawer.drawIcon132(pathBuilder)
        // The points (39, 11.83) and the later (9, 36.17) add up to (48, 48), so they reflect
        // through the centre point (24, 24).
        pathBuilder.lineTo(39f, 11.83f)
        IconPathDrawer.drawShortDiagonal(pathBuilder)
        IconPathDrawer.drawBracket7(pathBuilder)
        IconPathDrawer.drawGlyph372(pathBuilder)
        // moveTo starts a new subpath, so no edge joins this point to the end of the previous
        // segment.
        pathBuilder.moveTo(11.83f, 39f)
        pathBuilder.relativeLineTo(9.32f, -9.32f)
        IconPathDrawer.drawIconShape74(pathBuilder)
        pathBuilder.lineTo(9f, 36.17f)
        IconPathDrawer.drawDeepHorizontal(pathBuilder)
        IconPathDrawer.appendHalfStep(pathBuilder)
        IconPathDrawer.drawDescendingStroke(pathBuilder)
        IconPathDrawer.drawDiagCurve(pathBuilder)
        IconPathDrawer.drawIconPath814(pathBuilder)
        IconPathDrawer.appendBracketUp(pathBuilder)
        IconPathDrawer.drawShape236(pathBuilder)
        // close joins the last subpath back to its start with a straight edge before the fill rule
        // is chosen.
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4037)
    }

}
