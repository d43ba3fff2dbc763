/*
 * Traces one filled outline in init, starting from drawPhoneIcon and continuing with a run of
 * relative segments, and draws it with the inherited paint on every drawContent. Short cubics and
 * arcs round the corners, and a single close() ends the outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIconEleven : PathDrawable() {

    init {
        MethodCollector.i(4084)
        IconPathDrawer.drawPhoneIcon(pathBuilder)
        pathBuilder.relativeMoveTo(14.2f, 1.27f)
        pathBuilder.relativeLineTo(-0.6f, -0.6f)
        // Net move is (-1.78, 0); both control points sit 0.5 off that chord, so the corner is
        // rounded rather than cut.
        pathBuilder.relativeCubicTo(-0.49f, -0.5f, -1.29f, -0.5f, -1.78f, 0.0f)
        IconPathDrawer.appendDiagonalFour406(pathBuilder)
        pathBuilder.relativeArcTo(2.1f, 2.1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 2.98f)
        pathBuilder.relativeLineTo(4.06f, 4.07f)
        pathBuilder.relativeCubicTo(0.5f, 0.49f, 1.29f, 0.49f, 1.78f, 0.0f)
        pathBuilder.relativeLineTo(0.6f, -0.6f)
        pathBuilder.relativeCubicTo(0.5f, -0.5f, 0.5f, -1.3f, 0.0f, -1.79f)
        pathBuilder.relativeLineTo(-1.49f, -1.48f)
        IconPathDrawer.drawShape473(pathBuilder)
        // The chord (0, 6.38) is exactly twice the radius 3.19, so the arc is a half circle and
        // the flags only choose which side it bulges to. The same holds for the radius 6.56 arc
        // below, whose chord is 13.12.
        pathBuilder.relativeArcTo(3.19f, 3.19f, 0f, isMoreThanHalf = true, isPositiveArc = true, 0.0f, 6.38f)
        IconPathDrawer.drawArrowHead2(pathBuilder)
        pathBuilder.relativeCubicTo(-0.7f, 0.0f, -1.26f, 0.56f, -1.26f, 1.26f)
        IconPathDrawer.drawIconShape75(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 0.7f, 0.56f, 1.26f, 1.26f, 1.26f)
        IconPathDrawer.drawIconPath116(pathBuilder)
        pathBuilder.relativeArcTo(6.56f, 6.56f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -13.12f)
        IconPathDrawer.drawDashStepB(pathBuilder)
        pathBuilder.relativeLineTo(1.5f, -1.49f)
        pathBuilder.relativeCubicTo(0.48f, -0.5f, 0.48f, -1.29f, 0.0f, -1.78f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4084)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4201)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4201)
    }

}
