/*
 * Draws a 48-unit icon from two shared shapes. drawBasketShape, filled with WINDING, is the base,
 * and drawLargeLoop, filled with EVEN_ODD in a second color, goes on top, so any nested loop in it
 * shows as a hole. LightSquareIcon and SquareFrameIcon2 build the same two paths and differ only
 * in paint color and alpha.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class DimSquareIcon : PathDrawable() {

    private val fillPaint: Paint
    private val framePath: PathBuilder

    init {
        MethodCollector.i(3351)
        pathBuilder.apply {
            PathSegments.Shared.drawBasketShape(this)
            fillType = Path.FillType.WINDING
        }
        paint.style = Paint.Style.FILL
        paint.color = -15592942

        fillPaint = Paint()
        framePath = PathBuilder().apply {
            PathSegments.Shared.drawLargeLoop(this)
            fillType = Path.FillType.EVEN_ODD
        }
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = -6710887

        paints += fillPaint
        MethodCollector.o(3351)
    }

    // Scaled to a 48-unit viewport: base shape first, then the overlay.
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3430)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(framePath.path, fillPaint)
        MethodCollector.o(3430)
    }
}
