/*
 * Builds two paths in init: an outline in pathBuilder that starts with a 1.5-radius arc, and a
 * second shape in innerPath. drawContent draws them in that order, so fillPaint covers pathBuilder
 * wherever they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class FolderIcon9 : PathDrawable(){
    private val fillPaint : Paint
    private val innerPath : PathBuilder
    init{
        MethodCollector.i(4310)
            pathBuilder.apply {
                moveTo(21.28f, 17.22f)
                arcTo(1.5f, 1.5f, 0.0f, false, false, 19.0f, 18.5f)
                completeArcMark()
                setFillType(Path.FillType.WINDING)
            }
        

        fillPaint = Paint().apply {}
    innerPath = PathBuilder()
    innerPath.apply {
moveTo(7.0f, 36.0f)
traceFrameLeftEdge()
appendArcFive()
drawBarAndCurve()
drawDiagonalClose()
relativeMoveTo(29.0f, -26.0f)
traceInnerTopEdge()
traceInnerRightEdge()
traceInnerBottomEdge()
traceInnerLeftEdge()
close()
// EVEN_ODD leaves unfilled any area covered by both the contour from (7, 36) and the contour begun
// by the relative move, whichever way each contour runs.
setFillType(Path.FillType.EVEN_ODD)
    }
paints.add(fillPaint)
        MethodCollector.o(4310)
}
override fun drawContent(canvas: Canvas) {
MethodCollector.i(4385)
drawScaled(canvas, 48.0f)
canvas.drawPath(pathBuilder.path, paint)
canvas.drawPath(innerPath.path, fillPaint)
MethodCollector.o(4385)
}}
