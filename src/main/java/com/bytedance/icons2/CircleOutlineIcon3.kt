/*
 * Fills the path that IconPathDrawer.addCircleShape appends to pathBuilder, with a WINDING fill,
 * and draws it at the 48-unit scale.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CircleOutlineIcon3 : PathDrawable() {
    init {
        IconPathDrawer.addCircleShape(this.pathBuilder)
        pathBuilder.apply {
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
