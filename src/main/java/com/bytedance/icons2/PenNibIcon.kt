/*
 * Builds a single contour in the constructor, ends it with IconPathDrawer.appendClasp, and fills
 * it with WINDING after drawScaled with 48 in drawContent.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PenNibIcon : PathDrawable() {
    init {
        MethodCollector.i(3012)
        pathBuilder.moveTo(10.67f, 26.15f)
        pathBuilder.lineTo(28.07f, 3.3f)
        pathBuilder.relativeCubicTo(0.44f, -0.6f, 1.39f, -0.23f, 1.29f, 0.5f)
        pathBuilder.relativeLineTo(-2.04f, 15.02f)
        pathBuilder.relativeLineTo(9.29f, 1.63f)
        pathBuilder.relativeArcTo(0.89f, 0.89f, 0f, false, true, 0.63f, 1.4f)
        pathBuilder.lineTo(19.84f, 44.7f)
        pathBuilder.relativeCubicTo(-0.44f, 0.6f, -1.39f, 0.22f, -1.29f, -0.51f)
        pathBuilder.relativeLineTo(2.04f, -15.02f)
        pathBuilder.relativeLineTo(-9.29f, -1.62f)
        // Reached at (20.59-9.29, 29.17-1.62) = (11.30, 27.55), which is 0.63 right of and 1.4
        // below the start at (10.67, 26.15). No close() follows here, and Android fills an open
        // contour as though it were closed.
        IconPathDrawer.appendClasp(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3012)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3117)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3117)
    }
}
