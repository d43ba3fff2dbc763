/*
 * Fills the shape that IconPathDrawer.drawBaseShape appends, using WINDING, and draws it with the
 * inherited paint after drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SimpleFillIcon3 : PathDrawable() {

    init {
        IconPathDrawer.drawBaseShape(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
