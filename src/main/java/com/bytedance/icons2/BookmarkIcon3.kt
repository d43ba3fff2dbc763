/*
 * Builds a fixed outline shape once, at construction: the init block traces two closed subpaths
 * into the inherited pathBuilder with WINDING fill, and drawContent calls drawScaled(canvas, 48f)
 * before drawing pathBuilder.path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector

import com.bytedance.icons.PathDrawable

@Suppress("ClassName", "UNUSED_VARIABLE", "LocalVariableName")
class BookmarkIcon3 : PathDrawable() {
    init {
        MethodCollector.i(3088)
        // The outer edge goes from (4.74, 10.87) up to (7.08, 6), right to x 40.7, down through
        // (31, 23.79) to (26.49, 43.85), then up the left side to (15, 23.7) and back to the
        // start.
        pathBuilder.moveTo(4.74f, 10.87f)
        pathBuilder.arcTo(3f, 3f, 0f, false, true, 7.08f, 6f)
        pathBuilder.horizontalTo(40.7f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, 2.2f, 5.05f)
        pathBuilder.lineTo(31f, 23.79f)
        pathBuilder.relativeVerticalTo(17.47f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, -4.51f, 2.59f)
        pathBuilder.relativeLineTo(-10f, -5.83f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, -1.49f, -2.6f)
        pathBuilder.verticalTo(23.7f)
        pathBuilder.lineTo(4.74f, 10.87f)
        pathBuilder.close()
        // This subpath's top edge runs from x 38.4 back to 9.16, opposite to the outer top edge,
        // so under WINDING fill this region cancels and stays empty.
        pathBuilder.moveTo(9.16f, 10f)
        pathBuilder.relativeLineTo(9.18f, 11.48f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, 0.66f, 1.87f)
        IconPathDrawer.INSTANCE.appendBookmarkCorner(pathBuilder)
        pathBuilder.relativeLineTo(8f, 4.67f)
        pathBuilder.verticalTo(23.39f)
        pathBuilder.relativeArcTo(3f, 3f, 0f, false, true, 0.8f, -2.04f)
        pathBuilder.lineTo(38.4f, 10f)
        pathBuilder.horizontalTo(9.16f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3088)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3202)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3202)
    }
}
