/*
 * Builds one closed outline at construction and fills it on each draw; each GlyphSegments call
 * continues from the current pen point, so their order matters.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconDiamondTag : PathDrawable() {

    init {
        pathBuilder.relativeMoveTo(20.24f, 24f)
        pathBuilder.relativeLineTo(13.17f, -13.17f)
        GlyphSegments.drawTagEdge(pathBuilder)
        // Absolute points such as this one pin the outline whatever the preceding segment ended
        // on.
        pathBuilder.lineTo(30.6f, 6.6f)
        GlyphSegments.drawUpperSlope(pathBuilder)
        pathBuilder.lineTo(12.82f, 22.94f)
        GlyphSegments.cornerFold(pathBuilder)
        GlyphSegments.drawTagTip(pathBuilder)
        GlyphSegments.drawCurvedTurn(pathBuilder)
        pathBuilder.lineTo(20.24f, 24f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
