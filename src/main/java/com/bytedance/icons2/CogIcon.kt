/*
 * Builds a single filled path in the inherited pathBuilder. It starts with shared fragments and
 * two arcs, then traces a closed toothed ring and begins one more contour through drawPart47.
 * Everything is built once in init, and drawContent only scales to the 48-unit grid and paints
 * that path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CogIcon : PathDrawable() {
    init {
        MethodCollector.i(2366)
        PathFragments.drawShape053(pathBuilder)
        PathFragments.drawIconPath182(pathBuilder)
        pathBuilder.relativeArcTo(13.94F, 13.94F, 0F, false, true, 0.78F, -17.02F)
        pathBuilder.relativeArcTo(19.8F, 19.8F, 0F, false, false, -6.28F, -0.98F)
        pathBuilder.close()
        // The ring's top flat runs from (36.62, 26) to (35.38, 26), so it is centred on x = 36.
        // The matching flat of 1.24 further on is its mirror.
        pathBuilder.moveTo(36.62F, 26F)
        pathBuilder.relativeHorizontalTo(-1.24F)
        // Each of the eight repeats runs the same way: a radius-1 corner arc, a short side line, a
        // radius-9.1 root arc, a side line and a radius-1 corner arc. The tooth's outer edge
        // follows, given by a horizontal run or a PathFragments call.
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, -0.99F, 0.88F)
        pathBuilder.relativeLineTo(-0.16F, 1.29F)
        // The eight radius-9.1 arcs use the offsets (±3.22, ±1.34) and (±1.34, ±3.22), swapped and
        // sign-flipped in turn around the ring. Resizing one tooth therefore needs the matching
        // change in all the others to keep the outline symmetric and closed.
        pathBuilder.relativeArcTo(9.1F, 9.1F, 0F, false, false, -3.22F, 1.34F)
        pathBuilder.relativeLineTo(-1.03F, -0.81F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, -1.32F, 0.09F)
        PathFragments.drawPathStep56(pathBuilder)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, -0.09F, 1.32F)
        pathBuilder.relativeLineTo(0.81F, 1.03F)
        // Here the root arc's offsets are swapped relative to the previous one, (-1.34, 3.22)
        // against (-3.22, 1.34): the same gap seen after a quarter-step turn of the ring.
        pathBuilder.relativeArcTo(9.1F, 9.1F, 0F, false, false, -1.34F, 3.22F)
        pathBuilder.relativeLineTo(-1.29F, 0.16F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, -0.88F, 0.99F)
        PathFragments.drawSmallArc9(pathBuilder)
        pathBuilder.relativeCubicTo(0F, 0.5F, 0.38F, 0.93F, 0.88F, 0.99F)
        pathBuilder.relativeLineTo(1.29F, 0.16F)
        pathBuilder.relativeArcTo(9.1F, 9.1F, 0F, false, false, 1.34F, 3.22F)
        pathBuilder.relativeLineTo(-0.81F, 1.03F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, 0.09F, 1.32F)
        PathFragments.drawIconPart052(pathBuilder)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, 1.32F, 0.09F)
        pathBuilder.relativeLineTo(1.03F, -0.81F)
        pathBuilder.relativeArcTo(9.1F, 9.1F, 0F, false, false, 3.22F, 1.34F)
        pathBuilder.relativeLineTo(0.16F, 1.29F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, 0.99F, 0.88F)
        // The bottom flat of +1.24 mirrors the top one of -1.24, so both are centred on the same
        // vertical line.
        pathBuilder.relativeHorizontalTo(1.24F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, 0.99F, -0.88F)
        pathBuilder.relativeLineTo(0.16F, -1.29F)
        pathBuilder.relativeArcTo(9.1F, 9.1F, 0F, false, false, 3.22F, -1.34F)
        pathBuilder.relativeLineTo(1.03F, 0.81F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, 1.32F, -0.09F)
        PathFragments.drawIcon172(pathBuilder)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, 0.09F, -1.32F)
        pathBuilder.relativeLineTo(-0.81F, -1.03F)
        pathBuilder.relativeArcTo(9.1F, 9.1F, 0F, false, false, 1.34F, -3.22F)
        pathBuilder.relativeLineTo(1.29F, -0.16F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, 0.88F, -0.99F)
        PathFragments.drawLineTinyC(pathBuilder)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, -0.88F, -0.99F)
        pathBuilder.relativeLineTo(-1.29F, -0.16F)
        pathBuilder.relativeArcTo(9.1F, 9.1F, 0F, false, false, -1.34F, -3.22F)
        pathBuilder.relativeLineTo(0.81F, -1.03F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, -0.09F, -1.32F)
        PathFragments.doubleSlash(pathBuilder)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, -1.32F, -0.09F)
        pathBuilder.relativeLineTo(-1.03F, 0.81F)
        pathBuilder.relativeArcTo(9.1F, 9.1F, 0F, false, false, -3.22F, -1.34F)
        pathBuilder.relativeLineTo(-0.16F, -1.29F)
        pathBuilder.relativeArcTo(1F, 1F, 0F, false, false, -0.99F, -0.88F)
        // The toothed contour closes here. The next moveTo starts a separate subpath, so
        // drawPart47 begins at (31, 37) and not from the ring's end point.
        pathBuilder.close()
        pathBuilder.moveTo(31F, 37F)
        PathFragments.drawPart47(pathBuilder)
        // WINDING applies to every subpath added above, both the toothed ring and the drawPart47
        // contour.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2366)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2406)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2406)
    }
}
