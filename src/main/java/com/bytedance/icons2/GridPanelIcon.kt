/*
 * Fills a single path assembled almost entirely from IconPathDrawer helpers, grouped by absolute
 * moveTo calls at (21.5, 43), (31, 31), (41, 30), (13, 11), (14, 18) and (14, 34). Each helper
 * appends from the current pen position, so its output depends on everything called before it in
 * its group, and the calls cannot be reordered freely. Some helpers are reused, such as
 * appendRowIndent after both moveTo calls at x = 14, and drawDiamondOutline twice.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class GridPanelIcon : PathDrawable() {
    init {
        pathBuilder.moveTo(21.5f, 43.0f)
        IconPathDrawer.appendArcThreeSquare(pathBuilder)
        IconPathDrawer.drawTinyBox(pathBuilder)
        IconPathDrawer.drawBackArc(pathBuilder)
        IconPathDrawer.appendFirstBlockEnd(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(31f, 31f)
        IconPathDrawer.drawCrossStroke(pathBuilder)
        IconPathDrawer.drawCornerBracketD(pathBuilder)
        IconPathDrawer.appendJoinSegment(pathBuilder)
        IconPathDrawer.drawFlagLeft(pathBuilder)
        pathBuilder.moveTo(41f, 30f)
        IconPathDrawer.appendRightBlockSide(pathBuilder)
        IconPathDrawer.drawTopNotch(pathBuilder)
        IconPathDrawer.appendRightBlockBottom(pathBuilder)
        pathBuilder.close()

        // This group and the one opened by appendSecondRowStart have no moveTo of their own, so
        // they start from whatever point those helpers set or leave.
        IconPathDrawer.appendTextLineStart(pathBuilder)
        IconPathDrawer.appendRowIndent(pathBuilder)
        IconPathDrawer.appendRowStroke(pathBuilder)
        IconPathDrawer.appendRowEnd(pathBuilder)
        IconPathDrawer.appendRowReturn(pathBuilder)
        IconPathDrawer.drawTwinBumps(pathBuilder)
        IconPathDrawer.appendRowCap(pathBuilder)

        IconPathDrawer.appendSecondRowStart(pathBuilder)
        IconPathDrawer.appendSecondRowBody(pathBuilder)
        IconPathDrawer.appendSecondRowEnd(pathBuilder)
        IconPathDrawer.appendSecondRowClose(pathBuilder)

        pathBuilder.moveTo(13f, 11f)
        IconPathDrawer.drawDiamondOutline(pathBuilder)
        IconPathDrawer.appendBulletStroke(pathBuilder)
        pathBuilder.moveTo(14f, 18f)
        IconPathDrawer.appendRowIndent(pathBuilder)
        IconPathDrawer.appendMiddleRowBody(pathBuilder)

        IconPathDrawer.appendMiddleRowEnd(pathBuilder)
        IconPathDrawer.appendMiddleRowReturn(pathBuilder)
        IconPathDrawer.drawDiamondOutline(pathBuilder)
        IconPathDrawer.drawRowTwentySeven(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(14f, 34f)
        IconPathDrawer.appendRowIndent(pathBuilder)
        IconPathDrawer.appendBottomRowBody(pathBuilder)
        IconPathDrawer.drawCornerBarClose(pathBuilder)

        // Under WINDING, overlapping contours stay filled wherever their winding numbers do not
        // cancel, so a contour cuts a hole only if it runs opposite to the one around it.
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
