/*
 * Fills a single path built entirely by one shared helper, using WINDING fill and the inherited
 * paint, after calling drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class Home : PathDrawable() {
    init {
        IconPathDrawer.drawIconShape282(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
