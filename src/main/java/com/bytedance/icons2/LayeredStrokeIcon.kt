/*
 * Draws two paths. pathBuilder is a short WINDING subpath from (30, 24.5). path is a rounded body
 * plus a circle, filled with EVEN_ODD under paint277. The second path is drawn after the first, so
 * it covers the first wherever they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class LayeredStrokeIcon : PathDrawable() {

    private val paint277: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3883)
        pathBuilder.moveTo(30f, 24.5f)
        IconPathDrawer.drawPill(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint277 = Paint()
        path = PathBuilder().apply {
            moveTo(14.65f, 6.7f)
            IconPathDrawer.drawBubbleTail2(this)
            relativeLineTo(1.47f, 1.46f)
            // c sizes the two small joining arcs and r the four corner arcs, so matching corners
            // share one radius.
            val c = 5.09f
            val r = 6.14f
            relativeArcTo(c, c, 0f, false, false, 3.54f, 1.48f)
            relativeCubicTo(2.06f, 0.03f, 3.3f, 0.15f, 4.3f, 0.66f)
            relativeArcTo(r, r, 0f, false, true, 2.68f, 2.68f)
            relativeCubicTo(0.67f, 1.31f, 0.67f, 3.03f, 0.67f, 6.47f)
            IconPathDrawer.drawLine12_7(this)
            relativeCubicTo(0f, 3.44f, 0f, 5.15f, -0.67f, 6.47f)
            relativeArcTo(r, r, 0f, false, true, -2.68f, 2.68f)
            relativeCubicTo(-1.32f, 0.67f, -3.03f, 0.67f, -6.47f, 0.67f)
            horizontalTo(11.82f)
            relativeCubicTo(-3.44f, 0f, -5.15f, 0f, -6.47f, -0.67f)
            relativeArcTo(r, r, 0f, false, true, -2.68f, -2.68f)
            // This absolute cubic ends at (2, 32.18), on the body's left edge at x = 2.
            cubicTo(2f, 37.33f, 2f, 35.62f, 2f, 32.18f)
            IconPathDrawer.drawIconPath552(this)
            relativeCubicTo(0f, -3.44f, 0f, -5.16f, 0.67f, -6.47f)
            relativeArcTo(r, r, 0f, false, true, 2.68f, -2.68f)
            relativeCubicTo(1f, -0.51f, 2.24f, -0.63f, 4.3f, -0.66f)
            relativeArcTo(c, c, 0f, false, false, 3.54f, -1.48f)
            IconPathDrawer.drawDiagonalTick2(this)
            moveTo(34.5f, 24.5f)
            val c2 = 10.5f
            val r2 = c2 * 2
            // The circle is two half arcs of radius c2 = 10.5: from (34.5, 24.5) left by r2 = 21
            // to (13.5, 24.5) and back, centred at (24, 24.5). A single arc back to its own start
            // would draw nothing under SVG arc rules.
            relativeArcTo(c2, c2, 0f, true, true, -r2, 0f)
            relativeArcTo(c2, c2, 0f, false, true, r2, 0f)
            close()
            // With EVEN_ODD, any area covered by both the circle and the body is left unfilled.
            // Under WINDING, overlaps traced in the same direction would stay filled.
            setFillType(Path.FillType.EVEN_ODD)
        }
        paints.add(paint277)
        MethodCollector.o(3883)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3997)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint277)
        MethodCollector.o(3997)
    }
}
