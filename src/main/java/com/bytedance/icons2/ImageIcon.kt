/*
 * Two-layer icon: the inherited pathBuilder gets drawGrid() and the inherited paint, then a second
 * builder gets drawDoubleRing2() and paint55 and is drawn on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ImageIcon : PathDrawable() {
    init {
        MethodCollector.i(2810)
        pathBuilder.drawGrid()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    private val paint55 = Paint()

    private val path = PathBuilder().apply {
        drawDoubleRing2()
        setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2921)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, this.paint)
        canvas.drawPath(path.path, paint55)
        MethodCollector.o(2921)
    }

    init {
        // This sits after paint55's declaration because initializers and init blocks run in source
        // order, so an earlier block could not read it yet.
        paints.add(paint55)
        MethodCollector.o(2810)
    }
}
