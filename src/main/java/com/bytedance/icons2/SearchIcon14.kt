/*
 * Builds one filled shape from a long chain of shared IconPathDrawer segments and inline arcs,
 * lines and curves, then adds a subpath from (30.9, 40.98) completed by drawCurlShape. Relative
 * commands continue from wherever each helper ends, so the helper order fixes every later point.
 * drawContent fills the result after drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SearchIcon14 : PathDrawable() {
    init {
        MethodCollector.i(3906)
        IconPathDrawer.drawNotchArc(pathBuilder)
        pathBuilder.relativeLineTo(2.58F, 2.57F)
        // Radius-1 arcs like this one round a corner over a small (0.29, 0.8) step.
        pathBuilder.relativeArcTo(1.0F, 1.0F, 0.0F, false, true, 0.29F, 0.8F)
        pathBuilder.relativeLineTo(-0.25F, 2.54F)
        pathBuilder.relativeCubicTo(-0.28F, 2.85F, -1.86F, 4.92F, -3.56F, 7.08F)
        IconPathDrawer.drawIconShape77(pathBuilder)
        pathBuilder.relativeArcTo(1.0F, 1.0F, 0.0F, false, true, 0.7F, 0.3F)
        pathBuilder.relativeLineTo(2.86F, 2.85F)
        IconPathDrawer.drawComplexOutline2(pathBuilder)
        // Starts a new subpath 10.9 to the right of and 5.4 below the current point.
        pathBuilder.relativeMoveTo(10.9F, 5.4F)
        // Radius 9.22 over a chord of about 17.96 (√(17.81² + 2.3²)), just under the 18.44
        // diameter.
        pathBuilder.relativeArcTo(9.22F, 9.22F, 0.0F, false, true, 17.81F, 2.3F)
        IconPathDrawer.drawHandleArc(pathBuilder)
        IconPathDrawer.drawSegment06(pathBuilder)
        // The absolute point (15.35, 12.02) ends this subpath, and close then returns to its
        // start.
        pathBuilder.lineTo(15.35F, 12.02F)
        pathBuilder.close()
        pathBuilder.moveTo(30.9F, 40.98F)
        IconPathDrawer.drawCurlShape(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3906)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4021)
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.build(), paint)
        MethodCollector.o(4021)
    }
}
