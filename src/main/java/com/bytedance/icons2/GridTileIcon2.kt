/*
 * Builds an outline of rounded corners joined by straight runs, plus separate inner contours, once
 * at construction. It draws the result with the inherited paint after drawScaled(48). Inline arcTo
 * calls supply the corners and IconPathDrawer helpers supply the runs between them. All of them
 * write into the same pathBuilder, so statement order is the order in which the pen travels.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class GridTileIcon2 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        val s = 48f
        canvas.drawScaled(s)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        // Every corner arc has radius 3.83 and moves exactly 3.83 on each axis, for example from
        // (17.83, 4) to (14, 7.83), so each corner is a quarter circle. Changing a radius without
        // moving its endpoints changes the corner's curvature.
        pathBuilder.moveTo(17.83f, 4.0f)
            .arcTo(3.83f, 3.83f, 0f, false, false, 14.0f, 7.83f)
        IconPathDrawer.drawGlyph135(pathBuilder).horizontalTo(9.83f)
            .arcTo(3.83f, 3.83f, 0f, false, false, 6.0f, 15.83f)
        IconPathDrawer.drawLeftSide(pathBuilder)
            .arcTo(3.83f, 3.83f, 0f, false, false, 9.83f, 44.0f)
        IconPathDrawer.drawLongStroke(pathBuilder)
            .arcTo(3.83f, 3.83f, 0f, false, false, 38.0f, 40.17f)
        IconPathDrawer.drawIconPart60(pathBuilder)
            .arcTo(3.83f, 3.83f, 0f, false, false, 46.0f, 32.0f)
        IconPathDrawer.drawSlantLine(pathBuilder)
            .arcTo(3.83f, 3.83f, 0f, false, false, 42.17f, 4.0f)
        IconPathDrawer.drawLongTick(pathBuilder).close()
        IconPathDrawer.drawWideSlant(pathBuilder)
        IconPathDrawer.drawGlyph18(pathBuilder)
        // close ends the outer contour, and moveTo(10, 40) starts an independent one. The helpers
        // after it therefore draw separate contours, and whether each one fills depends on its
        // direction.
        IconPathDrawer.traceIconPath66(pathBuilder)
            .arcTo(3.83f, 3.83f, 0f, false, false, 34.17f, 12.0f)
            .close()
            .moveTo(10f, 40f)
        IconPathDrawer.drawShape5(pathBuilder)
        IconPathDrawer.drawPeakOutline(pathBuilder)
            .relativeMoveTo(8.95f, -20.47f)
        // The last contour uses mirrored slopes. It runs (-5.04, 3.28) before drawGlyph082 and
        // (5.04, 3.28) after it, giving two edges of equal steepness on either side of a vertical
        // axis before close returns to the start.
        IconPathDrawer.drawWideLoop3(pathBuilder)
            .relativeMoveTo(5.84f, 7.97f)
            .relativeLineTo(-5.04f, 3.28f)
        IconPathDrawer.drawGlyph082(pathBuilder)
            .relativeLineTo(5.04f, 3.28f)
            .close()
        // WINDING fills a point when the contours around it wind to a non-zero total, so an inner
        // contour becomes a hole only if it runs opposite to the contour enclosing it.
        pathBuilder.setFillType(Path.FillType.WINDING)
    }
}
