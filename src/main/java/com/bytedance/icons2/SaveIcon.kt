/*
 * Builds one outline in a 48-unit space, mostly through IconPathSegments helpers, and paints it
 * with the inherited paint. Five helpers run before the first explicit moveTo, so whatever they
 * append, and the current point they leave, comes first in the path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SaveIcon : PathDrawable() {
    init {
        MethodCollector.i(3155)
        IconPathSegments.drawIconPath23(pathBuilder)
        IconPathSegments.drawPathStep53(pathBuilder)
        IconPathSegments.drawSideCorner(pathBuilder)
        IconPathSegments.drawWedgeLeft(pathBuilder)
        IconPathSegments.drawGlyph274(pathBuilder)
        pathBuilder.moveTo(23.22f, 36.04f)
        pathBuilder.lineTo(8.32f, 17.63f)
        pathBuilder.arcTo(1.0f, 1.0f, 0f, false, true, 9.1f, 16.0f)
        IconPathSegments.drawPathPart23(pathBuilder)
        IconPathSegments.drawNotch(pathBuilder)
        IconPathSegments.drawShape206(pathBuilder)
        IconPathSegments.drawLineLong12(pathBuilder)
        IconPathSegments.drawIcon56(pathBuilder)
        IconPathSegments.drawSmallArcRight3(pathBuilder)
        // This offset matches the slanted edge from (23.22, 36.04) to (8.32, 17.63), which is 14.9
        // across and 18.41 down, but with y reversed. The two edges therefore have equal length
        // and opposite slopes.
        pathBuilder.relativeLineTo(-14.9f, 18.41f)
        IconPathSegments.drawGlyphPart13(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(3155)
    }
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3273)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3273)
    }
}
