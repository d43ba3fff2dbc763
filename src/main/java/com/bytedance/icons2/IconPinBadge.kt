/*
 * Gets its whole shape from GlyphSegments.drawPinOutline and fills it after drawScaled; IconPinTag
 * builds the same path but scales through scaleToBounds.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class IconPinBadge : PathDrawable() {

    init {
        GlyphSegments.drawPinOutline(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
