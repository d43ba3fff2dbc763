/*
 * Builds two paths in init. Two small triangles are filled with the inherited paint, and then a
 * larger outline, built mostly by IconPathDrawer helpers, is drawn over them with its own default
 * Paint. Because of that order, the outline covers the triangles wherever the two overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class StarIcon13 : PathDrawable() {

    /**
     * Created in init and registered in the inherited paints collection; it paints only the second
     * path.
     */
    private val secondPaint: Paint
    private val path: PathBuilder

    init {
        MethodCollector.i(3742)
        pathBuilder.apply {
            // As the first command, this relative move is taken from the builder's starting point;
            // from the origin it lands on (30.34, 30.18). The two triangles point to (22.25,
            // 25.94) and (22.25, 22.03), which lie 3.91 apart on the same vertical line.
            relativeMoveTo(30.34f, 30.18f)
            relativeLineTo(-8.09f, -4.24f)
            relativeLineTo(-8.11f, 4.24f)
            relativeHorizontalTo(16.2f)
            close()
            moveTo(22.25f, 22.03f)
            relativeLineTo(8.04f, -4.2f)
            horizontalTo(14.14f)
            relativeLineTo(8.11f, 4.2f)
            close()
            fillType = Path.FillType.WINDING
        }

        secondPaint = Paint()

        path = PathBuilder().apply {
            moveTo(9.25f, 5.25f)
            IconPathDrawer.drawOuterStart(this)
            IconPathDrawer.drawIconPath555(this)
            IconPathDrawer.drawGlyph424(this)
            IconPathDrawer.drawSlopedArc(this)
            IconPathDrawer.drawDiagonalArc(this)
            IconPathDrawer.drawRoundCorner(this)
            IconPathDrawer.drawSideCurve(this)
            IconPathDrawer.drawIconPath583(this)
            close()
            relativeMoveTo(27.74f, 9.07f)
            relativeVerticalTo(3.91f)
            // The outline pinches in at (26.05, 24) here and at (18.49, 24) further on. These
            // points are 7.56 apart and centred near x = 22.27, close to where the triangles' tips
            // point.
            lineTo(26.05f, 24f)
            relativeLineTo(10.94f, 5.7f)
            IconPathDrawer.drawSlantLine3(this)
            relativeLineTo(-4.7f, -2.5f)
            IconPathDrawer.drawPart58(this)
            relativeCubicTo(0f, 1.53f, -1.12f, 2.48f, -2.74f, 2.48f)
            horizontalTo(14.63f)
            relativeCubicTo(-1.7f, 0f, -2.73f, -0.95f, -2.73f, -2.48f)
            IconPathDrawer.drawShape424(this)
            lineTo(18.49f, 24f)
            relativeLineTo(-6.6f, -3.41f)
            IconPathDrawer.drawShape424(this)
            relativeCubicTo(0f, -1.56f, 1.04f, -2.5f, 2.74f, -2.5f)
            relativeHorizontalTo(14.92f)
            relativeCubicTo(1.62f, 0f, 2.74f, 0.94f, 2.74f, 2.5f)
            IconPathDrawer.drawIconShape12(this)
            relativeLineTo(4.7f, -2.47f)
            close()
            fillType = Path.FillType.WINDING
        }

        paints += secondPaint
        MethodCollector.o(3742)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3853)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, secondPaint)
        MethodCollector.o(3853)
    }
}
