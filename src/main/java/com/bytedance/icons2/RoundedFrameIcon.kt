/*
 * Fills the frame outline that IconPathDrawer.addFrameShape appends to pathBuilder, with a WINDING
 * fill, and draws it at the 48-unit scale.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class RoundedFrameIcon : PathDrawable() {
    init {
        IconPathDrawer.addFrameShape(this.pathBuilder)
        pathBuilder.apply {
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
