/*
 * Builds its path in init from contours ended by three close() calls and fills it with EVEN_ODD. A
 * point inside two nested contours is therefore left empty, and one inside three is filled.
 * drawContent draws the finished path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIconThirteen : PathDrawable() {

    init {
        MethodCollector.i(4704)
        IconPathDrawer.drawIcon41(pathBuilder)
        IconPathDrawer.drawIconPart87(pathBuilder)
        pathBuilder.relativeVerticalTo(22.34f)
        pathBuilder.relativeLineTo(-0.47f, 0.3f)
        // Large arc over a chord of 7.94 on radius 7.5; with the -0.47 x steps before and after,
        // the net horizontal move across these three segments is 7.0.
        pathBuilder.relativeArcTo(7.5f, 7.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, 7.94f, 0.0f)
        pathBuilder.relativeLineTo(-0.47f, -0.3f)
        IconPathDrawer.drawIconPath166(pathBuilder)
        pathBuilder.arcTo(3.5f, 3.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 24.0f, 4.0f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-5.5f, 3.5f)
        IconPathDrawer.drawHalfCircleTop(pathBuilder)
        pathBuilder.relativeVerticalTo(21.25f)
        pathBuilder.arcTo(9.49f, 9.49f, 0f, isMoreThanHalf = false, isPositiveArc = true, 24.0f, 46.0f)
        pathBuilder.relativeArcTo(9.5f, 9.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5.5f, -17.25f)
        IconPathDrawer.drawIconPath166(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(23.0f, 33.14f)
        // Large arc on a chord of only 2 with radius 3.5, so the curve wraps most of a circle
        // before reaching x 25.
        pathBuilder.relativeArcTo(3.5f, 3.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, 2.0f, 0.0f)
        IconPathDrawer.drawStemJoint(pathBuilder)
        IconPathDrawer.drawSmallCornerA(pathBuilder)
        pathBuilder.relativeVerticalTo(16.64f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD
        MethodCollector.o(4704)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4753)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4753)
    }

}
