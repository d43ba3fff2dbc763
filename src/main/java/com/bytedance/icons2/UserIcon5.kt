/*
 * Even-odd fill of the shared drawIconShape102 contour plus a second contour built after it, so
 * the second contour leaves a hole wherever it lies inside the first. DotIcon fills the helper
 * contour alone.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class UserIcon5 : PathDrawable() {

    init {
        IconPathParts.drawIconShape102(pathBuilder)

        // This offset is relative to where drawIconShape102 stops.
        pathBuilder.relativeMoveTo(9.0f, 11.0f)
        pathBuilder.relativeArcTo(4.0f, 4.0f, 0.0f, false, true, -2.0f, 3.46f)
        IconPathParts.drawSegment71(pathBuilder)
        IconPathParts.drawArcDiagonal(pathBuilder)
        IconPathParts.drawDropShort(pathBuilder)
        pathBuilder.arcTo(4.0f, 4.0f, 0.0f, true, true, 28.0f, 30.0f)

        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
