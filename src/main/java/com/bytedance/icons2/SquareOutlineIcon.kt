/*
 * Fills one path under WINDING: an absolute move to (12, 40), then appendSquareOutline twice
 * around drawWideLine. drawContent draws it after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SquareOutlineIcon : PathDrawable() {
    init {
        pathBuilder.moveTo(12f, 40f)

        IconPathDrawer.appendSquareOutline(pathBuilder)
        IconPathDrawer.drawWideLine(pathBuilder)

        IconPathDrawer.appendSquareOutline(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
