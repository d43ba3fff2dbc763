/*
 * Builds one filled path in init: a closed outline of lines and arcs, followed by four
 * PathFragments calls with partial29 appended twice. onDraw scales the canvas by 48 and draws the
 * path with the inherited paint. MethodCollector calls bracket both stages.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconLink3 : PathDrawable() {
    init {
        MethodCollector.i(2167)
        pathBuilder.apply {
            // The outline is mirror-symmetric about x = 24. The point (27.47, 29.24) after the
            // first straight step pairs with (20.53, 29.24) after the opening cubic, and (34.34,
            // 5.00) pairs with (13.66, 5.00).
            moveTo(22.00f, 33.87f)
            relativeCubicTo(0f, -1.72f, -0.55f, -3.32f, -1.47f, -4.63f)
            lineTo(24.00f, 25.10f)
            relativeLineTo(3.47f, 4.14f)
            // This large arc of radius 8 spans a chord of only about 5.0 (√(4.03² + 2.97²)), so it
            // sweeps most of a circle. Its mirror later closes the left side.
            relativeArcTo(8f, 8f, 0f, isMoreThanHalf = true, isPositiveArc = false, 4.03f, -2.97f)
            relativeLineTo(-4.24f, -5.06f)
            relativeLineTo(8.41f, -10.02f)
            relativeArcTo(4.44f, 4.44f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.54f, -6.26f)
            relativeArcTo(0.56f, 0.56f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.79f, 0.07f)
            lineTo(24.00f, 17.32f)
            lineTo(13.66f, 5.00f)
            relativeArcTo(0.56f, 0.56f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.79f, -0.07f)
            relativeArcTo(4.44f, 4.44f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.54f, 6.26f)
            relativeLineTo(8.4f, 10.02f)
            relativeLineTo(-4.24f, 5.06f)
            // This arc ends at (16.49 + 5.51, 26.27 + 7.60) = (22.00, 33.87), the starting point,
            // so close() adds no segment.
            relativeArcTo(8f, 8f, 0f, isMoreThanHalf = true, isPositiveArc = false, 5.51f, 7.60f)
            close()
            PathFragments.baseBar4(this)
            PathFragments.partial29(this)
            PathFragments.horizontalLine3(this)
            PathFragments.partial29(this)
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(2167)
    }

    override fun onDraw(canvas: Canvas) {
        MethodCollector.i(2170)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2170)
    }
}
