/*
 * Builds a rounded triangle in pathBuilder and a second shape, made entirely by traceOuterRing, in
 * innerPath. drawContent draws the triangle with paint first, then innerPath with fillPaint over
 * it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon40 : PathDrawable(){
    private val fillPaint : Paint
    private val innerPath : PathBuilder
    init{
        MethodCollector.i(4269)
            pathBuilder.apply {
                // The triangle is symmetric about y 24: its left edge spans 18.15 to 29.85 and its
                // tip spans 23.02 to 24.98, both centred on 24. The last relative line lands
                // exactly back at (20.76, 17.17), so close adds no extra edge.
                moveTo(20.76f, 17.17f)
                relativeArcTo(1.16f, 1.16f, 0.0f, false, false, -1.76f, 0.98f)
                relativeVerticalTo(11.7f)
                relativeCubicTo(0.0f, 0.9f, 0.99f, 1.45f, 1.76f, 0.98f)
                relativeLineTo(9.68f, -5.85f)
                relativeCubicTo(0.75f, -0.44f, 0.75f, -1.52f, 0.0f, -1.96f)
                relativeLineTo(-9.68f, -5.85f)
                close()
                setFillType(Path.FillType.WINDING)
            }
        

        fillPaint = Paint().apply {}
    innerPath = PathBuilder()
    innerPath.apply {
traceOuterRing()
setFillType(Path.FillType.WINDING)
    }
paints.add(fillPaint)
        MethodCollector.o(4269)
}
override fun drawContent(canvas: Canvas) {
MethodCollector.i(4305)
drawScaled(canvas, 48.0f)
canvas.drawPath(pathBuilder.path, paint)
canvas.drawPath(innerPath.path, fillPaint)
MethodCollector.o(4305)
}}
