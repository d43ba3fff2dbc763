/*
 * Extends the IconLayers3 layout with a shadow layer. The canvas is clipped to basePath, then
 * midPath, topPath and shadowPath are filled in that order, so the shadow sits above the other
 * two. The mid and top colors are the reverse of IconLayers3's.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconLayersShadow : PathDrawable() {

    private val basePaint = Paint()
    private val basePath = PathBuilder()
    private val midPaint = Paint()
    private val midPath = PathBuilder()
    private val topPaint = Paint()
    private val topPath = PathBuilder()
    private val shadowPaint = Paint()
    private val shadowPath = PathBuilder()

    init {
        MethodCollector.i(3517)

        IconPathDrawer.appendClipBounds(basePath)
        basePath.setFillType(Path.FillType.WINDING)

        IconPathDrawer.drawRingWithBar(midPath)
        midPath.setFillType(Path.FillType.WINDING)
        midPaint.style = Paint.Style.FILL
        midPaint.color = -16747014
        paints.add(midPaint)

        IconPathDrawer.drawDocumentOutline(topPath)
        topPath.setFillType(Path.FillType.WINDING)
        topPaint.style = Paint.Style.FILL
        topPaint.color = -1
        paints.add(topPaint)

        IconPathDrawer.appendShadowOutline(shadowPath)
        // Only this layer uses EVEN_ODD, so nested subpaths of the shadow outline leave holes.
        shadowPath.setFillType(Path.FillType.EVEN_ODD)
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.color = -16777216
        // The alpha is set after the color because setColor also replaces the alpha channel; 25 of
        // 255 leaves the shadow about 10% opaque.
        shadowPaint.alpha = 25
        paints.add(shadowPaint)
        MethodCollector.o(3517)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3598)
        drawScaled(canvas, 48F)
        canvas.clipPath(basePath.path)
        canvas.drawPath(midPath.path, midPaint)
        canvas.drawPath(topPath.path, topPaint)
        canvas.drawPath(shadowPath.path, shadowPaint)
        MethodCollector.o(3598)
    }
}
