/*
 * Fills one path with the inherited paint after drawScaled. Seven helper calls lay down the first
 * contours, then one more contour is traced by hand with relative moves and closed.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class PlainArcIcon : PathDrawable() {
    init {
        pathBuilder.apply {
            IconPathDrawer.drawFolderIcon(this)
            IconPathDrawer.drawGlyph013(this)
            IconPathDrawer.appendVerticalThirteen(this)
            IconPathDrawer.drawGlyph116(this)
            IconPathDrawer.drawSquareFrame5(this)
            IconPathDrawer.traceIconPath68(this)
            IconPathDrawer.drawGlyph9Close(this)

            // These offsets are relative to where drawGlyph9Close left the pen. The two long lines
            // go 10 right, then 10 left, each 6.5 down, with 1.75-radius turns between them.
            relativeMoveTo(7.95f, 8.03f)
            relativeLineTo(10.0f, 6.5f)
            relativeArcTo(1.75f, 1.75f, 0.0f, false, true, 0.0f, 2.94f)
            relativeLineTo(-10.0f, 6.5f)
            relativeArcTo(1.75f, 1.75f, 0.0f, false, true, -2.7f, -1.47f)
            IconPathDrawer.drawReturnStroke(this)
            relativeArcTo(1.75f, 1.75f, 0.0f, false, true, 2.7f, -1.47f)
            // close() joins back to the point set by relativeMoveTo.
            close()

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
    }
}
