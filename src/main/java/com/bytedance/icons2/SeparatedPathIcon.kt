/*
 * Builds one path of several contours and draws it with the inherited paint after drawScaled(48).
 * It starts with a rounded frame that runs from (43, 10.78) to the first close(). Shorter pieces
 * follow, placed by relative moves from wherever the previous helper ended, and then a contour
 * that starts at an absolute point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SeparatedPathIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(43f, 10.78f)

            IconPathDrawer.drawLongStem2(this)

            relativeCubicTo(0f, 2.09f, -1.7f, 3.78f, -3.8f, 3.78f)

            IconPathDrawer.appendHorizontalRun(this)

            // This curve ends at (5, 37.22), 3.78 above y = 41 where its first control point sits.
            // That matches the 3.8 by 3.78 corners built by the relative cubics.
            cubicTo(6.7f, 41.0f, 5f, 39.3f, 5f, 37.22f)

            IconPathDrawer.drawHeightLineAlt(this)

            // This curve ends at (8.8, 7), 3.8 to the right of the x = 5 edge, which is the same
            // corner size again.
            cubicTo(5.0f, 8.69f, 6.7f, 7.0f, 8.8f, 7.0f)

            IconPathDrawer.appendTopRun(this)

            relativeCubicTo(2.1f, 0f, 3.8f, 1.7f, 3.8f, 3.78f)

            close()

            relativeMoveTo(-9.5f, 5.66f)

            IconPathDrawer.appendVerticalRun(this)

            relativeMoveTo(0f, 11.34f)

            IconPathDrawer.appendDividerCap(this)

            IconPathDrawer.appendDividerTurn(this)

            IconPathDrawer.appendDashStep(this)

            IconPathDrawer.appendDividerEnd(this)

            relativeMoveTo(0f, 9.44f)

            IconPathDrawer.appendVerticalRun(this)

            // The offset (−19, −26.44) is applied to the point appendVerticalRun left, so where it
            // lands depends on that helper.
            relativeMoveTo(-19f, -26.44f)

            IconPathDrawer.appendHorizontalRun(this)

            IconPathDrawer.drawDiagonalPair2(this)

            close()

            // The absolute start at (8.8, 31.56) fixes this contour in place, whatever the
            // relative moves before it.
            moveTo(8.8f, 31.56f)

            IconPathDrawer.drawDiagonalPair2(this)

            IconPathDrawer.appendSlantedEdge(this)

            relativeMoveTo(5.7f, -3.78f)

            IconPathDrawer.appendDividerTurn(this)

            IconPathDrawer.appendHorizontalRun(this)

            IconPathDrawer.appendShortRun(this)

            IconPathDrawer.appendDividerCap(this)

            close()

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
