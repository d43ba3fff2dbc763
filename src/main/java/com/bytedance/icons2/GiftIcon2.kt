/*
 * Draws a 48-unit icon from the inherited background path and paint, with an even-odd icon path
 * filled over it and no clip. The first init block builds the background into the inherited
 * pathBuilder and paint before the icon path property is initialised, since Kotlin runs
 * initializers in declaration order; only the icon paint is appended to paints. drawContent fills
 * the background, then the icon.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GiftIcon2 : PathDrawable() {

    // Background shape uses the inherited path and paint
    init {
        MethodCollector.i(4185)
        pathBuilder.drawSquareLoop4()
        pathBuilder.fillType = Path.FillType.WINDING
        paint.style = Paint.Style.FILL
        paint.color = 0xFFF9B71B.toInt()
    }

    private val iconPaint = Paint()
    private val iconPath = PathBuilder().also {
        // The outer rounded rectangle spans x 6 to 42: the top run of 28.8 plus two 3.6 corner
        // arcs gives 36, and the right side runs 25.2 down from y 11.4 to 36.6, the same y as the
        // absolute arc endpoint (6.0, 36.6).
        it.moveTo(42.0F, 11.4F)
        it.relativeVerticalTo(25.2F)
        it.relativeArcTo(3.6F, 3.6F, 0F, false, true, -3.6F, 3.6F)
        it.drawIconShape28()
        it.arcTo(3.6F, 3.6F, 0F, false, true, 6.0F, 36.6F)
        it.drawPart18()
        it.relativeArcTo(3.6F, 3.6F, 0F, false, true, 3.6F, -3.6F)
        it.relativeHorizontalTo(28.8F)
        it.relativeArcTo(3.6F, 3.6F, 0F, false, true, 3.6F, 3.6F)
        it.close()
        // Relative moves after close start from the current point, so the offsets (-25.2, 0) and
        // then (0, 25.2) depend on where each preceding contour ended; editing one helper shifts
        // everything that follows up to the next absolute moveTo at (13.2, 11.4).
        it.relativeMoveTo(-25.2F, 0.0F)
        it.drawShortLine2()
        it.relativeVerticalTo(10.92F)
        it.drawIconPath264()
        it.drawPart18()
        it.close()
        it.relativeMoveTo(0.0F, 25.2F)
        it.verticalTo(24.72F)
        it.drawShortLine2()
        it.verticalTo(36.6F)
        it.drawShortStroke()
        it.relativeMoveTo(18.0F, -19.8F)
        it.drawPathPart11()
        it.relativeMoveTo(0.0F, 10.8F)
        it.drawShape215()
        it.drawLine3_6()
        it.drawSideSegment()
        it.drawEndCap()
        it.relativeMoveTo(0.0F, 9.0F)
        it.drawPathPart11()
        it.moveTo(13.2F, 11.4F)
        it.drawIconShape28()
        it.drawShelfStep()
        it.close()
        it.moveTo(9.6F, 31.2F)
        it.drawShelfStep()
        it.drawStartAt9x6()
        it.relativeMoveTo(3.6F, -3.6F)
        it.drawShape215()
        it.drawIconShape28()
        it.drawSideSegment()
        it.drawLine3_6()
        it.close()
        // With EVEN_ODD, later contours that overlap the outer rectangle cut through it, and where
        // two of them overlap each other the area is filled again.
        it.fillType = Path.FillType.EVEN_ODD
        iconPaint.style = Paint.Style.FILL
        iconPaint.color = 0xFFFFFFFF.toInt()
        paints.add(iconPaint)
    }

    init {
        MethodCollector.o(4185)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4186)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(iconPath.path, iconPaint)
        MethodCollector.o(4186)
    }
}
