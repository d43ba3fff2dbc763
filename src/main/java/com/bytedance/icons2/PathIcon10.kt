/*
 * Builds one filled outline entirely from five shared helpers, with no direct path commands, and
 * draws it with the inherited paint at scale 48. Its shape therefore changes whenever any of those
 * helpers changes.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIcon10 : PathDrawable() {
    init {
        MethodCollector.i(1568)
        drawIconPart47(pathBuilder)
        drawIconPartInner(pathBuilder)
        appendRoundedCornerF(pathBuilder)
        drawShape14(pathBuilder)
        drawIconPath536(pathBuilder)
        // Set last so it covers every subpath the helpers added.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1568)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1673)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1673)
    }
}
