/*
 * Builds a single filled outline in init and draws it with paint in drawContent after
 * drawScaled(canvas, 48). The contour mixes straight relative segments with two segments from
 * CommonPaths.shared, so its full shape depends on those helpers.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class EmailIcon : PathDrawable() {
    init {
        pathBuilder.moveTo(20.36f, 5.34f)
        // From here the pen zigzags (20, 13) → (23.5, 15.5) → (22, 20.5) → (24.5, 26), and then
        // tipEdge takes over.
        pathBuilder.lineTo(20.0f, 13.0f)
        pathBuilder.relativeLineTo(3.5f, 2.5f)
        pathBuilder.relativeLineTo(-1.5f, 5.0f)
        pathBuilder.relativeLineTo(2.5f, 5.5f)
        CommonPaths.shared.tipEdge(pathBuilder)
        pathBuilder.relativeLineTo(2.5f, -5.0f)
        pathBuilder.relativeLineTo(-2.5f, -4.5f)
        pathBuilder.relativeLineTo(2.95f, -5.56f)
        pathBuilder.relativeCubicTo(1.5f, -0.79f, 3.5f, -1.44f, 5.98f, -1.44f)
        CommonPaths.shared.bubbleOutline(pathBuilder)
        pathBuilder.relativeCubicTo(2.38f, 0.0f, 4.32f, 0.6f, 5.8f, 1.34f)
        // close() draws a straight edge back to (20.36, 5.34) from wherever the last curve left
        // the pen.
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
            drawScaled(canvas, 48.0f)
            canvas.drawPath(pathBuilder.path, paint)
        }
}
