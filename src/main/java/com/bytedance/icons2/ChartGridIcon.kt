/*
 * Builds an even-odd path of two contours at construction and redraws it with the inherited paint
 * in drawContent. It follows the same sequence of local steps as ChartBarIcon, each slightly
 * larger, combined with its own IconPathDrawer calls.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ChartGridIcon : PathDrawable() {
    init {

        pathBuilder.relativeMoveTo(17.74F, 15.5F)
        pathBuilder.relativeLineTo(0.68F, -6.6F)
        IconPathDrawer.drawShape692(pathBuilder)
        IconPathDrawer.drawEdgeLine(pathBuilder)
        // Uses the same 0.68, -6.6 rise as the first step, a little larger than ChartBarIcon's
        // 0.63, -6.1.
        pathBuilder.relativeLineTo(0.68F, -6.6F)
        IconPathDrawer.drawShape692(pathBuilder)
        IconPathDrawer.drawWideTab(pathBuilder)
        pathBuilder.relativeHorizontalTo(-5.54F)
        pathBuilder.relativeLineTo(-0.8F, 8F)
        IconPathDrawer.appendMoveAndArc(pathBuilder)
        IconPathDrawer.drawUnderline(pathBuilder)
        pathBuilder.relativeHorizontalTo(-5.64F)
        IconPathDrawer.drawSlantShape(pathBuilder)
        IconPathDrawer.drawLineNeg798(pathBuilder)
        IconPathDrawer.drawSlantShape(pathBuilder)
        IconPathDrawer.drawIconShape68(pathBuilder)
        IconPathDrawer.drawShortLine(pathBuilder)
        IconPathDrawer.drawPart38(pathBuilder)
        IconPathDrawer.drawLeftHook2(pathBuilder)
        IconPathDrawer.drawArcWithLineUp(pathBuilder)
        pathBuilder.relativeHorizontalTo(5.74F)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(2.72F, 3F)
        // This -0.8, 8 edge is parallel to the one that follows the first contour's -5.54
        // horizontal. Where it overlaps the first contour, even-odd leaves it unpainted.
        pathBuilder.relativeLineTo(-0.8F, 8F)
        IconPathDrawer.drawEdgeLine(pathBuilder)
        IconPathDrawer.drawPart38(pathBuilder)
        IconPathDrawer.drawLineNeg798(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
