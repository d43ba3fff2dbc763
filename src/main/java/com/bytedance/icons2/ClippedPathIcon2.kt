/*
 * Builds a single WINDING-filled outline and draws it with the inherited paint. It opens with the
 * diagonal edge that LinearPathIcon traces in the other direction, then continues through helper
 * calls.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ClippedPathIcon2 : PathDrawable() {

    init {
        MethodCollector.i(3888)
        // This lands on (8.56, 26.32) only if the builder's current point starts at the origin.
        // The next step rises by (23.12, -24.9) to (31.68, 1.42).
        pathBuilder.relativeMoveTo(8.56f, 26.32f)
        pathBuilder.relativeLineTo(23.12f, -24.9f)

        pathBuilder.relativeCubicTo(0.35f, -0.37f, 0.97f, -0.04f, 0.85f, 0.47f)
        pathBuilder.relativeLineTo(-4.37f, 17.49f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, false, 0.48f, 0.62f)

        IconPathDrawer.drawGlyph02(pathBuilder)
        pathBuilder.relativeArcTo(1f, 1f, 0f, false, true, 0.73f, 1.68f)
        pathBuilder.relativeLineTo(-23.12f, 24.9f)

        IconPathDrawer.drawIcon142(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3888)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4005)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4005)
    }
}
