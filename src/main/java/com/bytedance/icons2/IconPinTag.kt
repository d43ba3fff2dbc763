/*
 * Shares drawPinOutline with IconPinBadge; only the scaling step differs, passing 24 and 48 to
 * scaleToBounds instead of 48 to drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconPinTag : PathDrawable() {

    init {
        GlyphSegments.drawPinOutline(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        scaleToBounds(canvas, 24f, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
