/*
 * Fills one path under WINDING, built from two groups of IconPathDrawer calls, and draws it after
 * drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class StackIcon : PathDrawable() {
    init {
        IconPathDrawer.drawIconShape20(pathBuilder)
        IconPathDrawer.drawBowTie(pathBuilder)
        IconPathDrawer.drawIcon482(pathBuilder)
        IconPathDrawer.drawBottomBar2(pathBuilder)

        // The absolute move starts the second group at (30, 6), whatever point the first group
        // ended on. That group reuses drawBowTie and drawBottomBar2 but puts drawShape296 between
        // them.
        pathBuilder.moveTo(
            30f, 6f
        )

        IconPathDrawer.drawBowTie(pathBuilder)
        IconPathDrawer.drawShape296(pathBuilder)
        IconPathDrawer.drawBottomBar2(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
