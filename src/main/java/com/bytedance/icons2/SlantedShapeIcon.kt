/*
 * Builds one filled path in the constructor: a shape from drawShape793, then a short slanted
 * contour closed with an arc. drawContent calls drawScaled with 48 and fills the path with the
 * inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SlantedShapeIcon : PathDrawable() {
    init {
        MethodCollector.i(2642)
        PathSegments.drawShape793(pathBuilder)
        // This offset is relative to where drawShape793 leaves the pen. The -9/-5.2 step then runs
        // at 30 degrees (5.2 / 9 ≈ 0.577) for about 10.4 units.
        pathBuilder.relativeMoveTo(23.75f, 6.15f)
        pathBuilder.relativeLineTo(-9f, -5.2f)
        PathSegments.drawSlantedBar4(pathBuilder)
        pathBuilder.relativeArcTo(2.5f, 2.5f, 0f, false, false, 0f, -4.33f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2642)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2700)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2700)
    }
}
