/*
 * Builds two closed subpaths from arcs and one cubic in a 48-unit space, and fills them with the
 * inherited paint under the nonzero winding rule.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SettingsIcon2 : PathDrawable() {
    init {
        MethodCollector.i(3279)
        pathBuilder.moveTo(24.0f, 11.18f)
        // The first arc goes down 25.95 to (24, 37.13), and the next climbs back to (24, 11.18).
        // That chord is shorter than the 30.32 diameter, so a radius of 15.16 can span it.
        pathBuilder.relativeArcTo(15.16f, 15.16f, 0.0f, true, false, 0.0f, 25.95f)
        pathBuilder.relativeArcTo(15.16f, 15.16f, 0.0f, true, false, 0.0f, -25.95f)
        pathBuilder.close()
        // Measured from (24, 11.18), this lands at (27.48, 34.24). The next commands pass (31.32,
        // 24.16) and (27.48, 14.08), and the last arc returns here.
        pathBuilder.relativeMoveTo(3.48f, 23.06f)
        pathBuilder.relativeArcTo(15.1f, 15.1f, 0.0f, false, false, 3.84f, -10.08f)
        pathBuilder.relativeCubicTo(0f, -3.87f, -1.45f, -7.4f, -3.84f, -10.08f)
        pathBuilder.relativeArcTo(10.98f, 10.98f, 0.0f, true, true, 0.0f, 20.16f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(3279)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3280)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3280)
    }
}
