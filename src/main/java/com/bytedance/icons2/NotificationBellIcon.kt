/*
 * Draws two paths: two small filled squares turned 45° with paint, then a larger outline from
 * secondPathBuilder with strokePaint. Both are recorded once in init and drawn in that order after
 * drawScaled. strokePaint is also added to the inherited paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class NotificationBellIcon : PathDrawable() {
    private val strokePaint: Paint
    private val secondPathBuilder: PathBuilder

    init {
        MethodCollector.i(3914)
        // Four steps of about 3.7 to 3.9 in each axis trace a square turned 45°, with sides of
        // about 5.5 and 5.2. The steps sum to zero, so close only formally ends the subpath.
        pathBuilder.relativeMoveTo(31.14F, 27.36F)
        pathBuilder.relativeLineTo(-3.89F, 3.9F)
        pathBuilder.relativeLineTo(-3.67F, -3.68F)
        pathBuilder.relativeLineTo(3.89F, -3.89F)
        pathBuilder.relativeLineTo(3.67F, 3.67F)
        pathBuilder.close()
        // Uses the same four deltas as the first square, starting at (24.64, 20.86), so the two
        // squares are congruent.
        pathBuilder.moveTo(24.64F, 20.86F)
        pathBuilder.relativeLineTo(-3.89F, 3.9F)
        pathBuilder.relativeLineTo(-3.67F, -3.68F)
        pathBuilder.relativeLineTo(3.89F, -3.89F)
        pathBuilder.relativeLineTo(3.67F, 3.67F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        strokePaint = Paint()
        secondPathBuilder = PathBuilder()
        // The inline steps below continue from wherever drawSemicircleHalf leaves the pen.
        IconPathDrawer.drawSemicircleHalf(secondPathBuilder)
        secondPathBuilder.relativeMoveTo(0.0F, -5.5F)
        // Radius 16.5 over a chord of about 29.3 (√(13.5² + 26²)), shorter than the 33 diameter.
        secondPathBuilder.relativeArcTo(16.5F, 16.5F, 0.0F, false, true, -13.5F, -26.0F)
        // Three 45° steps, (3.75, 3.75), (3.89, -3.89) and (-3.77, -3.76), cut a notch into the
        // outline along the same directions as the squares' edges.
        secondPathBuilder.relativeLineTo(3.75F, 3.75F)
        secondPathBuilder.relativeLineTo(3.89F, -3.89F)
        secondPathBuilder.relativeLineTo(-3.77F, -3.76F)
        // The absolute end (37.4, 33.63) anchors this arc regardless of the relative steps before
        // it.
        secondPathBuilder.arcTo(16.5F, 16.5F, 0.0F, false, true, 37.4F, 33.63F)
        secondPathBuilder.relativeLineTo(-3.43F, -3.44F)
        secondPathBuilder.relativeLineTo(-3.89F, 3.89F)
        secondPathBuilder.relativeLineTo(3.42F, 3.42F)
        secondPathBuilder.relativeCubicTo(-2.69F, 1.89F, -5.97F, 3.0F, -9.5F, 3.0F)
        secondPathBuilder.close()
        secondPathBuilder.setFillType(Path.FillType.WINDING)
        paints.add(strokePaint)
        MethodCollector.o(3914)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4028)
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.build(), paint)
        canvas.drawPath(secondPathBuilder.build(), strokePaint)
        MethodCollector.o(4028)
    }
}
