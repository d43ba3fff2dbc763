/*
 * Draws a 48-unit icon as one blue filled path, built in a single init block from absolute and
 * relative commands mixed with shared segments. drawContent passes the 48-unit size to drawScaled
 * and then fills that path with the inherited paint. Both construction MethodCollector calls,
 * numbered 3270, sit in that same init block.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class TeardropIcon : PathDrawable() {

    init {
        MethodCollector.i(3270)
        pathBuilder.moveTo(26.24f, 38f)
        // The outer curve runs from the bottom at (26.24, 38) up to (2, 11); the 7.53 step after
        // it moves right to (9.53, 11) before the inner curve heads back down.
        pathBuilder.cubicTo(11.37f, 38f, 2.35f, 27.86f, 2f, 11f)
        pathBuilder.relativeHorizontalTo(7.53f)
        pathBuilder.relativeCubicTo(0.23f, 12.38f, 5.96f, 17.64f, 10.35f, 18.7f)
        SharedPaths.Segments.drawRowEleven(pathBuilder)
        pathBuilder.relativeHorizontalTo(7.22f)
        pathBuilder.relativeVerticalTo(10.68f)
        pathBuilder.relativeCubicTo(4.23f, -0.46f, 8.66f, -5.32f, 10.16f, -10.68f)
        SharedPaths.Segments.drawBarSevenOne(pathBuilder)
        pathBuilder.relativeCubicTo(-1.14f, 6.60f, -5.97f, 11.46f, -9.38f, 13.46f)
        // An absolute arc of radius 21.42 ends at (46, 38), the lower right corner, before the
        // base runs back left by 7.80.
        pathBuilder.arcTo(21.42f, 21.42f, 0f, false, true, 46f, 38f)
        pathBuilder.relativeHorizontalTo(-7.80f)
        pathBuilder.relativeCubicTo(-1.65f, -5.13f, -5.69f, -9.10f, -11.10f, -9.64f)
        SharedPaths.Segments.drawBaseReturn(pathBuilder)
        pathBuilder.relativeHorizontalTo(-0.86f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        paint.color = 0xFF0077FF.toInt()
        MethodCollector.o(3270)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3286)
        val scaledSize = 48f
        drawScaled(canvas, scaledSize)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3286)
    }
}
