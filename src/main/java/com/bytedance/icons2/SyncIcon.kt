/*
 * Builds two subpaths in a 48-unit space, each outline traced partly with explicit rounded-corner
 * commands and partly by IconPathSegments helpers, and fills them with the inherited paint. The
 * second subpath begins with an absolute moveTo, so it stays independent of where drawFooterBar
 * leaves the current point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class SyncIcon : PathDrawable() {
    init {
        MethodCollector.i(3175)
        // The endpoints run (10.31, 8.0), (37.68, 8.0) and (38.65, 9.0). Since 9.34 and 38.65 sum
        // to 47.99, the two upper corners mirror each other about x = 24.
        pathBuilder.moveTo(9.34f, 9.0f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.97f, -1.0f)
        pathBuilder.relativeHorizontalTo(27.37f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.97f, 1.0f)
        IconPathSegments.drawSegment76(pathBuilder)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.97f, 1.0f)
        IconPathSegments.drawIcon15(pathBuilder)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.97f, -1.0f)
        IconPathSegments.drawFooterBar(pathBuilder)
        // The commands below pass (9.23, 16.5), (38.76, 16.5), (42.62, 20.8), (40.76, 36.5) and
        // (36.89, 40.0). Since 5.37 and 42.62 sum to about 48, the top edge mirrors about x = 24.
        pathBuilder.moveTo(5.37f, 20.8f)
        pathBuilder.relativeArcTo(3.9f, 3.9f, 0.0f, false, true, 3.86f, -4.3f)
        pathBuilder.relativeHorizontalTo(29.53f)
        pathBuilder.relativeArcTo(3.9f, 3.9f, 0.0f, false, true, 3.86f, 4.3f)
        pathBuilder.relativeLineTo(-1.86f, 15.7f)
        pathBuilder.relativeArcTo(3.89f, 3.89f, 0.0f, false, true, -3.87f, 3.5f)
        IconPathSegments.drawSegment17(pathBuilder)
        pathBuilder.relativeCubicTo(-1.99f, 0f, -3.66f, -1.52f, -3.85f, -3.5f)
        pathBuilder.lineTo(5.37f, 20.8f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(3175)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3265)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3265)
    }
}
