/*
 * Draws one path of two contours on a 48-unit grid. init builds it once into the inherited
 * pathBuilder, and drawContent draws it with the inherited paint after calling drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * @viewBox 0 0 48 48
 */
class MoonIcon: PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(20.3f, 6.38f)
            curveToRelative(1.42f, -0.3f, 2.66f, 0.79f, 2.7f, 2.13f)
            arcTo(14.0f, 14.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 39.39f, 21.8f)
            arcTo(2.24f, 2.24f, 0f, isMoreThanHalf = false, isPositiveArc = true, 42.0f, 24.0f)
            // This radius-18 arc ends on the start point (20.3, 6.38), so close() adds no edge.
            arcTo(18.0f, 18.0f, 0f, isMoreThanHalf = true, isPositiveArc = true, 20.3f, 6.38f)
            close()
            // Lands at (19.22, 10.84). The second contour's closing radius-18 arc returns to this
            // same point.
            relativeMoveTo(-1.08f, 4.46f)
            arcToRelative(14.0f, 14.0f, 0f, isMoreThanHalf = true, isPositiveArc = false, 18.64f, 15.14f)
            lineTo(37.0f, 26.0f)
            arcToRelative(18.0f, 18.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -17.78f, -15.16f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
