/*
 * Builds two mirrored subpaths, each an arc band ending in an arrowhead, and draws them with the
 * inherited paint. Before drawing it calls scaleToBounds with 52 by 48 rather than drawScaled with
 * 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class WavePathIcon3 : PathDrawable() {

    init {
        MethodCollector.i(3896)
        pathBuilder.moveTo(14.06f, 12.47f)
        pathBuilder.relativeCubicTo(0.4f, 0.39f, 1.02f, 0.37f, 1.43f, 0f)
        // The radius-15.6 arcs and the radius-20.4 arc share the centre (26, 24). The start point
        // (15.49, 12.47) lies 15.6 from it, 41.6 is 26 + 15.6, and 46.4 is 26 + 20.4.
        pathBuilder.arcTo(15.6f, 15.6f, 0f, false, true, 41.6f, 24f)
        pathBuilder.relativeHorizontalTo(-4.48f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.77f, 1.63f)
        pathBuilder.relativeLineTo(6.89f, 8.42f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 1.54f, 0f)
        // This step reaches (51.68, 25.63), past x = 48, which fits within the width of 52 passed
        // to scaleToBounds.
        pathBuilder.relativeLineTo(6.9f, -8.42f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -0.78f, -1.63f)
        pathBuilder.horizontalTo(46.4f)
        pathBuilder.arcTo(20.4f, 20.4f, 0f, false, false, 12.03f, 9.13f)
        IconPathDrawer.drawArcSegment(pathBuilder)
        pathBuilder.relativeLineTo(2.02f, 1.94f)
        pathBuilder.close()

        pathBuilder.moveTo(37.94f, 35.53f)
        pathBuilder.relativeArcTo(1.05f, 1.05f, 0f, false, false, -1.43f, 0f)
        // This arc mirrors the first one: it ends at (10.4, 24), which is 26 - 15.6.
        pathBuilder.arcTo(15.6f, 15.6f, 0f, false, true, 10.4f, 24f)
        IconPathDrawer.drawIconPart332(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, 0.77f, -1.63f)
        pathBuilder.relativeLineTo(-6.89f, -8.42f)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, false, -1.54f, 0f)
        pathBuilder.relativeLineTo(-6.9f, 8.42f)
        pathBuilder.arcTo(1f, 1f, 0f, false, false, 1.12f, 24f)
        IconPathDrawer.drawShapeKL(pathBuilder)
        pathBuilder.relativeArcTo(20.4f, 20.4f, 0f, false, false, 34.37f, 14.87f)
        pathBuilder.relativeArcTo(0.96f, 0.96f, 0f, false, false, -0.01f, -1.4f)
        pathBuilder.relativeLineTo(-2.02f, -1.94f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3896)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4010)
        // The arcs' shared centre (26, 24) is half of the 52 by 48 passed here.
        scaleToBounds(canvas, 52f, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4010)
    }
}
