/*
 * Builds one closed outline at construction and paints it on every drawContent call; each
 * GlyphSegments call continues from where the pen was left, so their order fixes the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconChatBubble : PathDrawable() {

    init {
        pathBuilder.moveTo(7.27f, 24f)
        pathBuilder.lineTo(21.3f, 9.98f)
        GlyphSegments.drawBubbleEdge(pathBuilder)
        GlyphSegments.drawDiagonalDash(pathBuilder)
        GlyphSegments.drawHalfArc(pathBuilder)
        pathBuilder.lineTo(2.89f, 23.3f)
        GlyphSegments.drawSmallDrop(pathBuilder)
        GlyphSegments.drawBubbleTail(pathBuilder)
        GlyphSegments.drawBubbleReturn(pathBuilder)
        // Ends on the opening moveTo point, so close() has no gap left to bridge.
        pathBuilder.lineTo(7.27f, 24f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        scaleToBounds(canvas, 24f, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
