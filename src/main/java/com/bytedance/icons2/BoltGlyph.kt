/*
 * Builds a single closed zigzag outline once, in the initializer, into the inherited pathBuilder.
 * On each draw, drawScaled runs first and then the path is filled with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BoltGlyph : PathDrawable() {
    init {
        MethodCollector.i(2404)
        pathBuilder.moveTo(31.14f, 35.89f)
        pathBuilder.lineTo(36.73f, 7.3f)
        pathBuilder.relativeCubicTo(0.11f, -0.57f, -0.63f, -0.89f, -0.95f, -0.4f)
        pathBuilder.relativeLineTo(-9.12f, 13.77f)
        pathBuilder.lineTo(19.0f, 11.95f)
        pathBuilder.relativeArcTo(0.79f, 0.79f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.36f, 0.38f)
        pathBuilder.relativeLineTo(-5.6f, 28.59f)
        pathBuilder.relativeCubicTo(-0.1f, 0.57f, 0.64f, 0.89f, 0.96f, 0.4f)
        pathBuilder.relativeLineTo(9.12f, -13.78f)
        pathBuilder.relativeLineTo(7.66f, 8.73f)
        // The contour starts at (31.14, 35.89), and the relative steps before this arc reach
        // (29.78, 36.27). The arc's offset of (1.36, -0.38) lands exactly on the start, so close()
        // below adds no visible edge.
        pathBuilder.relativeArcTo(0.79f, 0.79f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.36f, -0.38f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2404)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2520)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2520)
    }
}
