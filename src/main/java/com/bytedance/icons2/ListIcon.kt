/*
 * Draws one rounded square on a 48-unit grid. init fills the inherited pathBuilder once, and
 * drawContent calls drawScaled with 48 before drawing it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * @viewBox 0 0 48 48
 */
class ListIcon: PathDrawable() {

    init {
        pathBuilder.apply {
            // Radius-2 corners join edges at x 24 and 44 and at y 21 and 41, giving a 20-by-20
            // square. close() runs the last 15 units from (26, 21) back to (41, 21).
            moveTo(41.0f, 21.0f)
            horizontalLineToRelative(1.0f)
            arcToRelative(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.0f, 2.0f)
            lineTo(44.0f, 39.0f)
            arcToRelative(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.0f, 2.0f)
            horizontalTo(26.0f)
            arcToRelative(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.0f, -2.0f)
            lineTo(24.0f, 23.0f)
            arcToRelative(2.0f, 2.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.0f, -2.0f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
