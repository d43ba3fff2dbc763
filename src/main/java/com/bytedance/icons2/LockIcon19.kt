/*
 * Takes its whole outline from the drawOutlineLarge helper, sets the WINDING rule, and draws the
 * result with the inherited paint after drawScaled is given 48, so changing the shape means
 * changing that helper.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LockIcon19 : PathDrawable() {
    init {
        MethodCollector.i(4126)
        IconPathDrawer.drawOutlineLarge(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4126)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4227)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4227)
    }
}
