/*
 * Builds an icon from two paths at construction and paints them on every draw. pathBuilder holds
 * an outer contour plus a triangle with a smaller triangle inside it, and is drawn with paint.
 * innerPath holds a second shape and is drawn afterwards with its own fillPaint. Both builders are
 * finished in init, so drawContent only replays them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CalendarIcon10 : PathDrawable(){
    private val fillPaint : Paint
    private val innerPath : PathBuilder
    init{
        MethodCollector.i(4309)
            pathBuilder.apply {
                moveTo(15.0f, 6.0f)
                traceFrameTopLeft()
                drawRightRun2()
                traceFrameBottomRight()
                traceFrameBottom()
                traceFrameLeftSide()
                drawHorizontalLine2()
                // The handles at x 42 and x 38.2 sit 4.7 from the ends of an 8.5-unit turn. At
                // about 0.55 of the radius, that is the usual cubic approximation of a quarter
                // circle.
                cubicTo(42.0f, 9.8f, 38.2f, 6.0f, 33.5f, 6.0f)
                finishOuterContour()
                moveTo(16.77f, 20.2f)
                relativeArcTo(1.5f, 1.5f, 0.0f, false, true, 1.51f, 0.02f)
                relativeLineTo(9.0f, 5.5f)
                relativeArcTo(1.5f, 1.5f, 0.0f, false, true, 0.0f, 2.56f)
                relativeLineTo(-9.0f, 5.5f)
                arcTo(1.5f, 1.5f, 0.0f, false, true, 16.0f, 32.5f)
                traceTriangleLeftEdge()
                relativeCubicTo(0.0f, -0.54f, 0.3f, -1.04f, 0.77f, -1.3f)
                close()
                // With WINDING fill this triangle is a hole. Its first three points, (19, 29.82),
                // (23.62, 27) and (19, 24.17), turn opposite to the outer triangle's (16.77,
                // 20.2), (27.28, 25.72) and (18.28, 33.78), so the winding counts cancel inside
                // it.
                moveTo(19.0f, 29.82f)
                lineTo(23.62f, 27.0f)
                lineTo(19.0f, 24.17f)
                drawClosedTriangle()
                setFillType(Path.FillType.WINDING)
            }
        

        // A default Paint fills in opaque black unless something else changes it.
        fillPaint = Paint().apply {}
    innerPath = PathBuilder()
    innerPath.apply {
drawBoxCorner3()
arcTo(4.5f, 4.5f, 0.0f, false, false, 6.0f, 16.5f)
traceLowerLeftCorner()
drawDiagonalSpark()
traceLowerEdge()
moveTo(9.0f, 16.5f)
drawHexCorner()
arcTo(1.5f, 1.5f, 0.0f, false, true, 9.0f, 37.5f)
finishStripEnd()
setFillType(Path.FillType.WINDING)
    }
paints.add(fillPaint)
        MethodCollector.o(4309)
}
/**
 * drawScaled runs before both drawPath calls, so whatever it does to canvas applies to both paths.
 * innerPath is drawn second and covers pathBuilder wherever they overlap.
 */
override fun drawContent(canvas: Canvas) {
MethodCollector.i(4422)
drawScaled(canvas, 48.0f)
canvas.drawPath(pathBuilder.path, paint)
canvas.drawPath(innerPath.path, fillPaint)
MethodCollector.o(4422)
}}
