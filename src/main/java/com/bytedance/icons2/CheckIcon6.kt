/*
 * Builds one filled icon path in the constructor from shared IconPathDrawer pieces, then
 * drawContent calls drawScaled(canvas, 48F) and fills that path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CheckIcon6 : PathDrawable() {

    init {
        MethodCollector.i(1994)
        IconPathDrawer.drawSquareFrame3(pathBuilder)
        IconPathDrawer.drawGlyphPart23(pathBuilder)
        pathBuilder.close()
        // The offset is applied to wherever the preceding helpers and close() left the current
        // point, so reordering those calls moves the ring that follows.
        pathBuilder.relativeMoveTo(23.73F, 8.34F)
        IconPathDrawer.drawHexagonRing(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(1994)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2103)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2103)
    }
}
