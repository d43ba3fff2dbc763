/*
 * Builds a single-color emblem directly into the base class's pathBuilder and fills it with the
 * inherited paint, whose style and color this class never sets. The path is assembled once at
 * construction from several closed contours. Because the fill is EVEN_ODD, any contour nested
 * inside another becomes a cut-out.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class EmblemIcon : PathDrawable() {

    init {
        MethodCollector.i(4701)
        // Worked pattern: three diagonal strips start at x = 24, with y = 11.59, 18.6 and 26.59.
        // After each drawNotch call, a strip runs right and down at 45° by 15.04, then 12.53, then
        // 8.28, starting wherever drawNotch leaves the point. The strips therefore get shorter
        // further down.
        pathBuilder.moveTo(26.84f, 39.75f)
        pathBuilder.arcTo(16f, 16f, 0f, isMoreThanHalf = true, isPositiveArc = true, 24.6f, 8f)
        pathBuilder.lineTo(40f, 23.41f)
        pathBuilder.relativeArcTo(16.35f, 16.35f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.32f, 3.85f)
        pathBuilder.lineTo(24f, 11.59f)
        IconPathDrawer.drawNotch(pathBuilder)
        pathBuilder.relativeLineTo(15.04f, 15.04f)
        pathBuilder.relativeCubicTo(-0.36f, 1f, -0.81f, 1.94f, -1.35f, 2.82f)
        pathBuilder.lineTo(24f, 18.6f)
        IconPathDrawer.drawNotch(pathBuilder)
        pathBuilder.relativeLineTo(12.53f, 12.53f)
        pathBuilder.relativeCubicTo(-0.76f, 0.96f, -1.63f, 1.82f, -2.59f, 2.59f)
        pathBuilder.lineTo(24f, 26.59f)
        IconPathDrawer.drawNotch(pathBuilder)
        pathBuilder.relativeLineTo(8.28f, 8.28f)
        pathBuilder.relativeCubicTo(-1f, 0.6f, -2.06f, 1.1f, -3.18f, 1.47f)
        // This last strip runs up-left by 5.1, followed by a final notch and a (2.84, 2.85) step.
        // close() then seals the whole notched contour.
        pathBuilder.relativeLineTo(-5.1f, -5.1f)
        IconPathDrawer.drawNotch(pathBuilder)
        pathBuilder.relativeLineTo(2.84f, 2.85f)
        pathBuilder.close()
        // Moves relative to the current point after close(), so shifting the first contour's start
        // also shifts this second contour.
        pathBuilder.relativeMoveTo(1.68f, 1.68f)
        pathBuilder.arcTo(18.03f, 18.03f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6f, 24f)
        // isMoreThanHalf = true selects the larger of the two 18-radius arcs joining the
        // endpoints, one that sweeps more than 180°.
        pathBuilder.relativeArcTo(18f, 18f, 0f, isMoreThanHalf = true, isPositiveArc = true, 29.37f, 13.96f)
        pathBuilder.relativeLineTo(-0.09f, 0.07f)
        pathBuilder.relativeArcTo(18.06f, 18.06f, 0f, isMoreThanHalf = false, isPositiveArc = true, -4.63f, 2.7f)
        pathBuilder.relativeLineTo(-0.05f, 0.02f)
        pathBuilder.relativeCubicTo(-0.67f, 0.27f, -1.37f, 0.5f, -2.08f, 0.68f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(11f, -21.31f)
        pathBuilder.arcTo(16.03f, 16.03f, 0f, isMoreThanHalf = false, isPositiveArc = false, 27.89f, 8.47f)
        pathBuilder.relativeLineTo(11.65f, 11.65f)
        pathBuilder.close()
        // Set after all contours are added; it governs how the whole path is filled at draw time.
        pathBuilder.fillType = Path.FillType.EVEN_ODD
        MethodCollector.o(4701)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4773)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4773)
    }
}
