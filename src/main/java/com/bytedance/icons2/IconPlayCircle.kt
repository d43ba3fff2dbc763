/*
 * Builds one shape at construction from a relative start, shared GlyphSegments pieces and one
 * absolute point, and fills it on each draw; IconSpeakerCircle opens the same way, 9 units further
 * right.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconPlayCircle : PathDrawable() {

    init {
        pathBuilder.relativeMoveTo(7.59f, 22.59f)
        pathBuilder.relativeLineTo(9.29f, -9.3f)
        GlyphSegments.drawGlyphCorner(pathBuilder)
        pathBuilder.lineTo(11.83f, 24f)
        GlyphSegments.drawArrowClose(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
