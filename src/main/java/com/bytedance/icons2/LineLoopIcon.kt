/*
 * Fills one path with the inherited paint. The pen is placed at (5, 24) before two shared helpers
 * append to it, so any relative steps they take start there.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LineLoopIcon: PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(5f, 24f)
        }
        IconPathDrawer.drawDoubleLoop3(pathBuilder)
        IconPathDrawer.drawIconPartEnd(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
