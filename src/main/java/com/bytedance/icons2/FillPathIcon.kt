/*
 * Builds one filled outline in the constructor, mostly from PathSegments helpers plus two explicit
 * steps, and sets non-zero winding fill. drawContent calls drawScaled with 48 and then fills the
 * path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class FillPathIcon : PathDrawable() {
    init {
        MethodCollector.i(2633)
        // Outline in 48x48 viewport units
        PathSegments.traceYoke(pathBuilder)
        // This 28.17-unit vertical step is relative to wherever traceYoke leaves the pen. The
        // lineTo(38, 34.17) after the next helper is absolute and does not shift with it.
        pathBuilder.relativeVerticalTo(28.17f)
        PathSegments.drawChainLinks(pathBuilder)
        pathBuilder.lineTo(38f, 34.17f)
        PathSegments.drawHookDown2(pathBuilder)
        PathSegments.drawArcClose(pathBuilder)
        PathSegments.drawCalendarIcon(pathBuilder)
        PathSegments.drawIconPath256(pathBuilder)
        PathSegments.drawLeftSlant(pathBuilder)
        PathSegments.drawTrayEdge(pathBuilder)
        PathSegments.drawPart16(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2633)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2749)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2749)
    }
}
