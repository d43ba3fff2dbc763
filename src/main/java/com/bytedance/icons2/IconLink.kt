/*
 * Builds one heart-shaped closed contour in init and fills it in drawContent with the inherited
 * paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconLink : PathDrawable() {
    init {
        MethodCollector.i(2894)
        // The two top cubics each move 14.97 right along y 11.84, from 9.03 to 24 to 38.97. The
        // radius-10.9 arcs drop or rise 15.58 on each side. The tip is the 3.15-wide curve from
        // (25.57, 40.6) to (22.42, 40.6), and close covers the 0.01 gap back to x 9.03.
        pathBuilder
            .moveTo(9.03f, 11.84f)
            .relativeCubicTo(4.13f, -4.07f, 10.55f, -4.17f, 14.97f, 0f)
            .relativeCubicTo(4.42f, -4.17f, 10.84f, -4.07f, 14.97f, 0f)
            .relativeArcTo(10.9f, 10.9f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 15.58f)
            .lineTo(25.57f, 40.6f)
            .relativeCubicTo(-0.87f, 0.87f, -2.27f, 0.87f, -3.15f, 0f)
            .lineTo(9.02f, 27.42f)
            .relativeArcTo(10.9f, 10.9f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, -15.58f)
            .close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2894)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3002)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3002)
    }
}
