/*
 * Draws a 48-unit square icon as two filled layers inside a clip shape: a background fill and,
 * over it, an even-odd icon fill. Each layer's path and paint are built once during construction,
 * in declaration order, and each paint is appended to the inherited paints list. drawContent calls
 * drawScaled, sets the clip, then fills the background before the icon so the icon lands on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BackgroundPinIcon : PathDrawable() {

    /**
     * Kotlin runs init blocks and property initializers from top to bottom, so this call precedes
     * every path built below, and the matching o call with the same number runs after all of them.
     */
    init {
        MethodCollector.i(4279)
    }

    private val basePaint = Paint()
    private val clipPath = PathBuilder().also {
        it.drawPath10()
        it.fillType = Path.FillType.WINDING
    }
    private val backgroundPaint = Paint()
    private val backgroundPath = PathBuilder().also {
        it.drawSquareLoop4()
        it.fillType = Path.FillType.WINDING
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = 0xFFFE2C55.toInt()
        paints.add(backgroundPaint)
    }

    private val iconPaint = Paint()
    private val iconPath = PathBuilder().also {
        it.drawWideRect()
        it.relativeCubicTo(0F, 5.65F, -2.6F, 10.7F, -6.69F, 14.0F)
        it.drawTopBracket()
        it.drawPath68()
        // A displacement of (18, -18) is a chord of about 25.46, which spans a quarter of a
        // radius-18 circle, so the large-arc flag selects the three-quarter circle instead.
        it.relativeArcTo(18.0F, 18.0F, 0F, true, true, 18.0F, -18.0F)
        it.close()
        it.relativeMoveTo(-15.0F, -8.0F)
        // The same helper is replayed three times, each from wherever the preceding relative move
        // leaves the pen, so changing it changes every copy.
        it.drawIconPart29()
        it.relativeMoveTo(0.0F, 16F)
        it.drawIconPart29()
        it.relativeMoveTo(-11.0F, -5.0F)
        it.drawDoubleArcOpen()
        it.relativeMoveTo(19.0F, -3.0F)
        it.drawIconPart29()
        it.fillType = Path.FillType.EVEN_ODD
        iconPaint.style = Paint.Style.FILL
        iconPaint.color = 0xFFFFFFFF.toInt()
        paints.add(iconPaint)
    }

    init {
        MethodCollector.o(4279)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4298)
        drawScaled(canvas, 48F)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(backgroundPath.path, backgroundPaint)
        canvas.drawPath(iconPath.path, iconPaint)
        MethodCollector.o(4298)
    }
}
