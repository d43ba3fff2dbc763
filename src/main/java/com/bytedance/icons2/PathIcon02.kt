/*
 * Builds one filled outline in the constructor, almost entirely from shared helpers, and draws it
 * scaled against a 48-unit size. Each relative move here depends on the point the preceding helper
 * leaves behind.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIcon02 : PathDrawable() {
    init {
        MethodCollector.i(1537)
        // Runs before the first moveTo in this file, so this helper starts the path itself.
        drawPart74(pathBuilder)
        pathBuilder.moveTo(23f, 13f)
        drawGlyphSmallR(pathBuilder)
        drawIconPath163(pathBuilder)
        drawSpikeMark(pathBuilder)
        drawIcon592(pathBuilder)
        // Offset from wherever drawIcon592 ends, so changing that helper shifts this subpath.
        pathBuilder.relativeMoveTo(-9f, 6f)
        drawGlyphSmallR(pathBuilder)
        drawLineLong14(pathBuilder)
        drawGlyph533(pathBuilder)
        traceCap(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(17f, 8f)
        drawSegment31(pathBuilder)
        drawGlyphTailH(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1537)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1633)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1633)
    }
}
