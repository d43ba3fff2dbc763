/*
 * Fills with non-zero winding whatever path drawGearArc leaves in pathBuilder, after calling
 * drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BlankIcon : PathDrawable() {
    init {
        MethodCollector.i(4377)
        IconPathDrawer.drawGearArc(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4377)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4427)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        MethodCollector.o(4427)
    }
}
