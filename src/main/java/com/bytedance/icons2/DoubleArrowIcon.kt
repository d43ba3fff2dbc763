/*
 * Fills one path with the inherited paint. It appends the drawPart47 sequence twice and then
 * drawLoopCap, putting an absolute move before each later piece.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class DoubleArrowIcon: PathDrawable() {
    init {
        pathBuilder.apply {
            IconPathDrawer.drawPostUpper(this)
            IconPathDrawer.drawPart47(this)

            // This absolute move starts the second copy at (19, 24), wherever the first one ended.
            moveTo(19f, 24f)
            IconPathDrawer.drawPart47(this)

            moveTo(39f, 19f)
            IconPathDrawer.drawLoopCap(this)

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
