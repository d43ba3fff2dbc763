/*
 * Builds a two-layer icon in the constructor. The primary contour comes mostly from IconPathDrawer
 * helpers on the inherited pathBuilder, and the second layer is a private PathBuilder with its own
 * Paint. drawContent calls drawScaled with 48, then draws the primary layer and then the second
 * one, so the second covers the first where they overlap. secondaryPaint is added to paints and
 * gets no colour or style here.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ScissorsIcon: PathDrawable() {
    private val secondaryPaint: Paint
    private val secondaryPath: PathBuilder
    init {
        MethodCollector.i(2387)
        // The helpers run in sequence, each continuing from the last pen position, and are joined
        // by one absolute lineTo.
        IconPathDrawer.drawScissorsStart(pathBuilder)
        IconPathDrawer.drawScissorsBlade(pathBuilder)
        pathBuilder.lineTo(13.47f, 6.4f)
        IconPathDrawer.drawSideNotch(pathBuilder)
        IconPathDrawer.drawScissorsHandleEdge(pathBuilder)
        IconPathDrawer.drawScissorsHandleCurve(pathBuilder)
        IconPathDrawer.drawScissorsPivot(pathBuilder)
        pathBuilder.relativeCubicTo(1.2f, 0.14f, 2.33f, 0.45f, 3.4f, 0.9f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        secondaryPaint = Paint()
        secondaryPath = PathBuilder().apply {
            moveTo(41.62f, 38.8f)
            // This radius-9 arc has the large-arc flag set and a short chord of 2.83 on each axis,
            // so it sweeps most of the circle.
            relativeArcTo(9f, 9f, 0f, true, false, -2.83f, 2.83f)
            relativeLineTo(5.09f, 5.08f)
            IconPathDrawer.drawScissorsLoop(this)
            relativeLineTo(-5.09f, -5.09f)
            close()
            moveTo(34f, 39f)
            IconPathDrawer.drawScissorsRing(this)
            // With EVEN_ODD, the contour starting at (34, 39) cuts a hole wherever it lies inside
            // the first contour.
            setFillType(Path.FillType.EVEN_ODD)
        }
        paints.add(secondaryPaint)
        MethodCollector.o(2387)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2499)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondaryPath.path, secondaryPaint)
        MethodCollector.o(2499)
    }
}
