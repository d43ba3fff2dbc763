/*
 * Builds two subpaths in a 48-unit space from absolute anchors plus shared IconPathSegments
 * helpers, and paints them with the inherited paint. TransferIcon calls the same three helpers
 * with every anchor shifted 25 units in x, so editing a helper changes both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon3 : PathDrawable() {
    init {
        MethodCollector.i(3165)
        pathBuilder.moveTo(3f, 13.76f)
        IconPathSegments.drawAngledSpan(pathBuilder)
        pathBuilder.lineTo(5.32f, 12.51f)
        // The arc ends at (3.0, 13.76), the subpath's own start, so close adds no further edge.
        pathBuilder.arcTo(1.5f, 1.5f, 0.0f, false, false, 3.0f, 13.76f)
        pathBuilder.close()
        pathBuilder.moveTo(45.0f, 13.76f)
        IconPathSegments.drawGlyph64(pathBuilder)
        pathBuilder.lineTo(26.93f, 25.26f)
        IconPathSegments.drawGlyph206(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(3165)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3282)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3282)
    }
}
