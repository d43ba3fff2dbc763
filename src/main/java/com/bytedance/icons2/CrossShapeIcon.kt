/*
 * Fills a single path with the inherited paint. The path is built once from two shared helpers,
 * and the second appends to what the first built.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CrossShapeIcon: PathDrawable() {

    init {
        IconPathDrawer.drawIcon32(pathBuilder)
        IconPathDrawer.drawTripleBars(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
