/*
 * Fills one outline drawn wholly by drawIconPath493, with winding fill; drawContent scales by 48
 * and paints it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class PlayIcon3 : PathDrawable() {
    init {
        IconPathDrawer.drawIconPath493(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)
    }
}
