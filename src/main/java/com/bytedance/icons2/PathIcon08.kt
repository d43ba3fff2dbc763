/*
 * Builds one filled outline in three parts: a rounded outer frame, a rounded triangle inside it,
 * and a further section ending in drawBaseBar5. The frame's sides sit at x 2 and x 46, symmetric
 * about x 24. The whole outline is filled with the inherited paint at scale 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIcon08 : PathDrawable() {
    init {
        MethodCollector.i(1561)
        pathBuilder.moveTo(27f, 43f)
        drawShape722(pathBuilder)
        drawLowerArc3(pathBuilder)
        // Reaches the left side at (2, 19.2).
        pathBuilder.cubicTo(2f, 13.32f, 2f, 15.28f, 2f, 19.2f)
        drawFrameEdge(pathBuilder)
        drawTriFold(pathBuilder)
        drawPath70(pathBuilder)
        drawLineShortClose(pathBuilder)
        // Traced by hand, the triangle's tip sits near x 23.05, between y 23.65 and 24.35, so it
        // is centred on y 24.
        pathBuilder.moveTo(12f, 19.5f)
        pathBuilder.relativeCubicTo(0f, -0.77f, 0f, -1.16f, 0.16f, -1.38f)
        pathBuilder.relativeCubicTo(0.15f, -0.2f, 0.36f, -0.33f, 0.6f, -0.35f)
        pathBuilder.relativeCubicTo(0.28f, -0.03f, 0.62f, 0.16f, 1.3f, 0.55f)
        pathBuilder.relativeLineTo(7.86f, 4.49f)
        pathBuilder.relativeCubicTo(0.68f, 0.39f, 1.02f, 0.58f, 1.13f, 0.84f)
        pathBuilder.relativeCubicTo(0.1f, 0.22f, 0.1f, 0.48f, 0f, 0.7f)
        pathBuilder.relativeCubicTo(-0.11f, 0.26f, -0.45f, 0.45f, -1.13f, 0.84f)
        pathBuilder.relativeLineTo(-7.87f, 4.5f)
        pathBuilder.relativeCubicTo(-0.67f, 0.38f, -1f, 0.57f, -1.29f, 0.54f)
        pathBuilder.relativeArcTo(0.86f, 0.86f, 0f, false, true, -0.6f, -0.35f)
        pathBuilder.relativeCubicTo(-0.16f, -0.22f, -0.16f, -0.61f, -0.16f, -1.39f)
        // Ends at (12, 19.51), within 0.01 of the start at (12, 19.5), so close() adds almost
        // nothing.
        pathBuilder.relativeVerticalTo(-8.98f)
        pathBuilder.close()
        drawIconPath14(pathBuilder)
        // Each corner is a cubic followed by a radius-7 arc rather than a single arc. This
        // top-right corner ends on the right side at x 46.
        pathBuilder.relativeCubicTo(3.73f, 0f, 5.6f, 0f, 7.04f, 0.7f)
        pathBuilder.relativeArcTo(7f, 7f, 0f, false, true, 3.27f, 3.26f)
        pathBuilder.cubicTo(46f, 13.4f, 46f, 15.26f, 46f, 19f)
        drawIconPath407(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 3.73f, 0f, 5.6f, -0.7f, 7.04f)
        pathBuilder.relativeArcTo(7f, 7f, 0f, false, true, -3.26f, 3.27f)
        // Ends on the bottom edge at (35, 40).
        pathBuilder.cubicTo(40.6f, 40f, 38.74f, 40f, 35f, 40f)
        drawBaseBar5(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1561)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1562)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1562)
    }
}
