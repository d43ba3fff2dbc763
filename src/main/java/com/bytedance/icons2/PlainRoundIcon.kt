/*
 * Fills one path with the inherited paint after drawScaled. The path is made only of ten
 * IconPathDrawer calls appended in order, so reordering or removing any call changes the outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class PlainRoundIcon : PathDrawable() {
    init {
        pathBuilder.apply {
            IconPathDrawer.drawWideCap(this)
            IconPathDrawer.drawGlyph523(this)
            IconPathDrawer.drawLineLong15(this)
            IconPathDrawer.drawSegment38(this)
            IconPathDrawer.drawIconPath505(this)
            IconPathDrawer.drawCrossStroke(this)
            IconPathDrawer.drawRowTwentySix(this)
            IconPathDrawer.drawIconPart71(this)
            IconPathDrawer.drawPath71(this)
            IconPathDrawer.drawGlyph783(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
    }
}
