/*
 * Builds a framed shape in pathBuilder and a second shape in innerPath during init. On every
 * drawContent call it draws pathBuilder with paint first, then innerPath with fillPaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ImageIcon3 : PathDrawable(){
    private val fillPaint : Paint
    private val innerPath : PathBuilder
    init{
        MethodCollector.i(4313)
            pathBuilder.apply {
                startFramePath()
                traceFrameTopStart()
                drawRightRun2()
                // The handles are 4.7 long on an 8.5 offset, about 0.55 of the radius. That makes
                // this a close cubic approximation of a quarter circle of radius 8.5, turning from
                // a horizontal tangent to a vertical one.
                relativeCubicTo(4.7f, 0.0f, 8.5f, 3.8f, 8.5f, 8.5f)
                traceFrameBottom()
                traceFrameRightSide()
                drawHorizontalLine2()
                arcTo(5.5f, 5.5f, 0.0f, false, false, 33.5f, 9.0f)
                traceFrameTopRight()
                finishFrameCorner()
                setFillType(Path.FillType.WINDING)
            }
        

        fillPaint = Paint().apply {}
    innerPath = PathBuilder()
    innerPath.apply {
drawBoxCorner3()
drawPlusBar()
arcTo(4.5f, 4.5f, 0.0f, false, true, 6.0f, 37.5f)
traceCornerReturn()
drawDiamondCorner()
close()
relativeMoveTo(7.78f, 8.22f)
// arcTo is absolute, so this 1.5-radius arc always ends at (16, 21.5), however far the relative
// move before it lands.
arcTo(1.5f, 1.5f, 0.0f, false, false, 16.0f, 21.5f)
completeArcMark()
setFillType(Path.FillType.WINDING)
    }
paints.add(fillPaint)
        MethodCollector.o(4313)
}
override fun drawContent(canvas: Canvas) {
MethodCollector.i(4425)
drawScaled(canvas, 48.0f)
canvas.drawPath(pathBuilder.path, paint)
canvas.drawPath(innerPath.path, fillPaint)
MethodCollector.o(4425)
}}
