/*
 * Builds two paths once in init and draws them one after the other. The first is a closed shape
 * near the top, filled with the inherited paint. The second is a base near y 44, built partly by
 * shared IconPathDrawer helpers and filled with its own default Paint. Because the second is drawn
 * last, it paints over any overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BellIcon29 : PathDrawable() {

    /**
     * Created in init and added to the inherited paints collection; it is used only for the second
     * path.
     */
    private val secondPaint: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3819)
        pathBuilder.apply {
            moveTo(30.5f, 11.87f)
            // The chord is 13 units, exactly twice the 6.5 radius, so this arc is a half circle
            // centred on (24, 11.87) that ends at (17.5, 11.87). The curves after it climb to
            // (22.61, 1.81) and come back exactly to (30.5, 11.87).
            relativeArcTo(6.5f, 6.5f, 0f, isMoreThanHalf = true, isPositiveArc = true, -13f, 0f)
            relativeCubicTo(0f, -2.6f, 1.22f, -4.06f, 2.64f, -5.48f)
            relativeCubicTo(1.33f, -1.33f, 2.16f, -2.55f, 2.23f, -4.42f)
            relativeCubicTo(0f, -0.13f, 0.12f, -0.22f, 0.24f, -0.16f)
            relativeCubicTo(0.35f, 0.17f, 1.08f, 0.66f, 2f, 1.94f)
            relativeCubicTo(0.8f, 1.1f, 1f, 1.92f, 1.13f, 2.43f)
            relativeCubicTo(0.08f, 0.33f, 0.13f, 0.54f, 0.3f, 0.62f)
            relativeCubicTo(0.3f, 0.15f, 0.73f, -1.12f, 0.92f, -1.73f)
            relativeArcTo(0.2f, 0.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.33f, -0.1f)
            relativeArcTo(9.14f, 9.14f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.21f, 6.9f)
            close()
            fillType = Path.FillType.WINDING
        }

        secondPaint = Paint()

        path = PathBuilder().apply {
            IconPathDrawer.drawBaseStart(this)
            // This curve and the smooth one after it form a half ellipse 18 units wide and 2.5
            // deep, ending 18 units to the left at the same height.
            relativeCubicTo(0f, 1.38f, -4.03f, 2.5f, -9f, 2.5f)
            relativeSmoothCubicTo(-9f, -1.12f, -9f, -2.5f, true)
            relativeCubicTo(0f, -0.32f, 0.22f, -0.63f, 0.62f, -0.91f)
            relativeCubicTo(-2.62f, 0.42f, -4.36f, 1.05f, -4.6f, 1.75f)
            relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.02f, 0.16f)
            IconPathDrawer.drawGlyph165(this)
            relativeCubicTo(0f, 0.43f, 0.27f, 0.79f, 0.64f, 0.93f)
            cubicTo(13.34f, 43.13f, 18.24f, 44f, 24f, 44f)
            relativeCubicTo(5.77f, 0f, 10.66f, -0.87f, 12.36f, -2.07f)
            arcTo(1f, 1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 37f, 41f)
            IconPathDrawer.drawBaseRim(this)
            relativeArcTo(0.5f, 0.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.03f, -0.17f)
            relativeCubicTo(-0.24f, -0.7f, -1.97f, -1.32f, -4.59f, -1.74f)
            relativeCubicTo(0.4f, 0.28f, 0.62f, 0.59f, 0.62f, 0.91f)
            close()
            fillType = Path.FillType.WINDING
        }

        paints += secondPaint
        MethodCollector.o(3819)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3926)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, secondPaint)
        MethodCollector.o(3926)
    }
}
