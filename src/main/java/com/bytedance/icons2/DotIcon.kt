/*
 * Fills the helper-built drawIconShape102 path with even-odd filling, so any contour nested inside
 * another is left as a hole. UserIcon5 starts from the same helper.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class DotIcon : PathDrawable() {

    init {
        IconPathParts.drawIconShape102(pathBuilder)
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
