/*
 * Builds a short outline from one moveTo at (23, 41) and four helpers, then fills it with the
 * inherited paint, scaled against 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIcon03 : PathDrawable() {
    init {
        MethodCollector.i(1526)
        pathBuilder.moveTo(23f, 41f)
        drawGlyph8Arc(pathBuilder)
        drawGlyphSmallR(pathBuilder)
        traceIconPath45(pathBuilder)
        drawIconPath485(pathBuilder)
        // Applies to everything the helpers above appended, so it must stay after them.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1526)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1632)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1632)
    }
}
