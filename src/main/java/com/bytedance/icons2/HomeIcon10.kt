/*
 * Builds one outline almost entirely from IconPathDrawer helpers on the inherited pathBuilder. It
 * uses even-odd fill, so overlapping subpaths alternate between filled and empty instead of adding
 * up; drawContent scales by 48 and draws it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class HomeIcon10 : PathDrawable() {
    init {
        IconPathDrawer.drawWideFrame(pathBuilder)
        IconPathDrawer.drawLongArcFlip(pathBuilder)
        IconPathDrawer.drawTopShift(pathBuilder)

        IconPathDrawer.traceRidge(pathBuilder)

        IconPathDrawer.drawHomeSegment(pathBuilder)
        IconPathDrawer.drawLineLong13(pathBuilder)

        IconPathDrawer.drawIconPath437(pathBuilder)
        IconPathDrawer.drawRowTwentySix(pathBuilder)

        IconPathDrawer.drawHomeDetail(pathBuilder)
        IconPathDrawer.drawGlyph215(pathBuilder)

        IconPathDrawer.appendVerticalNegNine(pathBuilder)
        // A 22 chord equals the diameter of a radius-11 circle, so this is exactly a half circle.
        pathBuilder.relativeArcTo(11f, 11f, 0f, isMoreThanHalf = false, arcDirectionCW = true, 22f, 0f)
        IconPathDrawer.appendSquareNotch(pathBuilder)

        // This relative jump of (7, 15) is measured from wherever appendSquareNotch leaves the
        // pen, so reordering the helpers above shifts everything after it.
        pathBuilder.relativeMoveTo(7f, 15f)

        IconPathDrawer.drawIconShape182(pathBuilder)
        IconPathDrawer.drawWedgeTip(pathBuilder)

        IconPathDrawer.drawBottomCurve(pathBuilder)

        IconPathDrawer.drawShape70(pathBuilder)

        IconPathDrawer.drawPathPart51(pathBuilder)
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)
    }
}
