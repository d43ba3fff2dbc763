/*
 * Builds one filled icon path in the constructor and fills it with paint after drawScaled(canvas,
 * 48F). Helpers and direct calls alternate on the same builder, so each relative step depends on
 * the point the previous call left; the last subpath, begun with moveTo(47, 36), outlines four
 * arms around (37, 36).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ProfileIcon11 : PathDrawable() {

    init {
        MethodCollector.i(1990)
        IconPathDrawer.startProfileOutline(pathBuilder)
        IconPathDrawer.appendArcFive(pathBuilder)
        pathBuilder.relativeVerticalTo(12.99F)
        pathBuilder.relativeCubicTo(0f, 0.6f, -0.54f, 1.07f, -1.15f, 1.04f)
        pathBuilder.relativeArcTo(14f, 14f, 0f, isMoreThanHalf = false, isPositiveArc = false, -13.33f, 20.33f)
        pathBuilder.relativeCubicTo(0.37f, 0.72f, -0.12f, 1.64f, -0.93f, 1.64f)
        IconPathDrawer.drawIconPath023(pathBuilder)
        IconPathDrawer.drawBaseBar5(pathBuilder)
        // Offset from the point drawBaseBar5 leaves, so changing that helper moves the hexagon
        // ring.
        pathBuilder.relativeMoveTo(22.73f, 7.34f)
        IconPathDrawer.drawHexagonRing(pathBuilder)
        pathBuilder.moveTo(47f, 36f)
        IconPathDrawer.drawShape642(pathBuilder)
        pathBuilder.relativeMoveTo(-4.93f, -2.24f)
        IconPathDrawer.drawIconShape74(pathBuilder)
        // The absolute points (37, 33.17), (34.17, 36), (37, 38.83) and (39.83, 36) each lie 2.83
        // from (37, 36), above, left, below and right, and each is followed by a 2.24 diagonal
        // step, e.g. (37, 33.17) to (34.76, 30.93).
        pathBuilder.lineTo(37f, 33.17f)
        pathBuilder.relativeLineTo(-2.24f, -2.24f)
        IconPathDrawer.drawIconPath373(pathBuilder)
        pathBuilder.lineTo(34.17f, 36f)
        pathBuilder.relativeLineTo(-2.24f, 2.24f)
        IconPathDrawer.drawIcon132(pathBuilder)
        pathBuilder.lineTo(37f, 38.83f)
        pathBuilder.relativeLineTo(2.24f, 2.24f)
        IconPathDrawer.drawIconPath325(pathBuilder)
        pathBuilder.lineTo(39.83f, 36f)
        pathBuilder.relativeLineTo(2.24f, -2.24f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(1990)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2101)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2101)
    }
}
