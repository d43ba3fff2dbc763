/*
 * Builds a single closed outline once, in the constructor, and fills it with the inherited paint
 * each time drawContent runs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BookmarkIcon9 : PathDrawable() {

    init {
        pathBuilder.moveTo(22.19f, 4.92f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, false, true, 3.63f, 0.0f)
        pathBuilder.relativeLineTo(14.95f, 32.26f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, false, true, -2.63f, 2.67f)
        // The two lines meet at 24,33.59, and their far ends 38.14,39.85 and 9.86,39.85 lie 14.14
        // either side of x=24, so the outline is mirror-symmetric.
        pathBuilder.lineTo(24.0f, 33.59f)
        pathBuilder.lineTo(9.86f, 39.85f)
        pathBuilder.relativeArcTo(2.0f, 2.0f, 0.0f, false, true, -2.63f, -2.67f)
        pathBuilder.lineTo(22.2f, 4.92f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
