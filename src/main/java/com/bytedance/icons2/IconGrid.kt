/*
 * Builds one path in init, an outer outline of arcs and short straight steps plus an inner full
 * circle. It draws the path with the inherited paint after scaling the canvas by 48.
 * MethodCollector calls bracket both stages.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconGrid : PathDrawable() {
    init {
        MethodCollector.i(2065)
        // Each arc in this outline ends on a circle of radius 17 about (24, 24). For example,
        // (7.12, 22) is 16.88 left of and 2 above the centre, and 2² + 16.88² ≈ 17².
        pathBuilder.moveTo(7.12f, 22.00f)
        pathBuilder.arcTo(17f, 17f, 0f, false, true, 22.00f, 7.12f)
        PathFragments.part40(pathBuilder)
        PathFragments.smallArc7(pathBuilder)
        // The straight steps between arcs run along the axes. The next arc starts on the radius-17
        // circle only if this step ends there.
        pathBuilder.relativeVerticalTo(4.12f)
        pathBuilder.arcTo(17.00f, 17.00f, 0f, false, true, 40.88f, 22.00f)
        PathFragments.glyph45(pathBuilder)
        PathFragments.tripleBump(pathBuilder)
        pathBuilder.relativeHorizontalTo(-4.12f)
        pathBuilder.arcTo(17.00f, 17.00f, 0f, false, true, 26.00f, 40.88f)
        PathFragments.turnedArrowA(pathBuilder)
        pathBuilder.relativeVerticalTo(-4.12f)
        pathBuilder.arcTo(17.00f, 17.00f, 0f, false, true, 7.12f, 26.00f)
        PathFragments.path28(pathBuilder)
        pathBuilder.relativeHorizontalTo(4.12f)
        pathBuilder.close()
        pathBuilder.moveTo(11.00f, 24.00f)
        // The end points (11, 24) and (37, 24) are 26 apart, a diameter for radius 13. These two
        // half arcs therefore form a full circle about (24, 24).
        pathBuilder.relativeArcTo(13f, 13f, 0f, true, false, 26.00f, 0f)
        pathBuilder.relativeArcTo(13f, 13f, 0f, false, false, -26.00f, 0f)
        pathBuilder.close()
        // From the circle's start (11, 24) this moves to (24, 29), 5 below the centre.
        pathBuilder.relativeMoveTo(13.00f, 5.00f)
        PathFragments.iconPath306(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2065)
    }

    override fun onDraw(canvas: Canvas) {
        MethodCollector.i(2168)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2168)
    }
}
