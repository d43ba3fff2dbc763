/*
 * Builds one closed outline at construction from relative steps, absolute points and shared
 * GlyphSegments pieces, and fills it with the inherited paint on each draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconDiamondSquare : PathDrawable() {

    init {
        pathBuilder.relativeMoveTo(19.26f, 24f)
        pathBuilder.relativeLineTo(13.66f, -13.67f)
        GlyphSegments.drawDiamondEdge(pathBuilder)
        pathBuilder.lineTo(13.46f, 23.3f)
        GlyphSegments.drawMinorDrop(pathBuilder)
        // Measured from wherever drawMinorDrop leaves the pen, so changing that segment shifts
        // this step.
        pathBuilder.relativeLineTo(16.2f, 16.21f)
        GlyphSegments.traceDial(pathBuilder)
        GlyphSegments.drawDiamondReturn(pathBuilder)
        pathBuilder.lineTo(19.26f, 24f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
