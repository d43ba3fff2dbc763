/*
 * Draws two layers, each with its own builder and paint. The inherited builder holds a small
 * rounded triangle pointing right, and the second builder holds a separate outline. Both paths are
 * complete after the constructor, so drawContent only scales the canvas and paints them in order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PathIcon07 : PathDrawable() {
    /**
     * Both fields must stay declared above init. Kotlin runs property initializers and init blocks
     * in source order, so init would otherwise see them unset.
     */
    private val paint197 = Paint()
    private val pathBuilder55 = PathBuilder()

    init {
        MethodCollector.i(1511)
        pathBuilder.moveTo(24.24f, 23.17f)
        // Rounds the right-hand tip, dropping 1.66 to reach (24.24, 24.83).
        pathBuilder.relativeArcTo(0.96f, 0.96f, 0f, false, true, 0f, 1.66f)
        pathBuilder.relativeLineTo(-9.09f, 5.24f)
        pathBuilder.relativeArcTo(0.96f, 0.96f, 0f, false, true, -1.43f, -0.82f)
        pathBuilder.relativeVerticalTo(-10.5f)
        pathBuilder.relativeCubicTo(0f, -0.73f, 0.8f, -1.2f, 1.43f, -0.83f)
        // Ends at (24.25, 23.17), 0.01 from the start, so close() adds an almost zero-length edge.
        pathBuilder.relativeLineTo(9.1f, 5.25f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        // Second layer, drawn with its own paint
        drawIconPath194(pathBuilder55)
        pathBuilder55.relativeVerticalTo(-4.21f)
        drawGlyph114(pathBuilder55)
        drawShape264(pathBuilder55)
        drawSlantStroke(pathBuilder55)
        traceIconPath26(pathBuilder55)
        drawIconPath60(pathBuilder55)
        drawIconPath526(pathBuilder55)
        pathBuilder55.relativeMoveTo(38f, 14.42f)
        pathBuilder55.lineTo(35.08f, 24f)
        pathBuilder55.lineTo(43f, 18.58f)
        drawGlyph115(pathBuilder55)
        pathBuilder55.setFillType(Path.FillType.WINDING)

        // Registers the second paint in the inherited paints collection, next to whatever the base
        // class keeps there.
        paints.add(paint197)
        MethodCollector.o(1511)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1620)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)

        // Drawn after the first layer, so where the two overlap, this paint covers the triangle.
        canvas.drawPath(pathBuilder55.path, paint197)
        MethodCollector.o(1620)
    }
}
