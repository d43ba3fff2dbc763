/*
 * Builds a rounded frame with a pointed tab on one edge, plus a separate inner contour, once at
 * construction. It draws the result with the inherited paint after drawScaled(48). Inline commands
 * and IconPathDrawer helpers share the same pathBuilder, so statement order is trace order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class OutlineIconOne : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        val s = 48f
        canvas.drawScaled(s)
        canvas.drawPath(pathBuilder.path, paint)
    }

    init {
        pathBuilder.moveTo(11.5f, 9f)
            .arcTo(2.5f, 2.5f, 0f, false, false, 9f, 11.5f)
            .relativeLineTo(-0.06f, 21f)
        IconPathDrawer.drawSquareCorner(pathBuilder)
        // The offsets (3.28, 4), then a 2.5-radius arc across 3.87, then (3.27, -4) form a tab
        // with a rounded tip. The tab sticks out 4 units and returns to the same height, and it
        // sits between the two drawArcSevenFive calls.
        IconPathDrawer.drawArcSevenFive(pathBuilder)
            .relativeLineTo(3.28f, 4f)
            .relativeArcTo(2.5f, 2.5f, 0f, isMoreThan180 = false, isPositiveArc = false, 3.87f, 0f)
            .relativeLineTo(3.27f, -4f)
        IconPathDrawer.drawArcSevenFive(pathBuilder)
        // The run (-0.06, -21) mirrors the earlier run (-0.06, 21). The arc to (36.5, 9) matches
        // the 2.5-radius corner from (11.5, 9) to (9, 11.5).
        IconPathDrawer.drawGlyph387(pathBuilder)
            .relativeLineTo(-0.06f, -21f)
            .arcTo(2.5f, 2.5f, 0f, false, false, 36.5f, 9f)
        IconPathDrawer.downStep(pathBuilder)
            .moveTo(29f, 21f)
        IconPathDrawer.drawIconPath042(pathBuilder)
        IconPathDrawer.drawInnerCutout(pathBuilder)
        IconPathDrawer.drawIconPath127(pathBuilder)
        IconPathDrawer.drawShape044(pathBuilder)
        // EVEN_ODD leaves the contour begun at (29, 21) unfilled wherever it lies inside the
        // frame, whatever its direction.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }
}
