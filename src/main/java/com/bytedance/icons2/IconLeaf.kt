/*
 * Builds one closed outline at construction and fills it on each draw. Shared GlyphSegments pieces
 * run between absolute anchor points, and drawSmallArcSweep is used twice, so editing it changes
 * two places in this shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconLeaf : PathDrawable() {

    init {
        pathBuilder.relativeMoveTo(24f, 27.76f)
        pathBuilder.relativeLineTo(13.17f, -13.17f)
        GlyphSegments.drawSmallArcSweep(pathBuilder)
        GlyphSegments.drawTiltedBarShort(pathBuilder)
        GlyphSegments.drawCornerArc(pathBuilder)
        pathBuilder.lineTo(25.06f, 35.18f)
        GlyphSegments.drawArcStub2(pathBuilder)
        pathBuilder.lineTo(6.59f, 18.83f)
        GlyphSegments.drawEdgeArc(pathBuilder)
        pathBuilder.lineTo(9.4f, 14.6f)
        GlyphSegments.drawSmallArcSweep(pathBuilder)
        // Repeats the opening move's coordinates so close() meets the start.
        pathBuilder.lineTo(24f, 27.76f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
