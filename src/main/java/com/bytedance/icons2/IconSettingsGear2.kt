/*
 * Builds two outlines at construction and fills them together. Each mixes shared GlyphSegments
 * pieces with absolute and relative horizontal, vertical and arc steps, so segment calls and
 * explicit steps must stay in this order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconSettingsGear2 : PathDrawable() {

    init {
        GlyphSegments.drawLongBar3(pathBuilder)
        pathBuilder.horizontalTo(24.99f)
        GlyphSegments.drawFrameEdge(pathBuilder)
        pathBuilder.relativeVerticalTo(13.99f)
        GlyphSegments.drawFrameSide(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 1.01f, -1f)
        GlyphSegments.drawFrameLine(pathBuilder)
        pathBuilder.arcTo(2f, 2f, 0f, false, false, 41f, 5f)
        pathBuilder.close()
        pathBuilder.moveTo(8f, 24.01f)
        GlyphSegments.drawTopNotch2(pathBuilder)
        pathBuilder.relativeHorizontalTo(14.01f)
        GlyphSegments.drawInnerCorner(pathBuilder)
        GlyphSegments.drawHookSegment(pathBuilder)
        GlyphSegments.drawRiseSixteen(pathBuilder)
        // Ends at (5, 41), the first outline's arc end (41, 5) with x and y swapped, and uses the
        // opposite sweep flag.
        pathBuilder.arcTo(2f, 2f, 0f, false, true, 5f, 41f)
        pathBuilder.verticalTo(25.01f)
        GlyphSegments.drawCheckmarkSmall(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
