/*
 * Builds one path of several contours in the inherited pathBuilder at construction and paints it
 * with the inherited paint after drawScaled(canvas, 48f). Most of the path comes from
 * IconPathDrawer calls that take the same builder.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SettingsIcon15 : PathDrawable() {

    init {
        pathBuilder.moveTo(11f, 4f)
        IconPathDrawer.drawZigZagCorners(pathBuilder)
        IconPathDrawer.drawTinyBox(pathBuilder)
        IconPathDrawer.closeSegment(pathBuilder)
        pathBuilder.moveTo(14f, 28f)
        IconPathDrawer.drawLineLong16(pathBuilder)
        IconPathDrawer.drawSidePart(pathBuilder)
        IconPathDrawer.traceLobe(pathBuilder)
        IconPathDrawer.drawShape595(pathBuilder)
        IconPathDrawer.drawGlyph425(pathBuilder)
        pathBuilder.relativeLineTo(4.99f, -13.3f)
        pathBuilder.arcTo(2f, 2f, 0f, false, false, 37.1f, 12f)
        IconPathDrawer.drawIcon24(pathBuilder)
        pathBuilder.arcTo(2f, 2f, 0f, false, false, 9f, 14.7f)
        // lineTo(14, 28) returns to the contour's start. The relativeMoveTo below therefore
        // measures from (14, 28) and lands at (13.77, 16).
        pathBuilder.lineTo(14f, 28f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-0.23f, -12f)
        // Moving 20.46 across reaches (34.23, 16), which is as far right of x = 24 as 13.77 is
        // left.
        pathBuilder.relativeHorizontalTo(20.46f)
        pathBuilder.relativeLineTo(-3f, 8f)
        IconPathDrawer.drawShape592(pathBuilder)
        pathBuilder.relativeLineTo(-3f, -8f)
        pathBuilder.close()
        pathBuilder.moveTo(18f, 28f)
        IconPathDrawer.traceBolt(pathBuilder)
        IconPathDrawer.drawLineLong14(pathBuilder)
        IconPathDrawer.drawGlyph18(pathBuilder)
        IconPathDrawer.drawBarCapped(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
