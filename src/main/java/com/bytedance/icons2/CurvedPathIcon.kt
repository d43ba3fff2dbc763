/*
 * Builds one winding-filled path at construction: shared IconPathDrawer segments with a few inline
 * curves, then a separate rounded triangle pointing in +x. MirroredCurvedPathIcon uses the same
 * helpers and a mirror image of the triangle. drawContent calls drawScaled, then draws with the
 * inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

class CurvedPathIcon : PathDrawable() {

    init {

        MethodCollector.i(2244)

        IconPathDrawer.drawHorizontalLine36x6(pathBuilder)

        IconPathDrawer.drawShape653(pathBuilder)

        pathBuilder.relativeCubicTo(0.0f, 0.63f, 0.45f, 1.13f, 1.0f, 1.13f)

        IconPathDrawer.drawHookShape6(pathBuilder)

        pathBuilder.cubicTo(41f, 6.5f, 40.55f, 6f, 40f, 6f)

        IconPathDrawer.drawSinkTip(pathBuilder)

        pathBuilder.moveTo(10.81f, 8.39f)

        pathBuilder.cubicTo(9.14f, 7.32f, 7.0f, 8.59f, 7.0f, 10.64f)

        IconPathDrawer.drawIconShape622(pathBuilder)

        pathBuilder.relativeCubicTo(0.0f, 2.06f, 2.14f, 3.32f, 3.81f, 2.25f)
        // The tip runs from (31.8, 26.25) up 4.5 to (31.8, 21.75) along a radius-2.7 arc (chord
        // 4.5 fits the diameter 5.4), so it is centred on y = 24; the last lineTo returns to the
        // moveTo point, so close() adds no edge.
        pathBuilder.lineTo(31.8f, 26.25f)
        pathBuilder.relativeArcTo(2.7f, 2.7f, 0.0f, false, false, 0.0f, -4.5f)
        pathBuilder.lineTo(10.81f, 8.39f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)

        MethodCollector.o(2244)
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(2323)

        drawScaled(canvas, 48f)

        canvas.drawPath(pathBuilder.path, paint)

        MethodCollector.o(2323)
    }
}
