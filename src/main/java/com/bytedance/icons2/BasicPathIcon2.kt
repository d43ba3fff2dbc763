/*
 * Builds one filled outline at construction by appending segments to the inherited pathBuilder. It
 * mixes direct moves, lines and arcs with IconPathDrawer helpers, each of which receives the
 * builder and appends to it. drawContent calls drawScaled with 48 and then draws that path with
 * the inherited paint. Every literal coordinate here lies between 7 and 40.5, inside that 48-unit
 * square.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BasicPathIcon2: PathDrawable() {
    init {
        pathBuilder.moveTo(7f, 23f)
        IconPathDrawer.drawSegment70(pathBuilder)
        IconPathDrawer.drawGlyph225(pathBuilder)
        IconPathDrawer.drawDotArc(pathBuilder)
        pathBuilder.relativeHorizontalTo(-33f)
        // The endpoint (7, 25) is absolute although the horizontal step before it is relative, so
        // this point stays put when earlier segments change.
        pathBuilder.arcTo(
            0.5f,
            0.5f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            7f,
            25f,
        )
        IconPathDrawer.drawShape743(pathBuilder)
        IconPathDrawer.drawConnectorLine(pathBuilder)
        IconPathDrawer.drawSideCurve(pathBuilder)
        IconPathDrawer.drawDotArc(pathBuilder)
        IconPathDrawer.drawIconShape302(pathBuilder)
        IconPathDrawer.drawRowEighteen(pathBuilder)
        IconPathDrawer.drawDotArc2(pathBuilder)
        pathBuilder.arcTo(
            0.5f,
            0.5f,
            0f,
            isMoreThanHalf = false,
            isPositiveArc = true,
            7f,
            18f,
        )
        IconPathDrawer.drawFooterBar(pathBuilder)
        pathBuilder.moveTo(40.5f, 39f)
        IconPathDrawer.drawShape744(pathBuilder)
        IconPathDrawer.drawGlyph65(pathBuilder)
        IconPathDrawer.drawGlyph37(pathBuilder)
        IconPathDrawer.drawShape674(pathBuilder)
        IconPathDrawer.drawGlyph485(pathBuilder)
        IconPathDrawer.drawSideTab2(pathBuilder)
        IconPathDrawer.drawDotMark(pathBuilder)
        IconPathDrawer.drawShape064(pathBuilder)
        pathBuilder.moveTo(9f, 41f)
        IconPathDrawer.drawStepStair(pathBuilder)
        IconPathDrawer.drawBaseEdge(pathBuilder)
        // close joins back only to the start of the contour opened by the last moveTo at (9, 41);
        // earlier contours are left as they are.
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path,paint)
    }


}
