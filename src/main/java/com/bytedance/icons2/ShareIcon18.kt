/*
 * pathBuilder gets two short subpaths, from (17.5, 14) and from (21.5, 17.5). innerPath gets a
 * rounded outer contour, an inner contour from (15, 30) and a further contour from (11, 7).
 * drawContent draws pathBuilder with paint first, then innerPath with fillPaint over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShareIcon18 : PathDrawable(){
    private val fillPaint : Paint
    private val innerPath : PathBuilder
    init{
        MethodCollector.i(4319)
            pathBuilder.apply {
                moveTo(17.5f, 14.0f)
                traceHandleStroke()
                moveTo(21.5f, 17.5f)
                drawTrianglePointer()
                setFillType(Path.FillType.WINDING)
            }
        

        fillPaint = Paint().apply {}
    innerPath = PathBuilder()
    innerPath.apply {
moveTo(8.0f, 6.5f)
// This arc moves 2.5 on each axis, equal to its radius, so it is a quarter-circle corner. The
// later 2.5-radius arcTo calls end at absolute points and round further corners with the same
// radius.
arcTo(2.5f, 2.5f, 0.0f, false, true, 10.5f, 4.0f)
traceLobe()
arcTo(2.5f, 2.5f, 0.0f, false, true, 29.0f, 6.5f)
traceTopRidge()
drawLineEightFive()
arcTo(2.5f, 2.5f, 0.0f, false, true, 40.0f, 9.5f)
traceRightSideDown()
drawSquareCorner4()
drawRiseTwentyThree()
drawSmallCircle()
traceBottomRun()
drawStepLeftSmall()
arcTo(2.5f, 2.5f, 0.0f, false, true, 8.0f, 27.5f)
finishStripEnd()
moveTo(15.0f, 30.0f)
drawLineLong11()
traceInnerStep()
traceInnerCurve()
drawLineNeg8()
traceInnerCorner()
drawSquareCorner4()
finishOuterContour()
moveTo(11.0f, 7.0f)
traceNotchStart()
closeNotch()
setFillType(Path.FillType.WINDING)
    }
paints.add(fillPaint)
        MethodCollector.o(4319)
}
override fun drawContent(canvas: Canvas) {
MethodCollector.i(4430)
drawScaled(canvas, 48.0f)
canvas.drawPath(pathBuilder.path, paint)
canvas.drawPath(innerPath.path, fillPaint)
MethodCollector.o(4430)
}}
