/*
 * Builds two winding paths once. The inherited pathBuilder comes from IconPathDrawer helpers plus
 * two inline 14-radius arcs. pathBuilder30 adds, after the drawPath80 outline, a circle with a
 * tick-shaped contour inside it. drawContent fills the first with the inherited paint and then the
 * second with fillPaint, which is also added to the paints list.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GearGlyph : PathDrawable() {
    private val fillPaint = Paint()
    private val pathBuilder30 = PathBuilder()

    init {
        MethodCollector.i(2416)
        IconPathDrawer.appendBucket(pathBuilder)
        IconPathDrawer.drawShape53(pathBuilder)
        pathBuilder.relativeArcTo(14.0f, 14.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -4.0f, -1.92f)
        IconPathDrawer.drawPathStep21(pathBuilder)
        IconPathDrawer.drawGlyph852(pathBuilder)
        pathBuilder.relativeHorizontalTo(5.71f)
        // Uses the earlier arc's radius 14 with its offset components swapped and sign-flipped:
        // (-4, -1.92) becomes (1.92, 4).
        pathBuilder.relativeArcTo(14.0f, 14.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.92f, 4.0f)
        IconPathDrawer.drawIconPath4(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        IconPathDrawer.drawPath80(pathBuilder30)
        pathBuilder30.moveTo(25.94f, 36.0f)
        // Two arcs over a 20.12 chord, out to (46.06, 36) and back, trace a circle about 20.12
        // across centred at (36, 36). The chord slightly exceeds twice the 10.05 radius, so each
        // arc is at least a half circle.
        pathBuilder30.relativeArcTo(10.05f, 10.05f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 20.12f, 0.0f)
        pathBuilder30.relativeArcTo(10.05f, 10.05f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -20.12f, 0.0f)
        pathBuilder30.close()
        // Taking this move from the circle's start (25.94, 36), the tick begins at (38.32, 31.62).
        // Its steps return to (38.31, 31.62), so close() bridges 0.01. Under WINDING it cuts out
        // of the disc only if it winds opposite to the circle.
        pathBuilder30.relativeMoveTo(12.38f, -4.38f)
        pathBuilder30.relativeLineTo(-3.6f, 5.82f)
        pathBuilder30.relativeLineTo(-1.49f, -1.74f)
        pathBuilder30.relativeArcTo(1.1f, 1.1f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.54f, -0.12f)
        pathBuilder30.relativeLineTo(-1.0f, 0.85f)
        pathBuilder30.relativeArcTo(1.1f, 1.1f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -0.12f, 1.54f)
        pathBuilder30.relativeLineTo(3.04f, 3.57f)
        pathBuilder30.relativeCubicTo(0.38f, 0.42f, 0.91f, 0.64f, 1.47f, 0.6f)
        pathBuilder30.relativeArcTo(1.72f, 1.72f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 1.35f, -0.83f)
        pathBuilder30.relativeLineTo(4.85f, -7.83f)
        pathBuilder30.relativeCubicTo(0.33f, -0.52f, 0.17f, -1.2f, -0.35f, -1.5f)
        pathBuilder30.relativeLineTo(-1.12f, -0.7f)
        pathBuilder30.relativeArcTo(1.09f, 1.09f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -1.5f, 0.34f)
        pathBuilder30.close()
        pathBuilder30.setFillType(Path.FillType.WINDING)
        paints.add(fillPaint)
        MethodCollector.o(2416)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2473)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(pathBuilder30.path, fillPaint)
        MethodCollector.o(2473)
    }
}
