/*
 * Builds one winding-filled path at construction: an IconPathDrawer semicircle piece followed by
 * an inline rounded triangle pointing in +x; drawContent calls drawScaled and draws the path with
 * the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

class LoopPathIcon : PathDrawable() {
    init {
        MethodCollector.i(2239)

        IconPathDrawer.drawSemicircleHalf(pathBuilder)
        // The triangle's last cubic ends at 15.12 - 1.5 = 13.62; if this move lands at y = 13.62,
        // close() adds no edge, the sides descend 8.88 + 3 + 8.88 to y = 34.38, and the tip is
        // centred on y = 24.
        pathBuilder.relativeMoveTo(-4.34f, -32.38f)
        pathBuilder.relativeLineTo(14.62f, 8.88f)
        pathBuilder.relativeArcTo(1.75f, 1.75f, 0.0f, false, true, 0.0f, 3.0f)
        pathBuilder.relativeLineTo(-14.62f, 8.88f)
        pathBuilder.relativeArcTo(1.75f, 1.75f, 0.0f, false, true, -2.66f, -1.5f)
        pathBuilder.verticalTo(15.12f)
        pathBuilder.relativeCubicTo(0.0f, -1.36f, 1.5f, -2.2f, 2.66f, -1.5f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2239)

    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2328)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2328)

    }
}
