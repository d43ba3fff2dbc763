/*
 * Draws the same two paths as DimSquareIcon, with drawBasketShape as the base under drawLargeLoop.
 * Here the base is painted with -1, opaque white, while the overlay keeps the same -6710887 color.
 * Both paths and paints are built once in init, and drawContent replays them in that order, so the
 * overlay ends up on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LightSquareIcon : PathDrawable() {

    private val fillPaint: Paint
    private val framePath: PathBuilder

    init {
        MethodCollector.i(3344)
        pathBuilder.apply {
            PathSegments.Shared.drawBasketShape(this)
            fillType = Path.FillType.WINDING
        }
        paint.style = Paint.Style.FILL
        paint.color = -1

        fillPaint = Paint()
        framePath = PathBuilder().apply {
            PathSegments.Shared.drawLargeLoop(this)
            fillType = Path.FillType.EVEN_ODD
        }
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = -6710887

        paints += fillPaint
        MethodCollector.o(3344)
    }

    // Scaled to a 48-unit viewport: base shape first, then the overlay.
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3463)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(framePath.path, fillPaint)
        MethodCollector.o(3463)
    }
}
