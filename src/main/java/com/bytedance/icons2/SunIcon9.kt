/*
 * pathBuilder holds only what drawLine3_5 adds. innerPath holds a shape started at (25.5, 13.25),
 * built from repeated helper calls plus one horizontal and one vertical straight run. Both are
 * built in init and drawn on every drawContent call, pathBuilder with paint and then innerPath
 * with fillPaint on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SunIcon9 : PathDrawable(){
    private val fillPaint : Paint
    private val innerPath : PathBuilder
    init{
        MethodCollector.i(4264)
            pathBuilder.apply {
                drawLine3_5()
                setFillType(Path.FillType.WINDING)
            }
        

        fillPaint = Paint().apply {}
    innerPath = PathBuilder()
    innerPath.apply {
moveTo(25.5f, 13.25f)
drawSmallRing2()
drawSmallArcBend()
traceRayStep()
// This horizontal run of -9.25 has the same length as the vertical run of -9.25 just before close.
relativeHorizontalTo(-9.25f)
traceRayTurn()
drawLineTo15()
traceRayOuterEdge()
traceRayInnerEdge()
traceRayStep()
traceRayOuterEdge()
appendShortNeck()
drawSmallArc8()
appendVerticalTwentyFive2()
traceRayInnerEdge()
drawSmallArc8()
traceRayReturn()
drawSmallRing2()
traceRayEnd()
relativeVerticalTo(-9.25f)
close()
setFillType(Path.FillType.WINDING)
    }
paints.add(fillPaint)
        MethodCollector.o(4264)
}
override fun drawContent(canvas: Canvas) {
MethodCollector.i(4375)
drawScaled(canvas, 48.0f)
canvas.drawPath(pathBuilder.path, paint)
canvas.drawPath(innerPath.path, fillPaint)
MethodCollector.o(4375)
}}
