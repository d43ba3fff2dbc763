/*
 * Same two-layer structure as PaintedPathIconA: the inherited pathBuilder gets a closed outline
 * and the private path gets the drawDoubleRing2 shape. drawContent draws them in that order, with
 * paint and then paint258.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedPathIconB : PathDrawable() {

    private val paint258 = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(4086)
        // Mirror of PaintedPathIconA about x = 24: 25.7 pairs with its 22.3, and the later 30.17
        // pairs with its 17.83, each pair summing to 48.
        pathBuilder.moveTo(25.7f, 13.3f)
        IconPathDrawer.drawPart13(pathBuilder)
        pathBuilder.lineTo(30.17f, 26f)
        IconPathDrawer.drawIconPath233(pathBuilder)
        IconPathDrawer.drawCrossMark6(pathBuilder)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING

        IconPathDrawer.drawDoubleRing2(path)
        path.fillType = Path.FillType.WINDING

        paints.add(paint258)
        MethodCollector.o(4086)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4204)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint258)
        MethodCollector.o(4204)
    }

}
