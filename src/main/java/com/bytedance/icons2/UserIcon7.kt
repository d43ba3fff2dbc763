/*
 * Builds one filled path in init from absolute starts, relative curves and a few helpers, and
 * drawContent fills it with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class UserIcon7 : PathDrawable() {

    init {
        MethodCollector.i(2353)
        pathBuilder.moveTo(36.0f, 15.0f)
        IconPathDrawer.drawGlyph033(pathBuilder)
        IconPathDrawer.drawBaseBar4(pathBuilder)

        // Two radius-7 arcs, each over a 14-unit chord, are half circles, so together they close a
        // circle 14 across starting wherever drawBaseBar4 leaves the pen.
        pathBuilder.relativeArcTo(7.0f, 7.0f, 0.0f, true, false, -14.0f, 0.0f)
        pathBuilder.relativeArcTo(7.0f, 7.0f, 0.0f, false, false, 14.0f, 0.0f)
        pathBuilder.close()
        pathBuilder.moveTo(10.62f, 44.07f)
        // The inner shoulder rises from y 44.07 by 9.07 to y 35.0, while the outer curve further
        // down peaks at y 30.0, so the band is 5 units thick at its crown.
        pathBuilder.relativeCubicTo(0.68f, -3.1f, 4.29f, -9.07f, 13.12f, -9.07f)
        pathBuilder.relativeCubicTo(9.0f, 0.0f, 12.97f, 5.7f, 13.65f, 9.07f)
        pathBuilder.relativeCubicTo(0.11f, 0.54f, 0.56f, 0.99f, 1.11f, 0.99f)
        IconPathDrawer.drawGlyph255(pathBuilder)
        IconPathDrawer.drawCurvedTail3(pathBuilder)
        pathBuilder.cubicTo(41.8f, 38.13f, 35.63f, 30.0f, 23.74f, 30.0f)
        pathBuilder.cubicTo(11.86f, 30.0f, 6.19f, 38.58f, 5.56f, 44.06f)
        pathBuilder.relativeCubicTo(-0.06f, 0.55f, 0.39f, 1.0f, 0.94f, 1.0f)
        // drawGlyph255 is appended on both sides of the shape, so a change to it appears twice.
        IconPathDrawer.drawGlyph255(pathBuilder)
        pathBuilder.relativeCubicTo(0.55f, 0.0f, 1.0f, -0.45f, 1.12f, -0.99f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2353)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2430)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2430)
    }
}
