/*
 * Draws a 48-unit icon as a blue rounded square with a white right-pointing triangle on it. The
 * inherited pathBuilder and paint hold the square, and highlightPath with its own paint holds the
 * triangle. drawContent draws the square first, so the triangle sits on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RoundedSquareIcon : PathDrawable() {

    init {
        MethodCollector.i(3284)
        val cornerRadius = 8f
        // The 40 by 40 rectangle spans x 4 to 44 and y 4.1 to 44.1, with corners rounded by 8 in
        // both directions.
        pathBuilder.addRoundRect(
            RectF(4f, 4.1f, 44f, 44.1f),
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )
        paint.style = Paint.Style.FILL
        paint.color = 0xFF01A1DA.toInt()
    }

    /**
     * Declared before highlightPath because that apply block assigns this paint's style and
     * colour.
     */
    private val highlightPaint = Paint()
    private val highlightPath = PathBuilder().apply {
        // Triangle with rounded corners
        moveTo(19.02f, 16f)
        // Trace: the top corner curve ends at (20.80, 16.02), the upper edge runs to (31.40,
        // 22.49), the tip arc to (31.40, 25.51), the lower edge back to (20.80, 31.98), and the
        // left side rises to y 17.52.
        relativeCubicTo(0.56f, -0.32f, 1.24f, -0.3f, 1.78f, 0.02f)
        relativeLineTo(10.6f, 6.47f)
        relativeArcTo(1.76f, 1.76f, 0f, false, true, 0f, 3.02f)
        relativeLineTo(-10.6f, 6.47f)
        relativeArcTo(1.76f, 1.76f, 0f, false, true, -2.68f, -1.50f)
        verticalTo(17.52f)
        relativeCubicTo(0f, -0.64f, 0.34f, -1.23f, 0.9f, -1.54f)
        close()
        setFillType(Path.FillType.EVEN_ODD)
        highlightPaint.style = Paint.Style.FILL
        highlightPaint.color = 0xFFffffff.toInt()
        paints.add(highlightPaint)
    }

    init {
        MethodCollector.o(3284)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3389)
        val scaledSize = 48f
        drawScaled(canvas, scaledSize)

        canvas.drawPath(pathBuilder.path, paint)

        canvas.drawPath(highlightPath.path, highlightPaint)
        MethodCollector.o(3389)
    }
}
