/*
 * Builds one closed outline at construction, starting from an absolute point and alternating
 * shared GlyphSegments pieces with direct steps, and fills it on each draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconHomeRoof : PathDrawable() {

    init {
        pathBuilder.moveTo(34.7f, 20.7f)
        GlyphSegments.drawCornerArc(pathBuilder)
        // Offset from wherever drawCornerArc stops.
        pathBuilder.relativeLineTo(-9.29f, 9.3f)
        GlyphSegments.drawRowThirteen(pathBuilder)
        pathBuilder.lineTo(24f, 27.17f)
        GlyphSegments.drawArrowReturn(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
