/*
 * Fills one path: a helper-drawn part starting at (40, 9.5) and a rounded, tapered body.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SpeechBubbleIcon: PathDrawable() {
    init {
        pathBuilder.moveTo(40f, 9.5f)
        IconPathDrawer.notchDown(pathBuilder)
        IconPathDrawer.appendHandleArc(pathBuilder)
        IconPathDrawer.drawPauseIcon(pathBuilder)
        IconPathDrawer.drawLineShortClose(pathBuilder)
        // Body: the top edge runs from x 7.85 to 40.15 at y 14, and the sides slant inward to a
        // bottom edge from 12.13 to 35.86 at y 44. Radius-6 arcs round the top corners and
        // radius-7 arcs round the bottom ones.
        pathBuilder.moveTo(1.95f, 21.13f)
        pathBuilder.arcTo(6f, 6f, 0f, false, true, 7.85f, 14f)
        pathBuilder.relativeHorizontalTo(32.3f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, true, 5.9f, 7.13f)
        pathBuilder.relativeLineTo(-3.3f, 17.2f)
        pathBuilder.arcTo(7f, 7f, 0f, false, true, 35.86f, 44f)
        pathBuilder.horizontalTo(12.13f)
        pathBuilder.relativeArcTo(7f, 7f, 0f, false, true, -6.87f, -5.68f)
        pathBuilder.lineTo(1.95f, 21.13f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
