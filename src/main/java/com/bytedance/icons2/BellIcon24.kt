/*
 * Builds one closed outline in the constructor, starting with the IconPathDrawer.drawGearArc
 * helper, and draws it with the inherited paint after drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BellIcon24 : PathDrawable() {
    init {
        MethodCollector.i(4325)
        IconPathDrawer.drawGearArc(pathBuilder)
        // The offset is taken from wherever drawGearArc leaves the current point, so changing that
        // helper moves this whole contour.
        pathBuilder.relativeMoveTo(-2.01f, 2.25f)
        pathBuilder.relativeLineTo(0.03f, 0.04f)
        pathBuilder.relativeLineTo(0.92f, 0.91f)
        IconPathDrawer.traceCollar(pathBuilder)
        pathBuilder.relativeLineTo(0.92f, -0.91f)
        pathBuilder.relativeLineTo(0.03f, -0.04f)
        pathBuilder.relativeCubicTo(3.25f, -3.78f, 8.11f, -3.78f, 11.17f, -0.75f)
        pathBuilder.relativeArcTo(7.82f, 7.82f, 0f, false, true, 0f, 11.12f)
        // The bottom point is (24, 37.89). From there a straight edge reaches (10.82, 24.8), a
        // 7.82-radius arc rises 11.12 to (10.82, 13.68), and the last cubic ends at (21.99,
        // 14.43). close then joins that point to this contour's start.
        pathBuilder.lineTo(24f, 37.89f)
        pathBuilder.lineTo(10.82f, 24.8f)
        pathBuilder.relativeArcTo(7.82f, 7.82f, 0f, false, true, 0f, -11.12f)
        pathBuilder.relativeCubicTo(3.06f, -3.03f, 7.92f, -3.03f, 11.17f, 0.75f)
        pathBuilder.close()
        // Under WINDING, a contour cuts a hole only where it runs opposite to the one around it.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4325)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4435)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        MethodCollector.o(4435)
    }
}
