/*
 * Builds two stacked copies of one shape at construction and fills them together; the second
 * copy's points sit 16 units lower (17.26 to 33.26, 12.4 to 28.4, 23.12 to 39.12).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconUsersGroup : PathDrawable() {

    init {
        pathBuilder.relativeMoveTo(26.13f, 23.12f)
        pathBuilder.relativeLineTo(9.3f, -9.3f)
        GlyphSegments.drawLeftNotch(pathBuilder)
        pathBuilder.lineTo(24f, 17.26f)
        GlyphSegments.drawApexReturn(pathBuilder)
        pathBuilder.lineTo(12.6f, 12.4f)
        GlyphSegments.drawDualArcClose(pathBuilder)
        pathBuilder.moveTo(26.13f, 39.12f)
        // The second copy replaces the first copy's explicit relativeLineTo(9.3, -9.3) with
        // drawLowerChevronJoin.
        GlyphSegments.drawLowerChevronJoin(pathBuilder)
        GlyphSegments.drawLeftNotch(pathBuilder)
        pathBuilder.lineTo(24f, 33.26f)
        GlyphSegments.drawApexReturn(pathBuilder)
        pathBuilder.lineTo(12.6f, 28.4f)
        GlyphSegments.drawDualArcClose(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
