/*
 * Draws a 48-unit icon as a clipped background fill with an even-odd icon fill over it; paths and
 * paints are built during construction between the paired MethodCollector calls, and drawContent
 * clips, then fills the background before the icon.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CloudIcon49 : PathDrawable() {

    init {
        MethodCollector.i(4191)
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
        // Tracing the outline, the line and relative steps reach (34.67, 33.69) and (34.70,
        // 36.33), and the large radius-17 arc then ends near (34.72, 11.69), about a hundredth
        // short of this start point, a gap that close joins.
        it.moveTo(34.73F, 11.7F)
        it.relativeCubicTo(0.75F, 0.71F, 0.7F, 1.9F, -0.04F, 2.63F)
        it.lineTo(25.0F, 24.03F)
        it.relativeLineTo(9.67F, 9.66F)
        it.relativeCubicTo(0.73F, 0.73F, 0.79F, 1.92F, 0.03F, 2.64F)
        it.relativeArcTo(17.0F, 17.0F, 0F, true, true, 0.02F, -24.64F)
        it.close()
        it.moveTo(22.5F, 17.0F)
        it.drawIconPart29()
        it.moveTo(38.0F, 29.0F)
        it.drawIconPath306()
        // Under EVEN_ODD, wherever the later contours overlap the first outline, the overlap is
        // left unfilled instead of being filled twice.
        it.fillType = Path.FillType.EVEN_ODD
        iconPaint.style = Paint.Style.FILL
        iconPaint.color = 0xFFFFFFFF.toInt()
        paints.add(iconPaint)
    }

    init {
        MethodCollector.o(4191)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4301)
        drawScaled(canvas, 48F)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(backgroundPath.path, backgroundPaint)
        canvas.drawPath(iconPath.path, iconPaint)
        MethodCollector.o(4301)
    }
}
