/*
 * Traces one closed outline at construction, mostly with explicit relative lines and radius-2
 * arcs, and fills it on each draw; only one shared GlyphSegments piece is used.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconLinkChain : PathDrawable() {

    init {
        pathBuilder.moveTo(22.7f, 4.85f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 2.59f, -1.11f)
        pathBuilder.relativeLineTo(1.85f, 0.73f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 1.11f, 2.6f)
        pathBuilder.relativeLineTo(-6.5f, 16.18f)
        // Tracing from (22.7, 4.85), this arc spans y 23.25 to 24.75, centred on 24, and its false
        // sweep flag bends it opposite to the corner arcs.
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 0f, 1.5f)
        pathBuilder.relativeLineTo(6.5f, 16.17f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -1.11f, 2.6f)
        pathBuilder.relativeLineTo(-1.85f, 0.74f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -2.6f, -1.11f)
        GlyphSegments.drawChainReturn(pathBuilder)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, 0f, -1.5f)
        pathBuilder.relativeLineTo(7.4f, -18.4f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
