/*
 * Builds one filled path once, at construction, from shared helper segments. drawContent calls
 * drawScaled with 48 and then paints that path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ArrowIcon2 : PathDrawable() {

    init {
        MethodCollector.i(2564)
        pathBuilder.apply {
            IconPathDrawer.drawGrid(this)
            IconPathDrawer.drawPathStep24(this)
            // This offset is relative to wherever drawPathStep24 left the current point, so
            // reordering the helper calls above it moves this subpath.
            relativeMoveTo(-11f, 7f)
            IconPathDrawer.drawPillShape(this)
            // Draw glyph 365
            IconPathDrawer.drawGlyph365(this)
            IconPathDrawer.drawIconPart29(this)
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(2564)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2682)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2682)
    }
}
