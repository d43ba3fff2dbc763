/*
 * Builds a main path from two helpers plus inline arcs, and a second path from traceFlange alone.
 * The main path is drawn with the inherited paint and the second over it with strokePaint.
 * ShortPathIcon uses the same drawRoundBase and traceFlange helpers but puts both into one path
 * drawn with one paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class PaintedShadowIcon : PathDrawable() {

    private val strokePaint = Paint()
    private val secondaryPath = PathBuilder()

    init {
        MethodCollector.i(2048)
        IconPathDrawer.drawRoundBase(pathBuilder)
        IconPathDrawer.traceShadowOutline(pathBuilder)
        pathBuilder.relativeArcTo(1.04f, 1.04f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -0.02f, -1.44f)
        // This radius 18.17 arc covers a straight chord of 24 upward. A radius 22.2 arc later
        // covers 29.66 downward, and the small 1.04 and 0.97 arcs round the joints between these
        // long arcs.
        pathBuilder.relativeArcTo(18.17f, 18.17f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -24.0f)
        pathBuilder.relativeArcTo(1.04f, 1.04f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.02f, -1.43f)
        IconPathDrawer.drawShapeJoint(pathBuilder)
        pathBuilder.relativeArcTo(0.97f, 0.97f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 1.4f, 0.02f)
        pathBuilder.relativeArcTo(22.2f, 22.2f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, 29.66f)
        pathBuilder.relativeCubicTo(-0.38f, 0.41f, -1.01f, 0.41f, -1.4f, 0.02f)
        IconPathDrawer.drawDiagonalEnd(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING

        IconPathDrawer.traceFlange(secondaryPath)
        secondaryPath.fillType = Path.FillType.WINDING
        paints.add(strokePaint)
        MethodCollector.o(2048)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2079)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondaryPath.path, strokePaint)
        MethodCollector.o(2079)
    }
}
