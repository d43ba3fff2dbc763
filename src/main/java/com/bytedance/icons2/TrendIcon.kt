/*
 * Draws one closed shape on a 48-unit grid. init builds it once into the inherited pathBuilder,
 * and drawContent draws it with the inherited paint after calling drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * @viewBox 0 0 48 48
 */
class TrendIcon: PathDrawable() {

    init {
        pathBuilder.apply {
            // Outlines a shape from x 36 to 49 and y 25.75 to 34, 13 units wide, with radius-5
            // lower corners.
            moveTo(36.0f, 25.75f)
            lineTo(36.0f, 29.0f)
            arcToRelative(5.0f, 5.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 5.0f, 5.0f)
            horizontalLineToRelative(3.0f)
            arcToRelative(5.0f, 5.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 5.0f, -5.0f)
            lineTo(49.0f, 25.75f)
            horizontalTo(36.0f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
