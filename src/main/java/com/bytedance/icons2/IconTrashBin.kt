/*
 * Builds its path entirely from six shared GlyphSegments pieces appended in order, and fills it
 * after drawScaled; drawBanner, drawMiddleBand and drawCheckTail are also used by IconFlowerBloom,
 * so edits there change both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconTrashBin : PathDrawable() {

    init {
        GlyphSegments.drawBanner(pathBuilder)
        GlyphSegments.drawOpenCurve(pathBuilder)
        GlyphSegments.drawMiddleBand(pathBuilder)
        GlyphSegments.drawBodyOutline(pathBuilder)
        GlyphSegments.drawBaseCurve(pathBuilder)
        GlyphSegments.drawCheckTail(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
