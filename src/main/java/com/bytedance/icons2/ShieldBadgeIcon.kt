/*
 * Draws a 48-unit icon with no clip: a rounded square filled by the inherited paint, then
 * shapePath in white on top. The background goes into the base class's pathBuilder, while the
 * white shape has its own builder and paint. Both are built once during construction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class ShieldBadgeIcon : PathDrawable() {

    init {
        MethodCollector.i(4193)
    }

    private val shapePath = PathBuilder().apply {
        // Worked trace: horizontalTo(5.9) keeps y = 11.2, and the arc reaches (5.1, 10.4).
        // verticalTo(8.8) gives (5.1, 8.8), and the cubic ends at (5.9, 8.0), forming two corners
        // rounded by 0.8.
        moveTo(9.02f, 11.2f)
        horizontalTo(5.9f)
        relativeArcTo(0.8f, 0.8f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.8f, -0.8f)
        verticalTo(8.8f)
        relativeCubicTo(0f, -0.44f, 0.36f, -0.8f, 0.8f, -0.8f)
        IconPathDrawer.drawIconPath26(this)
        relativeCubicTo(0.75f, 0f, 1.4f, 0.52f, 1.56f, 1.25f)
        relativeLineTo(0.79f, 3.55f)
        horizontalTo(37.1f)
        relativeArcTo(1.6f, 1.6f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.52f, 2.1f)
        relativeLineTo(-3.2f, 9.6f)
        relativeArcTo(1.6f, 1.6f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.52f, 1.1f)
        horizontalTo(15.5f)
        relativeLineTo(0.88f, 4f)
        horizontalTo(33.1f)
        relativeCubicTo(0.44f, 0f, 0.8f, 0.36f, 0.8f, 0.8f)
        IconPathDrawer.drawGlyph495(this)
        relativeArcTo(0.8f, 0.8f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.8f, 0.8f)
        IconPathDrawer.drawRiseEighteen(this)
        relativeArcTo(1.6f, 1.6f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.56f, -1.25f)
        lineTo(9.02f, 11.2f)
        close()
        // Two arcs of radius 3.2, first −6.4 and then +6.4 in x, return to (19.5, 37.6) and make a
        // full circle centred at (16.3, 37.6). Because the chord equals the diameter, each arc is
        // exactly half the circle.
        moveTo(19.5f, 37.6f)
        relativeArcTo(3.2f, 3.2f, 0f, isMoreThanHalf = true, isPositiveArc = true, -6.4f, 0f)
        relativeArcTo(3.2f, 3.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.4f, 0f)
        close()
        moveTo(31.5f, 40.8f)
        IconPathDrawer.drawIcon01(this)
        fillType = Path.FillType.WINDING
    }

    /**
     * Configured where it is declared, so it is ready before the init block adds it to paints.
     */
    private val whitePaint = Paint().apply {
        style = Paint.Style.FILL
        color = 0xFFFFFFFF.toInt()
    }

    init {
        // The background uses corner radius 4.8 on the full 0–48 box. It is drawn with the
        // inherited paint, which this class does not add to paints.
        pathBuilder.addRoundRect(RectF(0f, 0f, 48f, 48f), 4.8f, 4.8f, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        paint.color = 0xFFFF8038.toInt()
        paints += whitePaint
        MethodCollector.o(4193)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4302)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(shapePath.path, whitePaint)
        MethodCollector.o(4302)
    }
}
