/*
 * Draws the same two layers as DarkOutlineIcon, with the same helpers, fill types and body colour;
 * only the detail path is painted white instead of black.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TealOutlineIcon : PathDrawable() {
    private val pathPaint = Paint()
    private val path: PathBuilder

    init {
        MethodCollector.i(3337)
        // 1. Main Body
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
        pathPaint.color = -1 // White
        
        paints.add(pathPaint)
        MethodCollector.o(3337)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3452)
        // The body is drawn first and the detail second, so the white detail shows on top. The
        // detail's winding fill keeps overlapping curve areas painted rather than cancelling them.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
        canvas.drawPath(path.getPath(), pathPaint)
        MethodCollector.o(3452)
    }
}
