/*
 * Fills one outline built mostly by IconPathDrawer helpers plus a single inline arc in the
 * inherited pathBuilder under winding fill; drawContent scales by 48 and draws it with the
 * inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class StarIcon8 : PathDrawable() {
    init {
        IconPathDrawer.drawShape333(pathBuilder)

        IconPathDrawer.drawShape41(pathBuilder)
        IconPathDrawer.drawLineLong13(pathBuilder)

        IconPathDrawer.drawIconPath556(pathBuilder)

        IconPathDrawer.drawSquareBase(pathBuilder)

        IconPathDrawer.drawPath49(pathBuilder)
        IconPathDrawer.appendVerticalNegNine(pathBuilder)

        // A 10 chord equals the diameter of a radius-5 circle, so this is a half circle whichever
        // way the large-arc flag is set. Its start depends on where appendVerticalNegNine leaves
        // the pen.
        pathBuilder.relativeArcTo(5f, 5f, 0f, isMoreThanHalf = true, arcDirectionCW = true, 10f, 0f)

        IconPathDrawer.drawStarSegment(pathBuilder)
        IconPathDrawer.drawSemicircle(pathBuilder)
        IconPathDrawer.drawDotMark(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)
    }
}
