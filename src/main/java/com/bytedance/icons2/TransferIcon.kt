/*
 * Builds two subpaths in a 48-unit space from absolute anchors plus shared IconPathSegments
 * helpers, and paints them with the inherited paint. LinkIcon3 calls the same helpers with every
 * anchor 25 units further along in x, so editing a helper changes both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class TransferIcon : PathDrawable() {
    init {
        MethodCollector.i(3158)
        pathBuilder.moveTo(20.0f, 13.76f)
        IconPathSegments.drawGlyph64(pathBuilder)
        pathBuilder.lineTo(1.93f, 25.26f)
        IconPathSegments.drawGlyph206(pathBuilder)
        pathBuilder.moveTo(28.0f, 13.76f)
        IconPathSegments.drawAngledSpan(pathBuilder)
        pathBuilder.lineTo(30.32f, 12.51f)
        // The arc ends at (28.0, 13.76), the subpath's own start, so close adds no further edge.
        pathBuilder.arcTo(1.5f, 1.5f, 0.0f, false, false, 28.0f, 13.76f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(3158)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3277)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3277)
    }
}
