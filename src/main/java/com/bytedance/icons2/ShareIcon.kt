/*
 * Builds a one-path vector icon from three contours and fills it with the inherited paint on each
 * draw. Each contour mixes IconPathDrawer helpers with a few literal segments. The second and
 * third contours start with relative moves, so their placement depends on the point reached before
 * each move. All three share the WINDING fill set at the end, and coordinates fit the 48-unit
 * square passed to drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShareIcon : PathDrawable() {

    init {
        MethodCollector.i(3252)
        // ============================================================================================
        // Fill
        // ============================================================================================
        pathBuilder.apply {
            IconPathDrawer.drawShareStart(pathBuilder)
            IconPathDrawer.drawShareLeftEdge(pathBuilder)
            // The 32.58 straight is followed by a 2-radius arc ending (2.98, 1.75) away and a
            // straight of (7.48, -4.2). A 1-radius arc of (0.5, -0.13) then hands over to the
            // helpers.
            relativeVerticalTo(32.58f)
            relativeArcTo(2f, 2f, 0f, false, false, 2.98f, 1.75f)
            relativeLineTo(7.48f, -4.2f)
            relativeArcTo(1f, 1f, 0f, false, true, 0.5f, -0.13f)
            IconPathDrawer.drawShareArrowTip(pathBuilder)
            IconPathDrawer.drawShareArrowTop(pathBuilder)
            IconPathDrawer.drawShareArrowRight(pathBuilder)
            IconPathDrawer.drawShareArrowBottom(pathBuilder)
            IconPathDrawer.drawShareArrowReturn(pathBuilder)
            IconPathDrawer.drawShareBaseRight(pathBuilder)
            IconPathDrawer.drawShareBaseCorner(pathBuilder)
            IconPathDrawer.drawShareBaseLeft(pathBuilder)
            close()
            // A relative move of (33, 9) places the second contour, so editing the first contour
            // shifts it.
            relativeMoveTo(33f, 9f)
            IconPathDrawer.drawShareMarkTop(pathBuilder)
            IconPathDrawer.drawRoundCapReturn(pathBuilder)
            IconPathDrawer.drawShortCornerStep(pathBuilder)
            close()
            // A relative move of (-22, 9) places the third contour from the point reached at the
            // close() above.
            relativeMoveTo(-22f, 9f)
            IconPathDrawer.drawHorizontalStub(pathBuilder)
            // The two curves mirror each other: each moves 1 in x, first right and then left, and
            // 1.21 down. The rounded end is therefore 2.42 tall plus whatever drawRoundCapEdge
            // adds between them.
            relativeCubicTo(0.55f, 0f, 1f, 0.54f, 1f, 1.21f)
            IconPathDrawer.drawRoundCapEdge(pathBuilder)
            relativeCubicTo(0f, 0.67f, -0.45f, 1.21f, -1f, 1.21f)
            IconPathDrawer.drawShareBarSide(pathBuilder)
            IconPathDrawer.drawShareBarClose(pathBuilder)
        }

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3252)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3360)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3360)
    }
}
