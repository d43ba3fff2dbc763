/*
 * Builds one even-odd outline and draws it with the inherited paint in a 48-unit square. It starts
 * from drawIconPart79, then adds literal lines and curves.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class SinglePathIconD : PathDrawable() {

    init {
        IconPathParts.drawIconPart79(pathBuilder)
        // Relative to the point drawIconPart79 ends on, so that helper also decides where this
        // contour begins.
        pathBuilder.relativeMoveTo(-6.23f, 19.03f)
        pathBuilder.relativeLineTo(8.21f, -8.67f)
        pathBuilder.relativeArcTo(0.8f, 0.8f, 0f, false, true, 1.4f, 0.56f)
        IconPathParts.drawIconPath594(pathBuilder)
        pathBuilder.relativeCubicTo(5.46f, -0.12f, 10.44f, 4.8f, 10.44f, 10.22f)
        pathBuilder.relativeCubicTo(0f, 1.61f, -1.0f, 1.6f, -1.33f, 1.28f)
        pathBuilder.relativeCubicTo(-3.1f, -3.11f, -9.11f, -2.3f, -9.11f, -2.3f)
        IconPathParts.drawPart43(pathBuilder)
        pathBuilder.relativeArcTo(0.8f, 0.8f, 0f, false, true, -1.38f, 0.58f)
        pathBuilder.relativeLineTo(-8.2f, -8.13f)
        // The 1.63-radius arc rounds the corner between the -8.2 / -8.13 edge and the opening 8.21
        // / -8.67 edge, before close joins them.
        pathBuilder.relativeArcTo(1.63f, 1.63f, 0f, false, true, -0.03f, -2.27f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
