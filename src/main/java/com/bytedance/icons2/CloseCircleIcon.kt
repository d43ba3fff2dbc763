/*
 * Builds one filled outline from shared IconPathDrawer segments plus a single inline diagonal, and
 * fills it with paint after drawScaled on each draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloseCircleIcon : PathDrawable() {
    init {
        MethodCollector.i(3908)
        IconPathDrawer.drawNotchArc(pathBuilder)
        // Equal x and y steps give a 45° line about 22.8 long (16.14 × √2).
        pathBuilder.relativeLineTo(16.14F, 16.14F)
        IconPathDrawer.drawComplexOutline2(pathBuilder)
        IconPathDrawer.drawCurveFw(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3908)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4001)
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.build(), paint)
        MethodCollector.o(4001)
    }
}
