/*
 * Builds one filled path in the inherited pathBuilder from shared fragments and explicit segments,
 * on the 48-unit grid. The first run ends its cubics at (19, 31) and hands off to
 * drawCloudOutline. A second contour from (36.12, 30.47) uses radius-2 arcs for its rounded
 * corners. The path is built once in init and painted with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PenIcon7 : PathDrawable() {
    init {
        MethodCollector.i(2282)
        PathFragments.drawIconPath17(pathBuilder)
        pathBuilder.relativeCubicTo(3.64F, 0F, 6.8F, 0.88F, 9.36F, 2.45F)
        pathBuilder.relativeLineTo(-1.42F, 3.84F)
        // The absolute cubic ends at (19, 31), the point drawCloudOutline continues from, as in
        // HomeIcon5 and WeatherIcon2.
        pathBuilder.cubicTo(24.87F, 31.8F, 22.2F, 31F, 19F, 31F)
        PathFragments.drawCloudOutline(pathBuilder)
        pathBuilder.moveTo(36.12F, 30.47F)
        // Each radius-2 arc in this contour rounds one corner between straight runs.
        pathBuilder.relativeArcTo(2F, 2F, 0F, false, false, -3.8F, -0.17F)
        pathBuilder.relativeLineTo(-2.6F, 6.99F)
        PathFragments.drawPath66(pathBuilder)
        PathFragments.drawIconPath122(pathBuilder)
        pathBuilder.relativeHorizontalTo(6.12F)
        pathBuilder.relativeArcTo(2F, 2F, 0F, false, false, 1.87F, -1.31F)
        pathBuilder.relativeLineTo(0.9F, -2.44F)
        // A long slanted run of +2.46, +8.99 goes down and a matching -2.76, -10.15 later climbs
        // back up. Both sit between radius-2 corner arcs.
        pathBuilder.relativeLineTo(2.46F, 8.99F)
        pathBuilder.relativeArcTo(2F, 2F, 0F, false, false, 3.7F, 0.41F)
        pathBuilder.relativeLineTo(3.01F, -5.65F)
        // horizontalTo(47) stops 1 unit inside the right edge of the 48 grid.
        pathBuilder.horizontalTo(47F)
        PathFragments.appendBracketUp(pathBuilder)
        PathFragments.drawShape145(pathBuilder)
        pathBuilder.relativeArcTo(2F, 2F, 0F, false, false, -1.76F, 1.05F)
        pathBuilder.relativeLineTo(-1.22F, 2.28F)
        pathBuilder.relativeLineTo(-2.76F, -10.15F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2282)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2291)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2291)
    }
}
