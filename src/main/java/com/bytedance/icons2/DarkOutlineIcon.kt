/*
 * Paints a body shape with even-odd filling in the inherited paint, then a black detail path on
 * top. The geometry and body colour match TealOutlineIcon, which differs only in painting the
 * detail white.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DarkOutlineIcon : PathDrawable() {
    private val pathPaint = Paint()
    private val path: PathBuilder

    init {
        MethodCollector.i(3322)
        // 1. Main Shape
        IconPathDrawer.drawOutlineBody(pathBuilder)
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.style = Paint.Style.FILL
        paint.color = -16730642
        
        // 2. Inner Details
        path = PathBuilder().apply {
            IconPathDrawer.drawPairedCurves(this)
            
            setFillType(Path.FillType.WINDING)
        }
        
        pathPaint.style = Paint.Style.FILL
        pathPaint.color = -16777216 // Black
        
        paints.add(pathPaint)
        MethodCollector.o(3322)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3439)
        // drawScaled is called before any drawPath, so any canvas change it makes covers both
        // layers. The body is drawn first, so the detail lands on top of it.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), pathPaint)
        MethodCollector.o(3439)
    }
}
