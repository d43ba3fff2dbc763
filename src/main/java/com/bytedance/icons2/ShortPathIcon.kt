/*
 * Builds one path from drawRoundBase followed by traceFlange, the same pair PaintedShadowIcon
 * splits across two paths, and fills it with the inherited paint after drawScaled with 48.0f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShortPathIcon : PathDrawable() {

    init {
        MethodCollector.i(2046)
        IconPathDrawer.drawRoundBase(pathBuilder)
        IconPathDrawer.traceFlange(pathBuilder)

        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2046)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2080)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2080)
    }
}
