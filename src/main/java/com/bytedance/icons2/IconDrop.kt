/*
 * Builds one closed outline from absolute commands, relative commands and shared segments, then
 * fills it after the 48-unit drawScaled call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Single-path vector icon on a 48-unit grid, filled with the inherited paint.
 */
class IconDrop(): PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(14.21f, 4f)
            arcTo(7.2f, 7.2f, 0f, false, false, 7f, 11.18f)
            relativeVerticalTo(26.15f)
            // Rounds the bottom-left corner. The 26.15 drop from y 11.18 leaves the pen at (7,
            // 37.33), and this curve runs from there to (13.7, 44).
            cubicTo(7f, 41.02f, 10f, 44f, 13.7f, 44f)
            IconPathSegments.drawShape404(this)
            relativeCubicTo(1.14f, 0f, 2.06f, -0.92f, 2.06f, -2.05f)
            relativeVerticalTo(-2.07f)
            IconPathSegments.drawBarLength(this)
            // The chord is 5.7 and the diameter 5.72, so with the large-arc flag set the bump is
            // just over a half circle.
            relativeArcTo(2.86f, 2.86f, 0f, true, true, 0f, -5.7f)
            IconPathSegments.drawGlyph41(this)
            verticalTo(6.05f)
            // Rounds the top-right corner, about 2.06 units each way, from (41, 6.05) to (38.94,
            // 4).
            cubicTo(41f, 4.92f, 40.08f, 4f, 38.94f, 4f)
            IconPathSegments.drawRightBar(this)
            close()

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }


}
