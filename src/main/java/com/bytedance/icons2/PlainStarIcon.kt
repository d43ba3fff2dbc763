/*
 * Fills one path with the inherited paint after drawScaled. After an absolute start at (22, 4),
 * the whole outline comes from helper calls. One of them, traceLobe, is also used by
 * PlainShapeIcon.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class PlainStarIcon : PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(22.0f, 4.0f)
            IconPathDrawer.drawStepLeftMid(this)
            IconPathDrawer.drawTwinTick(this)
            IconPathDrawer.traceLobe(this)
            IconPathDrawer.drawGlyph16Arc(this)
            IconPathDrawer.drawIconPath335(this)
            IconPathDrawer.drawRowTwentySeven(this)
            IconPathDrawer.drawSpikeTop(this)
            IconPathDrawer.drawSideTick(this)
            IconPathDrawer.drawPath70(this)
            IconPathDrawer.drawCupShape(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
    }
}
