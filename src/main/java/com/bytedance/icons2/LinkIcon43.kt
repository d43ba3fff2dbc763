/*
 * Draws a 48-unit icon as a clipped background fill with an even-odd icon fill over it. Both paths
 * and paints are built during construction, bracketed by MethodCollector calls that share one
 * number, and each paint is appended to the inherited paints list. drawContent calls drawScaled,
 * clips, and fills the background before the icon so the icon is drawn on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LinkIcon43 : PathDrawable() {

    init {
        MethodCollector.i(4281)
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
        backgroundPaint.color = 0xFF4AC50A.toInt()
        paints.add(backgroundPaint)
    }

    private val iconPaint = Paint()
    private val iconPath = PathBuilder().also {
        // Taking this opening relative move from (0, 0), the rise and fall of 7.36 by 6.54 around
        // the 1.32-wide top arc give (23.34, 5.59), (24.66, 5.59) and (32.02, 12.13); since 15.98
        // + 32.02 = 48, the peak is centred on x = 24.
        it.relativeMoveTo(15.98F, 12.13F)
        it.relativeLineTo(7.36F, -6.54F)
        it.relativeArcTo(1.0F, 1.0F, 0F, false, true, 1.32F, 0F)
        it.relativeLineTo(7.36F, 6.54F)
        it.relativeArcTo(0.5F, 0.5F, 0F, false, true, -0.34F, 0.87F)
        it.drawPath71()
        it.drawIconShape41()
        it.drawIconPart85()
        it.drawLineLong19()
        it.drawShape155()
        it.drawRowNineteen()
        it.drawSmallCapArc()
        it.traceSlab()
        it.drawSegment20()
        it.drawShape745()
        // This 0.5-radius arc matches the one after the right slope with its vertical offset
        // reversed, bringing the contour back down before close.
        it.relativeArcTo(0.5F, 0.5F, 0F, false, true, -0.34F, -0.87F)
        it.close()
        // The absolute moveTo restarts at (22, 23.5) regardless of where the helper calls above
        // left the pen; under EVEN_ODD, each point from here on is filled or cut depending on how
        // many contours cover it.
        it.moveTo(22.0F, 23.5F)
        it.drawSymmetricArc()
        it.relativeMoveTo(14.7F, 7.2F)
        it.drawIconPath83()
        it.drawBentBracket()
        it.drawGlyph306()
        it.relativeArcTo(1.0F, 1.0F, 0F, false, true, 0.34F, -0.75F)
        it.relativeLineTo(4.25F, -3.72F)
        it.relativeArcTo(2.0F, 2.0F, 0F, false, true, 2.73F, 0.1F)
        it.relativeLineTo(2.33F, 2.32F)
        it.drawCornerStep()
        it.relativeLineTo(7.24F, -7.24F)
        it.drawShape646()
        it.drawDiagonalTo5x5()
        it.close()
        it.fillType = Path.FillType.EVEN_ODD
        iconPaint.style = Paint.Style.FILL
        iconPaint.color = 0xFFFFFFFF.toInt()
        paints.add(iconPaint)
    }

    init {
        MethodCollector.o(4281)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4398)
        drawScaled(canvas, 48F)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(backgroundPath.path, backgroundPaint)
        canvas.drawPath(iconPath.path, iconPaint)
        MethodCollector.o(4398)
    }
}
