/*
 * Draws a 48-unit icon with the same base as GridMarkIcon (the shared panel outline, filled
 * EVEN_ODD in the same color) and a white bars path over it. The bars path is a single closed
 * subpath from (39.25, 33). It interleaves PathSegments.Shared helpers with inline 3.75-unit
 * steps, and every relative step continues from wherever the preceding call left the pen. So
 * neither the helper calls nor the inline steps can be reordered on their own.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class StackedBarsIcon : PathDrawable() {

    private val fillPaint: Paint
    private val barsPath: PathBuilder

    init {
        MethodCollector.i(3426)
        pathBuilder.apply {
            PathSegments.Shared.drawPanelOutline(this)
            fillType = Path.FillType.EVEN_ODD
        }
        paint.style = Paint.Style.FILL
        paint.color = -119723

        fillPaint = Paint()
        barsPath = PathBuilder().apply {
            moveTo(39.25f, 33f)
            PathSegments.Shared.appendArcHalfDiagonal(this)
            PathSegments.Shared.drawStepLeftSmall(this)
            PathSegments.Shared.drawHalfArcLow(this)
            relativeVerticalTo(3.75f)
            PathSegments.Shared.appendBarCornerIn(this)
            PathSegments.Shared.appendBarCornerOut(this)
            relativeHorizontalTo(3.75f)
            PathSegments.Shared.appendBarSideDown(this)
            PathSegments.Shared.drawSmallCircleEnd(this)
            relativeVerticalTo(-3.75f)
            PathSegments.Shared.appendBarSideUp(this)
            PathSegments.Shared.appendBarReturn(this)
            PathSegments.Shared.drawLowSlash(this)
            PathSegments.Shared.appendBarClose(this)
            close()

            // Unlike GridMarkIcon's WINDING mark, this overlay uses EVEN_ODD, so any area its
            // outline encloses an even number of times is left unfilled.
            fillType = Path.FillType.EVEN_ODD
        }
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = -1

        paints += fillPaint
        MethodCollector.o(3426)
    }

    // Scaled to a 48-unit viewport: base shape first, then the overlay.
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3468)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(barsPath.path, fillPaint)
        MethodCollector.o(3468)
    }
}
