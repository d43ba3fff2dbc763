/*
 * Draws two layers: a base path holding a bar-like mark from helpers plus a dot started at (22.2,
 * 33.44), and an EVEN_ODD outline painted over it with overlayPaint. The overlay builder is
 * started in its property initializer and finished in the second init block, which Kotlin runs
 * afterwards because it follows in the text. Moving that init above the property would touch path
 * before it is assigned.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class FilledOutlineIcon : PathDrawable() {
    init {
        MethodCollector.i(2083)
        pathBuilder.apply {
                moveTo(26.0f, 15.26f)
        IconPathDrawer.drawNotchOpen(this)
        relativeVerticalTo(10.27f)
        IconPathDrawer.drawStepBar2(this)
        IconPathDrawer.drawLowLine(this)
                close()
                moveTo(22.2f, 33.44f)
        IconPathDrawer.drawExclamationDot(this)
        setFillType(Path.FillType.WINDING)
            }
    }
    private val overlayPaint = Paint()

    // Second layer, drawn over the base path with its own paint.
    private val path: PathBuilder = PathBuilder().apply {
        IconPathDrawer.drawOuterShape(this)
        relativeMoveTo(4.0f, -11.13f)
        IconPathDrawer.drawShieldTopEdge(this)
    }

    init  {
        path.apply {
            relativeCubicTo(0.0f, 5.58f, 2.89f, 10.06f, 6.57f, 13.53f)
            arcTo(37.07f, 37.07f, 0.0f, false, false, 24.0f, 42.58f)
            relativeArcTo(37.06f, 37.06f, 0.0f, false, false, 8.44f, -5.85f)
            cubicTo(36.12f, 33.26f, 39.0f, 28.78f, 39.0f, 23.2f)
            IconPathDrawer.drawShieldRightEdge(this)
            // Together these two curves move 30 units left, rising and falling about 6.8. That is
            // twice the 15 units from the bottom point at x = 24 to the side at x = 39, so the top
            // edge mirrors across the middle.
            relativeCubicTo(-3.65f, -0.54f, -9.1f, -2.17f, -15.0f, -6.81f)
            relativeCubicTo(-5.9f, 4.64f, -11.35f, 6.27f, -15.0f, 6.8f)
            close()
            setFillType(Path.FillType.EVEN_ODD)
        }
        paints += overlayPaint
        MethodCollector.o(2083)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2190)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
                canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(2190)
            }
}
