/*
 * Draws a 48-unit icon with three clipped layers: an orange ring-and-bar base from SharedPaths, a
 * white dot at the centre, and a white eye-shaped outline with a round hole. Each shape is a
 * PathBuilder built at construction next to its Paint, which the apply block styles and adds to
 * the inherited paints list. drawContent clips first, then draws the ring, the dot and the outline
 * in that order. MethodCollector calls numbered 3285 bracket the construction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RingDotArrowIcon : PathDrawable() {

    init {
        MethodCollector.i(3285)
    }

    private val basePaint = Paint()
    private val basePath = PathBuilder().apply {
        SharedPaths.Segments.drawClipOutline(this)
        setFillType(Path.FillType.WINDING)
    }

    private val ringPaint = Paint()
    private val ringPath = PathBuilder().apply {
        SharedPaths.Segments.drawRingWithBar(this)
        // EVEN_ODD, so overlapping subpaths of the shared shape leave holes.
        setFillType(Path.FillType.EVEN_ODD)
        ringPaint.style = Paint.Style.FILL
        ringPaint.color = 0xFFFFAD31.toInt()
        paints.add(ringPaint)
    }

    private val dotPaint = Paint()
    private val dotPath = PathBuilder().apply {
        moveTo(27.10f, 24f)
        // Two half arcs of radius 3.10 starting at (27.10, 24) trace a full circle centred at (24,
        // 24).
        relativeArcTo(3.10f, 3.10f, 0f, true, true, -6.20f, 0f)
        relativeArcTo(3.10f, 3.10f, 0f, false, true, 6.20f, 0f)

        close()
        setFillType(Path.FillType.WINDING)
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = 0xFFffffff.toInt()
        paints.add(dotPaint)
    }

    private val arrowPaint = Paint()
    private val arrowPath = PathBuilder().apply {
        SharedPaths.Segments.drawEyeOutlineStart(this)
        // The four curves move (14.1, -11), (-14.1, -11), (-14.1, 11) and (14.1, 11), which net to
        // zero, so the outline ends where the shared start segment left it, 11 below the outline's
        // centre.
        relativeCubicTo(8.97f, 0f, 13.45f, -7.76f, 14.1f, -11.0f)
        relativeCubicTo(-0.65f, -3.24f, -5.13f, -11.0f, -14.1f, -11.0f)
        relativeCubicTo(-8.97f, 0f, -13.45f, 7.76f, -14.1f, 11.0f)
        relativeCubicTo(0.65f, 3.24f, 5.13f, 11.0f, 14.1f, 11.0f)
        close()

        // After close the pen is back at the outline's start; moving up 11 and right 5.84 puts it
        // on the right edge of a circle of radius 5.84 centred in the outline.
        relativeMoveTo(5.84f, -11f)
        relativeArcTo(5.84f, 5.84f, 0f, true, true, -11.68f, 0f)
        relativeArcTo(5.84f, 5.84f, 0f, false, true, 11.68f, 0f)

        close()
        // EVEN_ODD makes the circle, which lies inside the outline, a hole rather than a filled
        // disc.
        setFillType(Path.FillType.EVEN_ODD)
        arrowPaint.style = Paint.Style.FILL
        arrowPaint.color = 0xFFffffff.toInt()
        paints.add(arrowPaint)
    }

    init {
        MethodCollector.o(3285)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3390)
        val scaledSize = 48f
        drawScaled(canvas, scaledSize)

        canvas.clipPath(basePath.path)

        canvas.drawPath(ringPath.path, ringPaint)
        canvas.drawPath(dotPath.path, dotPaint)
        canvas.drawPath(arrowPath.path, arrowPaint)
        MethodCollector.o(3390)
    }
}
