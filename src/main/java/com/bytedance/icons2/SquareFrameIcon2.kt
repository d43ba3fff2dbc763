/*
 * Draws the same drawBasketShape base and drawLargeLoop overlay as DimSquareIcon. Here the base
 * color is made partly see-through and the overlay is white, so whatever lies behind the icon
 * shows through the base.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SquareFrameIcon2 : PathDrawable() {

    private val fillPaint: Paint
    private val framePath: PathBuilder

    init {
        MethodCollector.i(3429)
        pathBuilder.apply {
            PathSegments.Shared.drawBasketShape(this)
            fillType = Path.FillType.WINDING
        }
        paint.style = Paint.Style.FILL
        paint.color = -15592942
        // Setting color replaces the whole ARGB value, alpha included, so alpha has to be set
        // after it. 114 of 255 is about 45% opacity.
        paint.alpha = 114

        fillPaint = Paint()
        framePath = PathBuilder().apply {
            PathSegments.Shared.drawLargeLoop(this)
            fillType = Path.FillType.EVEN_ODD
        }
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = -1

        paints += fillPaint
        MethodCollector.o(3429)
    }

    // Scaled to a 48-unit viewport: base shape first, then the overlay.
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3539)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(framePath.path, fillPaint)
        MethodCollector.o(3539)
    }
}
