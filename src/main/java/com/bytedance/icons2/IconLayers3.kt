/*
 * Draws a 48-unit icon by clipping the canvas to basePath, then filling midPath and topPath in
 * midPaint and topPaint. Each of these paths is built by an IconPathDrawer helper. basePath serves
 * only as a clip and is never filled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconLayers3 : PathDrawable() {

    private val basePaint = Paint()
    private val basePath = PathBuilder()
    private val midPaint = Paint()
    private val midPath = PathBuilder()
    private val topPaint = Paint()
    private val topPath = PathBuilder()

    init {
        MethodCollector.i(3515)

        IconPathDrawer.appendClipBounds(basePath)
        basePath.setFillType(Path.FillType.WINDING)

        IconPathDrawer.drawRingWithBar(midPath)
        midPath.setFillType(Path.FillType.WINDING)
        midPaint.style = Paint.Style.FILL
        midPaint.color = -1
        paints.add(midPaint)

        IconPathDrawer.drawDocumentOutline(topPath)
        topPath.setFillType(Path.FillType.WINDING)
        topPaint.style = Paint.Style.FILL
        // IconLayersShadow uses the same paths with these two color ints swapped.
        topPaint.color = -16747014
        paints.add(topPaint)
        MethodCollector.o(3515)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3599)
        drawScaled(canvas, 48F)
        // The clip must come before both draws; drawing first would let the shapes spill outside
        // the appendClipBounds outline.
        canvas.clipPath(basePath.path)
        canvas.drawPath(midPath.path, midPaint)
        canvas.drawPath(topPath.path, topPaint)
        MethodCollector.o(3599)
    }
}
