/*
 * Builds one closed, filled outline at construction and paints it on every draw. The first move is
 * relative, and every IconPathDrawer helper continues from the point the call before it left.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CurvePathIcon : PathDrawable() {

    init {
        pathBuilder.relativeMoveTo(16.79f, 27f)
        // Paired with the relativeLineTo(2.42, 17) further down. Both go 2.42 right, one up 17 and
        // the other down 17, giving mirrored slanted edges.
        pathBuilder.relativeLineTo(2.42f, -17f)
        IconPathDrawer.drawGlyph16(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, isMoreThanHalf = true, isPositiveArc = true, 0f, -2f)
        IconPathDrawer.traceLobe(pathBuilder)
        IconPathDrawer.drawIcon22(pathBuilder)
        IconPathDrawer.drawArrowTail(pathBuilder)
        pathBuilder.relativeLineTo(2.42f, 17f)
        IconPathDrawer.drawIcon25(pathBuilder)
        IconPathDrawer.appendSquareFour(pathBuilder)
        IconPathDrawer.drawPath66(pathBuilder)
        IconPathDrawer.drawGlyph646(pathBuilder)
        IconPathDrawer.drawPathStep47(pathBuilder)
        IconPathDrawer.drawIconPart682(pathBuilder)
        IconPathDrawer.drawSmallArcLeft2(pathBuilder)
        IconPathDrawer.drawGlyph344(pathBuilder)
        IconPathDrawer.drawIconPath334(pathBuilder)
        pathBuilder.relativeHorizontalTo(4.79f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
