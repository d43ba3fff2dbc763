/*
 * Builds a two-part badge icon at construction and draws it on each drawContent call. The
 * inherited pathBuilder and paint hold a full disc in one colour, while a separate white fillPath
 * holds several shapes drawn over it. Both paths use WINDING and FILL. drawContent calls
 * drawScaled with 48, then paints the disc before the white shapes so the shapes stay visible.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.Path.FillType
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RedBadgeIcon : PathDrawable() {
    private val fillPaint: Paint
    private val fillPath: PathBuilder

    init {
        MethodCollector.i(3410)
        // Background disc on the inherited path and paint.
        IconPathDrawer.drawTallCurve(pathBuilder)
        // Two arcs, each moving the full 48 units, draw a radius-24 circle as two halves, since a
        // single arc whose start and end points coincide draws nothing. From the point
        // drawTallCurve leaves, the first arc goes up 48 and the second comes back down to where
        // it began.
        pathBuilder.relativeArcTo(24.0f, 24.0f, 0.0f, true, true, 0.0f, -48.0f)
        pathBuilder.relativeArcTo(24.0f, 24.0f, 0.0f, false, true, 0.0f, 48.0f)
        pathBuilder.close()
        pathBuilder.setFillType(FillType.WINDING)
        paint.style = Style.FILL
        // The badge colour, and the only value in this file that is not white.
        paint.color = -47872
        this.fillPaint = Paint()
        this.fillPath = PathBuilder().apply {
            moveTo(29.15f, 28.47f)
            IconPathDrawer.drawCircleSegment(this)
            IconPathDrawer.drawBottomArcs(this)
            close()
            // Relative to the closed subpath's start at (29.15, 28.47), so this curve starts at
            // (29.57, 32.37).
            relativeMoveTo(0.42f, 3.9f)
            relativeCubicTo(-1.6f, 1.6f, -4.67f, 1.73f, -5.57f, 1.73f)
            relativeCubicTo(-0.9f, 0.0f, -3.97f, -0.12f, -5.57f, -1.74f)
            // These two small arcs step up 0.87 and then right 0.86, rounding off the band's left
            // end before it runs back to the right.
            relativeArcTo(0.62f, 0.62f, 0.0f, false, true, 0.0f, -0.87f)
            relativeArcTo(0.6f, 0.6f, 0.0f, false, true, 0.86f, 0.0f)
            relativeCubicTo(1.0f, 1.02f, 3.16f, 1.39f, 4.7f, 1.39f)
            relativeCubicTo(1.55f, 0.0f, 3.7f, -0.37f, 4.72f, -1.39f)
            relativeArcTo(0.6f, 0.6f, 0.0f, false, true, 0.86f, 0.0f)
            relativeCubicTo(0.23f, 0.24f, 0.23f, 0.63f, 0.0f, 0.87f)
            close()
            // Uses the same two helpers as the first shape but in reverse order. The absolute
            // start point keeps its placement independent of the previous subpath.
            moveTo(16.49f, 26.1f)
            IconPathDrawer.drawBottomArcs(this)
            IconPathDrawer.drawCircleSegment(this)
            close()
            // This outline mixes arcs, curves and three straight lines. The final absolute arcTo
            // returns exactly to (39.0, 23.74), so close() adds no visible segment.
            moveTo(39.0f, 23.74f)
            relativeArcTo(3.3f, 3.3f, 0.0f, false, false, -3.28f, -3.32f)
            relativeCubicTo(-0.89f, 0.0f, -1.7f, 0.36f, -2.28f, 0.93f)
            relativeArcTo(15.96f, 15.96f, 0.0f, false, false, -8.78f, -2.81f)
            relativeLineTo(1.5f, -7.1f)
            relativeLineTo(4.88f, 1.04f)
            relativeArcTo(2.35f, 2.35f, 0.0f, false, false, 2.33f, 2.26f)
            relativeCubicTo(1.3f, 0.0f, 2.35f, -1.06f, 2.35f, -2.37f)
            relativeArcTo(2.33f, 2.33f, 0.0f, false, false, -4.44f, -1.05f)
            relativeLineTo(-5.46f, -1.17f)
            relativeArcTo(0.58f, 0.58f, 0.0f, false, false, -0.7f, 0.45f)
            relativeLineTo(-1.63f, 7.8f)
            IconPathDrawer.drawStemEnd(this)
            relativeCubicTo(-3.5f, 0.1f, -6.66f, 1.16f, -8.94f, 2.81f)
            relativeArcTo(3.24f, 3.24f, 0.0f, false, false, -2.27f, -0.92f)
            relativeArcTo(3.32f, 3.32f, 0.0f, false, false, -1.34f, 6.34f)
            relativeCubicTo(-0.05f, 0.33f, -0.08f, 0.66f, -0.08f, 1.0f)
            relativeCubicTo(0.0f, 5.1f, 5.88f, 9.24f, 13.14f, 9.24f)
            relativeCubicTo(7.25f, 0.0f, 13.13f, -4.13f, 13.13f, -9.23f)
            relativeCubicTo(0.0f, -0.34f, -0.03f, -0.67f, -0.08f, -1.0f)
            arcTo(3.33f, 3.33f, 0.0f, false, false, 39.0f, 23.74f)
            close()
            setFillType(FillType.WINDING)
            fillPaint.style = Style.FILL
            fillPaint.color = -1
            paints.add(fillPaint)
        }
        MethodCollector.o(3410)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3412)
        drawScaled(canvas, 48.0f)
        // The disc is drawn first. Swapping these two calls would paint the disc over the white
        // shapes.
        canvas.drawPath(this.pathBuilder.path, this.paint)
        canvas.drawPath(this.fillPath.path, this.fillPaint)
        MethodCollector.o(3412)
    }
}
