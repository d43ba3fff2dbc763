/*
 * Draws a 48-unit icon: a ring in a solid color, then one white path made of several closed
 * contours. These contours are a thick arch, a small round shape under it, two thinner side arcs
 * and a rounded base. Both paths and paints are built once during construction, and the paints are
 * added to the inherited paints list. drawContent clips before drawing the ring and then draws the
 * white path over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PinIcon11 : PathDrawable() {

    /**
     * Kotlin's declaration-order initialization puts this call before all path building and the
     * 3342 call at the end after it.
     */
    init {
        MethodCollector.i(3342)
    }

    private val basePaint = Paint()
    private val clipPath = PathBuilder().apply {
        IconPathDrawer.appendClipShape(this)
        setFillType(Path.FillType.WINDING)
    }
    /**
     * Declared before outerPath because that path's apply block sets this paint.
     */
    private val outerPaint = Paint()
    private val outerPath = PathBuilder().apply {
        IconPathDrawer.drawRingWithBar(this)
        setFillType(Path.FillType.EVEN_ODD)

        outerPaint.style = Paint.Style.FILL
        outerPaint.color = -13318311
        paints.add(outerPaint)
    }
    private val mainPaint = Paint()
    private val mainPath = PathBuilder().apply {
        moveTo(6.1f, 31.79f)
        relativeCubicTo(0.62f, 0f, 1.1f, -0.48f, 1.1f, -1.07f)
        // The arch's inner edge spans 16.8 + 16.8 = 33.6, from x = 7.2 to 40.8, while its outer
        // edge runs from 5 to 43. That makes the band 2.2 thick at each side, matching the
        // 1.1-radius rounded ends.
        relativeCubicTo(0f, -9.68f, 7.55f, -17.6f, 16.8f, -17.6f)
        relativeCubicTo(9.26f, 0f, 16.8f, 7.92f, 16.8f, 17.6f)
        relativeCubicTo(0f, 0.59f, 0.5f, 1.07f, 1.1f, 1.07f)
        relativeCubicTo(0.62f, 0f, 1.1f, -0.48f, 1.1f, -1.07f)
        // This cubic ends at the top (24, 11). The smooth curve after it reflects the control
        // point (34.47, 11) about (24, 11) to (13.53, 11), keeping the top tangent level as it
        // runs down to (5, 30.72).
        cubicTo(43.0f, 19.86f, 34.47f, 11.0f, 24.0f, 11.0f)
        smoothCubicTo(5.0f, 19.86f, 5.0f, 30.72f, true)
        relativeCubicTo(0f, 0.59f, 0.5f, 1.07f, 1.1f, 1.07f)
        close()
        relativeMoveTo(17.92f, -8.34f)
        relativeCubicTo(2.07f, 0f, 3.84f, -1.79f, 3.84f, -4.1f)
        // Three short arcs of radius about 3.9 with the cubic above close a small round shape
        // below the arch.
        relativeArcTo(3.9f, 3.9f, 0f, false, false, -3.84f, -3.97f)
        relativeArcTo(3.93f, 3.93f, 0f, false, false, -3.85f, 4.0f)
        relativeArcTo(3.97f, 3.97f, 0f, false, false, 3.85f, 4.07f)
        close()
        moveTo(12.0f, 31.78f)
        relativeCubicTo(0.6f, 0f, 1.1f, -0.48f, 1.1f, -1.06f)
        relativeCubicTo(0f, -4.05f, 2.14f, -7.76f, 5.52f, -9.78f)
        relativeArcTo(5.1f, 5.1f, 0f, false, true, -0.1f, -2.37f)
        relativeArcTo(13.4f, 13.4f, 0f, false, false, -7.63f, 12.15f)
        relativeCubicTo(0f, 0.58f, 0.49f, 1.06f, 1.1f, 1.06f)
        close()
        IconPathDrawer.pairedLine(this)
        relativeCubicTo(0.62f, 0f, 1.1f, -0.48f, 1.1f, -1.06f)
        relativeCubicTo(0f, -5.23f, -2.99f, -9.95f, -7.58f, -12.13f)
        relativeCubicTo(0.15f, 0.78f, 0.1f, 1.61f, -0.11f, 2.38f)
        relativeCubicTo(3.38f, 2.0f, 5.5f, 5.7f, 5.5f, 9.75f)
        relativeCubicTo(0f, 0.58f, 0.5f, 1.06f, 1.1f, 1.06f)
        close()
        moveTo(17.67f, 32.0f)
        IconPathDrawer.appendBaseSegment(this)
        relativeCubicTo(1.06f, 0f, 1.7f, -0.48f, 1.7f, -1.3f)
        relativeCubicTo(0f, -2.36f, -3.1f, -5.62f, -8.03f, -5.62f)
        relativeCubicTo(-4.94f, 0f, -8.06f, 3.26f, -8.06f, 5.63f)
        relativeCubicTo(0f, 0.81f, 0.65f, 1.29f, 1.71f, 1.29f)
        close()

        // Under WINDING, contours that don't overlap each fill on their own; an overlap would
        // leave a hole only where the contours wind in opposite directions.
        setFillType(Path.FillType.WINDING)
        mainPaint.style = Paint.Style.FILL
        // -1 is opaque white as an ARGB int.
        mainPaint.color = -1
        paints.add(mainPaint)
    }

    init {
        MethodCollector.o(3342)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3434)
        drawScaled(canvas, 48f)
        // The clip comes before both draws, so the ring and the white path are both cut to the
        // clip shape.
        canvas.clipPath(clipPath.build())
        canvas.drawPath(outerPath.build(), outerPaint)
        canvas.drawPath(mainPath.build(), mainPaint)
        MethodCollector.o(3434)
    }
}
