/*
 * Builds one filled outline from helpers plus a hand-written right-hand edge, and draws it with
 * the inherited paint at scale 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIcon05 : PathDrawable() {
    init {
        MethodCollector.i(1550)
        drawIconPath194(pathBuilder)
        drawIcon332(pathBuilder)
        pathBuilder.relativeLineTo(9.52f, 8.25f)
        // Unlike some sibling icons, this edge at x 47 travels upward, from y 33.72 to 14.28,
        // still centred on y 24. With WINDING fill, the direction a contour runs affects how
        // overlaps are filled.
        pathBuilder.arcTo(1.5f, 1.5f, 0f, false, false, 47f, 33.72f)
        pathBuilder.verticalTo(14.28f)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, false, -2.48f, -1.13f)
        pathBuilder.lineTo(35f, 21.4f)
        drawGlyph81(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1550)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1625)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1625)
    }
}
