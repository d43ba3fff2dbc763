/*
 * Builds one filled outline into the inherited pathBuilder once, in init. Each drawContent call
 * then calls drawScaled(canvas, 48f) and paints that outline with the inherited paint. Both
 * methods open and close with MethodCollector.i and .o under one matching id.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class BookmarkIcon22 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4628)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4628)
    }

    init {
        MethodCollector.i(4625)
        pathBuilder.apply {
            IconPathParts.drawDoubleRing3(this)
            // Starts a new subpath, so the pieces below do not join onto the end of
            // drawDoubleRing3's outline.
            moveTo(14f, 24.5f)
            IconPathParts.drawSmallCurve4(this)
            IconPathParts.traceRidge(this)
            IconPathParts.drawTinyZigZag(this)
            IconPathParts.drawRiseNineteen(this)
            IconPathParts.drawCornerTick(this)

            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(4625)
    }
}
