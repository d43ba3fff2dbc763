/*
 * Builds one closed outline in the constructor and fills it with WINDING after drawScaled with 48
 * in drawContent. The contour begins inside IconPathDrawer.drawShape832, and the steps after it
 * closely match the relative curves of CloudIcon8's second contour.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudCheckIcon : PathDrawable() {
    init {
        MethodCollector.i(2999)
        IconPathDrawer.drawShape832(pathBuilder)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, true, -1.1f, 1.8f)
        pathBuilder.relativeCubicTo(-5.83f, 2.9f, -13.5f, 3.8f, -19.06f, -0.17f)
        pathBuilder.relativeCubicTo(-4.03f, -2.88f, -9.52f, -2.01f, -13.84f, -0.31f)
        IconPathDrawer.drawPoleEdge(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -0.75f, 0.44f, -1.45f, 1.1f, -1.79f)
        pathBuilder.relativeCubicTo(5.75f, -2.86f, 13.62f, -3.72f, 19.06f, 0.17f)
        pathBuilder.cubicTo(29.53f, 9.5f, 35.6f, 8.4f, 40.11f, 6.2f)
        // Ends at (40.11+2.89, 6.2+1.8) = (43.0, 8.0), the same point CloudIcon8 reaches just
        // before its final close.
        pathBuilder.relativeCubicTo(1.3f, -0.65f, 2.89f, 0.33f, 2.89f, 1.8f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2999)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3105)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3105)
    }
}
