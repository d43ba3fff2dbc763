/*
 * Draws a 48-unit icon: the shared panel outline, filled EVEN_ODD in the same color as
 * ChatBubbleIcon6's base, then a white mark on top. The mark is one closed subpath that starts at
 * (32.5, 37.25) and is continued by seven PathSegments.Shared calls. Each call appends from where
 * the previous one stopped, so their order fixes the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GridMarkIcon : PathDrawable() {

    private val fillPaint: Paint
    private val gridPath: PathBuilder

    init {
        MethodCollector.i(3424)
        pathBuilder.apply {
            PathSegments.Shared.drawPanelOutline(this)
            // With EVEN_ODD, regions the panel outline encloses an even number of times stay
            // unfilled and show as holes.
            fillType = Path.FillType.EVEN_ODD
        }
        paint.style = Paint.Style.FILL
        paint.color = -119723

        fillPaint = Paint()
        gridPath = PathBuilder().apply {
            moveTo(32.5f, 37.25f)
            PathSegments.Shared.appendMarkStart(this)
            PathSegments.Shared.traceRim(this)
            PathSegments.Shared.appendMarkCorner(this)
            PathSegments.Shared.appendMarkEdge(this)
            PathSegments.Shared.drawSoftStep(this)
            PathSegments.Shared.drawKnotDot(this)
            PathSegments.Shared.appendMarkEnd(this)
            close()

            fillType = Path.FillType.WINDING
        }
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = -1

        paints += fillPaint
        MethodCollector.o(3424)
    }

    // Scaled to a 48-unit viewport: base shape first, then the overlay.
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3532)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(gridPath.path, fillPaint)
        MethodCollector.o(3532)
    }
}
