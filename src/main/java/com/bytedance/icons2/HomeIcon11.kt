/*
 * Builds two closed contours almost entirely from shared IconPathDrawer fragments, appended in
 * sequence to the inherited pathBuilder. Each drawContent call fills them with the base paint
 * after drawScaled(canvas, 48f). Each contour starts at an absolute moveTo, (20, 18.5) and (10,
 * 26), so edits to the first contour's fragments cannot move the second contour's start point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HomeIcon11 : PathDrawable() {
    init {
        MethodCollector.i(4372)
        pathBuilder.apply {
            moveTo(20f, 18.5f)
            IconPathDrawer.drawGlyph10(this)
            IconPathDrawer.drawRowTwentyThree(this)
            IconPathDrawer.drawGlyph095(this)
            IconPathDrawer.drawShape584(this)
            IconPathDrawer.drawPath73(this)
            IconPathDrawer.drawSmallArcNotch(this)
            IconPathDrawer.drawLineNeg7(this)
            IconPathDrawer.drawShape763(this)
            close()

            moveTo(10f, 26f)
            IconPathDrawer.drawSpan(this)
            // traceAnchor and drawGlyph397 are each appended twice here, on either side of
            // traceDart. Each call appends to the same builder, so the order of these calls is
            // part of the shape.
            IconPathDrawer.traceAnchor(this)
            IconPathDrawer.drawGlyph397(this)
            IconPathDrawer.traceDart(this)
            IconPathDrawer.drawGlyph397(this)
            IconPathDrawer.traceAnchor(this)
            IconPathDrawer.drawRowTwentySix(this)
            IconPathDrawer.drawGlyphJoin(this)
            // This is offset from wherever the preceding fragments left the current point. Adding,
            // removing or reordering any call before it moves this whole subpath.
            relativeMoveTo(20.5f, -10.5f)
            IconPathDrawer.drawPathPart21(this)
            IconPathDrawer.drawLineLong21(this)
            IconPathDrawer.drawShape235(this)
            IconPathDrawer.drawShape213(this)
            IconPathDrawer.drawIconPath334(this)
            IconPathDrawer.drawLineEightFive(this)
            IconPathDrawer.traceShaft(this)
            IconPathDrawer.drawShapeCorner(this)
            IconPathDrawer.drawIconPath66(this)
            close()

            // With the non-zero winding rule, overlapping regions of the two contours fill as one
            // unless they wind in opposite directions.
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(4372)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4478)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4478)
    }
}
