/*
 * Builds one filled path in init and draws it with paint on each drawContent call. The path is a
 * series of subpaths: one from (10.89, 11.5), a curved band from (20.47, 27), and further shapes
 * from (30, 26.5) and from later relative moves. All of them share WINDING fill, so how
 * overlapping subpaths combine depends on the direction each one runs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CameraIcon7 : PathDrawable(){
    init{
        MethodCollector.i(4318)
            pathBuilder.apply {
                moveTo(10.89f, 11.5f)
                traceLensTop()
                relativeMoveTo(9.5f, -6.5f)
                drawCircleOutline()
                // The band lies between the 15.5-radius arcs and the 18.5-radius arc, so it is 3
                // units thick. The cubic, the short line and the 0.96 arc round off its lower end,
                // running from about (3.99, 41.53) to (2.09, 40.42).
                moveTo(20.47f, 27.0f)
                arcTo(15.5f, 15.5f, 0.0f, false, false, 5.09f, 40.59f)
                relativeCubicTo(-0.07f, 0.55f, -0.54f, 0.97f, -1.1f, 0.94f)
                relativeLineTo(-1.0f, -0.06f)
                relativeArcTo(0.96f, 0.96f, 0.0f, false, true, -0.9f, -1.05f)
                relativeArcTo(18.5f, 18.5f, 0.0f, false, true, 23.96f, -15.56f)
                relativeCubicTo(0.53f, 0.16f, 0.79f, 0.74f, 0.6f, 1.26f)
                relativeLineTo(-0.36f, 0.94f)
                relativeCubicTo(-0.2f, 0.51f, -0.77f, 0.77f, -1.3f, 0.61f)
                relativeArcTo(15.5f, 15.5f, 0.0f, false, false, -4.52f, -0.67f)
                close()
                moveTo(30.0f, 26.5f)
                drawRowTwentyNine()
                drawBackTick()
                drawTopShift()
                drawSquareMark()
                traceKnot()
                drawDiagonalSlash()
                appendVerticalNegNine()
                traceRingRight()
                traceRingArc()
                // The chord here is 11, exactly twice the 5.5 radius. This arc is therefore a half
                // circle, and the large-arc flag does not change its shape.
                relativeArcTo(5.5f, 5.5f, 0.0f, true, false, -11.0f, 0.0f)
                close()
                relativeMoveTo(8.0f, 2.5f)
                drawLineNeg5()
                traceRingArc()
                traceMarkerCorner()
                traceMarkerSide()
                relativeMoveTo(4.5f, 3.0f)
                traceDotTop()
                drawCornerArc10()
                traceDotBottom()
                traceDotClose()
                close()
                setFillType(Path.FillType.WINDING)
            }
        MethodCollector.o(4318)
}
override fun drawContent(canvas: Canvas) {
MethodCollector.i(4429)
drawScaled(canvas, 48.0f)
canvas.drawPath(pathBuilder.path, paint)
MethodCollector.o(4429)
}}
