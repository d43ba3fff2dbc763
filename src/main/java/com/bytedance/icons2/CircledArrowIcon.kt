/*
 * Draws two paths in order: the inherited pathBuilder with the inherited paint, then a second
 * PathBuilder with its own paint278. The first path is closed by a radius-12.5 arc back to its
 * start. The second holds a full circle of the same radius and a shape bounded by three arcs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class CircledArrowIcon : PathDrawable() {

    /**
     * Kotlin requires this val to be assigned exactly once in init. That assignment must come
     * before it is added to paints.
     */
    private val paint278: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3799)
        pathBuilder.moveTo(36.5f, 15f)
        pathBuilder.relativeCubicTo(0f, 0.35f, -0.01f, 0.7f, -0.04f, 1.03f)
        pathBuilder.arcTo(16f, 16f, 0f, false, false, 18.45f, 26.2f)
        // c is captured by the second path's apply block, so both paths use radius 12.5.
        val c = 12.5f
        pathBuilder.arcTo(c, c, 0f, true, true, 36.5f, 15f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint278 = Paint()
        path = PathBuilder().apply {
            moveTo(46.46f, 32.25f)
            val r = c * 2
            // The circle is two half arcs: from (46.46, 32.25) left by r = 25 to (21.46, 32.25)
            // and back, centred at (33.96, 32.25). Under SVG arc rules an arc ending at its own
            // start draws nothing.
            relativeArcTo(c, c, 0f, true, true, -r, 0f)
            relativeArcTo(c, c, 0f, false, true, r, 0f)
            close()
            moveTo(8.62f, 20.98f)
            // The three relative arcs add up to (0, 0.01), so close() only bridges a 0.01 gap back
            // to (8.62, 20.98).
            relativeArcTo(c, c, 0f, true, false, 12.83f, 21.34f)
            relativeArcTo(15.94f, 15.94f, 0f, false, true, -3.91f, -12.13f)
            relativeArcTo(16.56f, 16.56f, 0f, false, true, -8.92f, -9.2f)
            close()
            setFillType(Path.FillType.WINDING)
        }
        paints.add(paint278)
        MethodCollector.o(3799)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3907)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // This path is drawn after the first, so it covers the first wherever they overlap.
        canvas.drawPath(path.path, paint278)
        MethodCollector.o(3907)
    }
}
