/*
 * Draws two filled layers on a 48-unit grid: IconPathDrawer.drawDoubleCircle fills the inherited
 * pathBuilder, and a second builder, path, holds a small closed oval that is painted afterwards
 * with overlayPaint so it sits on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CircleIcon: PathDrawable() {
    private val overlayPaint: Paint

    /** Drawn over [pathBuilder] with [overlayPaint]. */
    private val path: PathBuilder

    init {
        MethodCollector.i(4451)
        IconPathDrawer.drawDoubleCircle(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        overlayPaint = Paint()
        this.path = PathBuilder().apply {
            IconPathDrawer.drawOvalStart(this)
            // From the point P left by drawOvalStart, the four curves step to P+(-3,-4), P+(0,-8),
            // P+(3,-4) and back to P. That traces an oval 6 wide and 8 tall with P at its bottom,
            // so close() adds no extra edge.
            relativeCubicTo(-1.66f, 0f, -3f, -1.8f, -3f, -4f)
            relativeSmoothCubicTo(1.34f, -4f, 3f, -4f, true)
            relativeSmoothCubicTo(3f, 1.8f, 3f, 4f, true)
            relativeSmoothCubicTo(-1.34f, 4f, -3f, 4f, true)
            close()
            IconPathDrawer.drawOvalTail(this)
            fillType = Path.FillType.WINDING
        }
        paints.add(overlayPaint)
        MethodCollector.o(4451)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4570)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(4570)
    }
}
