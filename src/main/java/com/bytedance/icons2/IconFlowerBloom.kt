/*
 * Builds its whole path from seven shared GlyphSegments pieces called in sequence on one builder,
 * then draws it after scaleToBounds with 24 and 48; no move or close is issued here, so any
 * subpath breaks come from the segments.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconFlowerBloom : PathDrawable() {

    init {
        GlyphSegments.drawBanner(pathBuilder)
        GlyphSegments.drawDiagonalDashAlt(pathBuilder)
        GlyphSegments.drawUpperSlope(pathBuilder)
        GlyphSegments.drawMiddleBand(pathBuilder)
        GlyphSegments.traceDial(pathBuilder)
        GlyphSegments.drawGlyphDiagLineAlt(pathBuilder)
        GlyphSegments.drawCheckTail(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        scaleToBounds(canvas, 24f, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
