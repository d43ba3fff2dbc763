/*
 * Draws one closed outline on a 48-unit grid. init builds it once into the inherited pathBuilder,
 * and drawContent draws it with the inherited paint after calling drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * @viewBox 0 0 48 48
 */
class LocationIcon6: PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(19.69f, 3.07f)
            curveToRelative(1.16f, -0.24f, 3.15f, 0f, 3.15f, 2.5f)
            arcToRelative(16.4f, 16.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, 19.1f, 15.65f)
            curveToRelative(2.01f, -0.34f, 3.06f, 0.69f, 3.06f, 2.6f)
            arcTo(21.1f, 21.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 24.0f, 45.0f)
            curveTo(12.4f, 45.0f, 3.0f, 35.51f, 3.0f, 23.81f)
            // This arc ends exactly on the moveTo point (19.69, 3.07), so close() adds no visible
            // edge.
            arcTo(21.15f, 21.15f, 0f, isMoreThanHalf = false, isPositiveArc = true, 19.69f, 3.07f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
