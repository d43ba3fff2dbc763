/*
 * Builds one closed filled outline from local segments and shared IconPathDrawer helpers, then
 * draws it with the inherited paint after drawScaled is given 48. It starts at (43.63, 15.63) and
 * goes straight into drawBottomSweep, the same opening ShareIcon19 uses from (42.63, 15.63). Its
 * curved body is a band between two large arcs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class MoonIcon3 : PathDrawable() {
    init {
        MethodCollector.i(4136)
        pathBuilder.moveTo(43.63f, 15.63f)

        IconPathDrawer.drawBottomSweep(pathBuilder)
        pathBuilder.relativeHorizontalTo(-3.97f)

        IconPathDrawer.drawPart53(pathBuilder)
        pathBuilder.relativeLineTo(0.22f, 5.92f)

        pathBuilder.relativeArcTo(23.07f, 23.07f, 0.0f, false, false, -6.0f, -3.78f)
        // This radius-20.9 arc takes the large-arc route. The later radius-15.19 arc also takes
        // the large arc, but with the opposite sweep flag, so the two arcs form the outer and
        // inner edges of the band.
        pathBuilder.relativeArcTo(20.9f, 20.9f, 0.0f, true, false, 11.33f, 27.45f)
        pathBuilder.relativeArcTo(0.96f, 0.96f, 0.0f, false, false, -0.57f, -1.27f)

        pathBuilder.relativeLineTo(-3.5f, -1.28f)
        pathBuilder.relativeArcTo(1.05f, 1.05f, 0.0f, false, false, -1.31f, 0.58f)
        // Traces the inner edge back in the opposite direction to the outer arc.
        pathBuilder.relativeArcTo(15.19f, 15.19f, 0.0f, true, true, -13.9f, -21.32f)

        pathBuilder.relativeCubicTo(3.87f, 0.0f, 7.64f, 1.69f, 10.32f, 4.06f)

        pathBuilder.relativeLineTo(-6.73f, -0.22f)

        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.03f, 1.0f)

        IconPathDrawer.drawGlyph3Point97(pathBuilder)
        IconPathDrawer.drawShape454(pathBuilder)
        IconPathDrawer.drawDiagonalSlash(pathBuilder)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4136)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4214)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4214)
    }
}
