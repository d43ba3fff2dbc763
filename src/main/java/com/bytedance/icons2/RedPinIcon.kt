/*
 * Draws a 48-unit icon as a solid shape from IconPathDrawer.drawShapeRas with a white overlay on
 * top, both limited by the clip from IconPathDrawer.appendClipShape. Paths and paints are set up
 * once at construction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RedPinIcon : PathDrawable() {
    private val clipPaint = Paint()
    private val clipPath = PathBuilder().apply {
        IconPathDrawer.appendClipShape(this)
        setFillType(Path.FillType.WINDING)
    }

    private val outerPaint = Paint()
    private val outerPath = PathBuilder().apply {
        IconPathDrawer.drawShapeRas(this)
        setFillType(Path.FillType.WINDING)
        outerPaint.style = Paint.Style.FILL
        outerPaint.color = 0xFFFF0000.toInt()
    }

    private val innerPaint = Paint()
    private val innerPath = PathBuilder().apply {
        // This contour is a rounded rectangle centered on (24.5, 24.5), spanning x 9 to 40 and y
        // 14 to 35. Each smooth cubic mirrors the previous control point, so the curve stays
        // tangent-continuous.
        moveTo(36.61f, 14.63f)
        relativeArcTo(3.82f, 3.82f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.74f, 2.65f)
        relativeCubicTo(0.65f, 2.34f, 0.65f, 7.22f, 0.65f, 7.22f)
        relativeSmoothCubicTo(0f, 4.88f, -0.65f, 7.22f, true)
        relativeArcTo(3.82f, 3.82f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.74f, 2.65f)
        cubicTo(34.2f, 35.0f, 24.5f, 35.0f, 24.5f, 35.0f)
        relativeSmoothCubicTo(-9.7f, 0f, -12.11f, -0.63f, true)
        relativeArcTo(3.82f, 3.82f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.74f, -2.65f)
        cubicTo(9.0f, 29.38f, 9.0f, 24.5f, 9.0f, 24.5f)
        relativeSmoothCubicTo(0f, -4.88f, 0.65f, -7.22f, true)
        relativeCubicTo(0.36f, -1.3f, 1.4f, -2.3f, 2.74f, -2.65f)
        cubicTo(14.8f, 14.0f, 24.5f, 14.0f, 24.5f, 14.0f)
        relativeSmoothCubicTo(9.7f, 0f, 12.11f, 0.63f, true)
        close()
        // From the first contour's start (36.61, 14.63) this lands at (29.46, 24.5). The edge to
        // (21.4, 29) is (-8.06, 4.5), and the closing relative edge (8.06, 4.5) mirrors it.
        relativeMoveTo(-7.15f, 9.87f)
        lineTo(21.4f, 29.0f)
        IconPathDrawer.appendVerticalNegNine(this)
        relativeLineTo(8.06f, 4.5f)
        close()

        // Under EVEN_ODD, any part of the second contour inside the first stays unpainted, letting
        // the solid shape underneath show through.
        setFillType(Path.FillType.EVEN_ODD)
        innerPaint.style = Paint.Style.FILL
        innerPaint.color = Color.WHITE
    }

    init {
        paints.add(outerPaint)
        paints.add(innerPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(outerPath.path, outerPaint)
        canvas.drawPath(innerPath.path, innerPaint)
    }
}
