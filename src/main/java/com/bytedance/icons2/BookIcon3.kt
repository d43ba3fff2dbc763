/*
 * Builds one filled path once at construction from shared IconPathDrawer pieces and inline
 * segments, and each drawContent call applies drawScaled(canvas, 48f) before filling that stored
 * path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BookIcon3 : PathDrawable() {

    init {
        MethodCollector.i(2349)
        IconPathDrawer.drawGlyph145(pathBuilder)
        pathBuilder.relativeCubicTo(1.8f, 0.0f, 3.47f, 0.21f, 5.0f, 0.6f)
        pathBuilder.relativeVerticalTo(3.05f)
        pathBuilder.relativeArcTo(4.0f, 4.0f, 0.0f, false, false, 1.93f, 3.43f)
        pathBuilder.lineTo(23.0f, 37.0f)
        // A chord of 8 with radius 5.65 is 5.65 × √2 ≈ 7.99, so this arc turns through about a
        // quarter circle.
        pathBuilder.relativeArcTo(5.65f, 5.65f, 0.0f, false, false, 0.0f, 8.0f)
        IconPathDrawer.drawGlyphRW(pathBuilder)

        IconPathDrawer.drawGlyphTailI(pathBuilder)
        pathBuilder.moveTo(41.5f, 30.65f)
        IconPathDrawer.drawShape12(pathBuilder)
        IconPathDrawer.traceIconPath15(pathBuilder)
        pathBuilder.moveTo(30.5f, 39.35f)
        IconPathDrawer.drawGlyphTailD(pathBuilder)
        IconPathDrawer.drawIcon012(pathBuilder)
        IconPathDrawer.drawHorizontalCubic305(pathBuilder)
        IconPathDrawer.drawShapeRaz(pathBuilder)
        // With WINDING fill, an inner subpath appears as a cutout only where it runs opposite to
        // the outline around it.
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2349)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2456)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2456)
    }
}
