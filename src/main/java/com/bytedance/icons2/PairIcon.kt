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
class PairIcon: PathDrawable() {

    init {
        pathBuilder.apply {
            // The two outer curves reach x 35.14 between y 35.38 and 26.99. The return curves
            // reach only x 34.15 before the contour drops back to 35.38.
            moveTo(32.97f, 35.38f)
            curveTo(34.28f, 34.44f, 35.14f, 32.91f, 35.14f, 31.18f)
            curveTo(35.14f, 29.46f, 34.28f, 27.93f, 32.96f, 26.99f)
            lineTo(32.96f, 28.71f)
            curveTo(33.69f, 29.26f, 34.15f, 30.04f, 34.15f, 30.91f)
            curveTo(34.15f, 31.8f, 33.67f, 32.59f, 32.94f, 33.14f)
            curveTo(32.95f, 33.18f, 32.95f, 33.2f, 32.96f, 33.24f)
            lineTo(32.96f, 35.38f)
            close()
            moveTo(13.13f, 4f)
            horizontalLineToRelative(1.39f)
            curveToRelative(0.36f, 0f, 0.71f, 0.13f, 0.98f, 0.37f)
            lineToRelative(7.0f, 6.32f)
            lineTo(22.5f, 7.22f)
            // This curve ends at (19.52, 4), so close() runs along y = 4 back to (13.13, 4).
            curveTo(22.5f, 5.96f, 21.41f, 4f, 19.52f, 4f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
