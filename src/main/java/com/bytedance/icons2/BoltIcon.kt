/*
 * Builds two vector outlines once, in init, and draws them on each drawContent call. The inherited
 * pathBuilder is filled by IconPathDrawer calls with inline segments in between, so each inline
 * relative step continues from wherever the call before it left the current point, and reordering
 * steps shifts everything after them. The second outline lives in its own builder and is drawn
 * after the first with fillPaint, so it covers the first where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BoltIcon : PathDrawable() {
    /**
     * Declared above init because Kotlin runs property initializers and init blocks in source
     * order; placed below, it would not be set when init appends to it.
     */
    private val secondPath = PathBuilder()

    private val fillPaint = Paint()

    init {
        IconPathDrawer.bucketCurve(pathBuilder)
        IconPathDrawer.drawPath66(pathBuilder)
        IconPathDrawer.drawNegativeStroke(pathBuilder)
        pathBuilder
            .relativeCubicTo(0f, -2.17f, 0.5f, -4.23f, 1.38f, -6.07f).relativeArcTo(5.07f, 5.07f, 0f, false, true, 2.85f, -9.28f)
        IconPathDrawer.appendKneeBend(pathBuilder)
        IconPathDrawer.drawIconPath702(pathBuilder)
        // This step's slope, 1.54 / -10.77, is about -0.143, the same as the later 15.64, -2.23
        // step, so those two edges run parallel.
        pathBuilder
            .relativeLineTo(-10.77f, 1.54f).relativeVerticalTo(13.73f).relativeArcTo(5.08f, 5.08f, 0f, true, true, -5.08f, -5.07f)
        IconPathDrawer.appendKneeBend(pathBuilder)
        IconPathDrawer.drawDropEleven(pathBuilder)
        pathBuilder
            .relativeCubicTo(0f, -0.5f, 0.37f, -0.93f, 0.87f, -1.0f)
            .relativeLineTo(15.64f, -2.23f)
            .relativeCubicTo(0.61f, -0.09f, 1.16f, 0.39f, 1.16f, 1.0f).relativeVerticalTo(14.15f)
            .relativeCubicTo(1.46f, -0.53f, 3.04f, -0.81f, 4.69f, -0.81f)
        IconPathDrawer.traceWhorl(pathBuilder)
        IconPathDrawer.drawSegment58(pathBuilder)
        IconPathDrawer.drawGlyph324(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        // The line offset goes 15 right and 15 up, a 45-degree diagonal.
        secondPath.relativeMoveTo(29f, 44f).relativeLineTo(15f, -15f)
        IconPathDrawer.drawLineNeg5(secondPath)
        IconPathDrawer.drawGlyph91(secondPath)
        IconPathDrawer.drawSquareFrame9(secondPath)
        secondPath.setFillType(Path.FillType.WINDING)

        // Nothing is set on fillPaint in this class; adding it to paints is the only place it is
        // handed to other code.
        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(secondPath.path, fillPaint)
    }
}
