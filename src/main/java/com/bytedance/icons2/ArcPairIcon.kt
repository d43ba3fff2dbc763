/*
 * Builds one filled path once in init, from helper runs and a closed circle, and fills it in
 * drawContent after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ArcPairIcon : PathDrawable() {

    init {
        MethodCollector.i(4399)
        IconPathDrawer.drawGrid(pathBuilder)
        pathBuilder.moveTo(24f, 16.5f)
        // From (24, 16.5) this arc ends at (24, 31.5), and the next one returns by -15, closing a
        // circle of radius 7.5 around (24, 24).
        pathBuilder.relativeArcTo(7.5f, 7.5f, 0f, true, false, 0f, 15f)
        pathBuilder.relativeArcTo(7.5f, 7.5f, 0f, false, false, 0f, -15f)
        pathBuilder.close()
        pathBuilder.moveTo(13.5f, 24f)
        IconPathDrawer.drawOvalOutline2(pathBuilder)
        IconPathDrawer.drawPathPart63(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4399)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4510)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4510)
    }
}
