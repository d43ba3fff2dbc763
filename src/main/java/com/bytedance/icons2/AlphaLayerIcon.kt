/*
 * Draws a 48-unit icon from two filled paths. The inherited pathBuilder and paint hold a red
 * triangle with a rounded apex, made slightly translucent. bubblePath and bubblePaint hold a white
 * vertical bar and a round dot drawn over it. Kotlin runs the two init blocks and the property
 * initializer in declaration order, so the paired MethodCollector calls with 3304 enclose all of
 * that setup, and drawContent encloses its own work with 3416.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class AlphaLayerIcon : PathDrawable() {

    init {
        MethodCollector.i(3304)
        // Trace: the apex arc spans x 21.7 to 26.3 at y 5.34, the right edge runs to (45.65,
        // 39.37), the base corner curves to (43.34, 43.33), the base runs left to x 4.66, and the
        // left corner arc ends at (2.36, 39.37).
        pathBuilder.moveTo(21.7f, 5.34f)
        pathBuilder.relativeArcTo(2.66f, 2.66f, 0f, false, true, 4.6f, 0f)
        pathBuilder.relativeLineTo(19.35f, 34.03f)
        pathBuilder.relativeCubicTo(1.0f, 1.77f, -0.27f, 3.96f, -2.31f, 3.96f)
        pathBuilder.horizontalTo(4.66f)
        pathBuilder.relativeArcTo(2.65f, 2.65f, 0f, false, true, -2.3f, -3.96f)
        pathBuilder.lineTo(21.68f, 5.34f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)

        paint.style = Paint.Style.FILL
        paint.color = 0xFFFF4C3A.toInt()
        // Set after color, since assigning color also replaces alpha; 234 of 255 is about 92%
        // opacity.
        paint.alpha = 234
    }

    /**
     * Declared before bubblePath because that initializer writes to it; declared after it, the
     * field would still be null when the apply block runs.
     */
    private val bubblePaint = Paint()

    private val bubblePath = PathBuilder().apply {
        moveTo(22f, 16.64f)
        relativeCubicTo(0f, -0.36f, 0.3f, -0.64f, 0.67f, -0.64f)
        SharedPaths.Segments.drawBarTopEdge(this)
        relativeCubicTo(0.37f, 0f, 0.67f, 0.28f, 0.67f, 0.64f)
        relativeVerticalTo(12.72f)
        relativeCubicTo(0f, 0.36f, -0.3f, 0.64f, -0.67f, 0.64f)
        SharedPaths.Segments.drawBarBottomEdge(this)
        relativeArcTo(0.65f, 0.65f, 0f, false, true, -0.67f, -0.64f)
        verticalTo(16.64f)
        close()
        // The dot is two half arcs of radius 2.67, the first 5.34 left and the second back again,
        // which together trace a circle centred at (24, 35.33).
        moveTo(26.67f, 35.33f)
        relativeArcTo(2.67f, 2.67f, 0f, true, true, -5.34f, 0f)
        relativeArcTo(2.67f, 2.67f, 0f, false, true, 5.34f, 0f)
        close()
        setFillType(Path.FillType.WINDING)
        bubblePaint.style = Paint.Style.FILL
        bubblePaint.color = 0xFFffffff.toInt()
        paints.add(bubblePaint)
    }

    init {
        MethodCollector.o(3304)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3416)
        val scaledSize = 48f
        // Called with 48, the side of the box the coordinates above are written in, and before
        // either drawPath.
        drawScaled(canvas, scaledSize)
        // The triangle goes first so the white bar and dot land on top of it.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(bubblePath.path, bubblePaint)
        MethodCollector.o(3416)
    }
}
