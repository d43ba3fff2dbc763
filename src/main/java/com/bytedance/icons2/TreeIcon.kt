/*
 * Builds one filled path in the inherited pathBuilder from shared fragments and explicit arcs and
 * lines, on the 48-unit grid. A second contour starts at (42.51, 26.54) and reuses drawCurveTo067.
 * The path is built once in init and painted with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class TreeIcon : PathDrawable() {
    init {
        MethodCollector.i(2299)
        PathFragments.drawGlyph145(pathBuilder)
        pathBuilder.relativeCubicTo(4.36F, 0F, 7.94F, 1.26F, 10.68F, 3.18F)
        PathFragments.drawJoinSegment(pathBuilder)
        pathBuilder.relativeArcTo(25.5F, 25.5F, 0F, false, false, -6.22F, 10.14F)
        PathFragments.drawCurveTo067(pathBuilder)
        // The absolute arc ends at (21.6, 45), where drawGlyphTailI continues.
        pathBuilder.arcTo(5.79F, 5.79F, 0F, false, false, 21.6F, 45F)
        PathFragments.drawGlyphTailI(pathBuilder)
        pathBuilder.moveTo(42.51F, 26.54F)
        // The chord is 3.75 long, from (42.51, 26.54) to (38.76, 26.54), under a radius of 2.65
        // (diameter 5.3). With the large-arc flag false this takes the shorter, less-than-half
        // turn.
        pathBuilder.relativeArcTo(2.65F, 2.65F, 0F, false, false, -3.75F, 0F)
        pathBuilder.lineTo(31.5F, 33.8F)
        pathBuilder.relativeArcTo(21.65F, 21.65F, 0F, false, false, -5.28F, 8.61F)
        // drawCurveTo067 is called in both contours, each time after a relative arc. It continues
        // from whatever point the builder holds, so reordering the lines around it moves the
        // shape.
        PathFragments.drawCurveTo067(pathBuilder)
        pathBuilder.relativeCubicTo(-0.47F, 1.44F, 0.9F, 2.8F, 2.33F, 2.33F)
        pathBuilder.relativeLineTo(2.06F, -0.67F)
        PathFragments.drawTwinSwoosh(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2299)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2400)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2400)
    }
}
