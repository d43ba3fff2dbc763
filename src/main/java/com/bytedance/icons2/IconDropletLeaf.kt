/*
 * Builds one closed outline at construction from absolute points and seven shared GlyphSegments
 * pieces, then fills it on each draw after scaling the canvas through drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconDropletLeaf : PathDrawable() {

    init {
        pathBuilder.relativeMoveTo(24f, 29.45f)
        pathBuilder.relativeLineTo(14.02f, -14.02f)
        GlyphSegments.drawTurnArc(pathBuilder)
        GlyphSegments.drawTipCurve(pathBuilder)
        GlyphSegments.drawCornerArc(pathBuilder)
        pathBuilder.lineTo(24.71f, 33.83f)
        GlyphSegments.drawSlantSegment(pathBuilder)
        pathBuilder.lineTo(7.43f, 17.98f)
        GlyphSegments.drawEdgeArc(pathBuilder)
        GlyphSegments.drawFineDiagonal(pathBuilder)
        GlyphSegments.drawSmallArcSweep(pathBuilder)
        // Repeats the coordinates given to the opening relativeMoveTo, keeping the loop shut where
        // it started.
        pathBuilder.lineTo(24f, 29.45f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
