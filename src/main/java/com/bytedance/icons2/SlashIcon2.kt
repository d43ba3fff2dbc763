/*
 * Fills only the shared PathSegments.drawOutlineShape outline with EVEN_ODD, so nested overlaps
 * alternate between filled and empty. drawContent calls drawScaled with 48 first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SlashIcon2 : PathDrawable() {
    init {
        pathBuilder.apply {
            PathSegments.drawOutlineShape(this)
            fillType = Path.FillType.EVEN_ODD
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
