/*
 * Builds two shapes in the constructor. The first is the inherited pathBuilder, made mostly of
 * shared PathSteps steps around a few half-circle arcs and rounded corners. The second is
 * fillPath, an outline drawn with its own fillPaint, which is added to the inherited paints list.
 * Initializers run in textual order, so the MethodCollector pair tagged 2754 encloses both.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class KeyIcon : PathDrawable() {

    init {
        MethodCollector.i(2754)
        pathBuilder.moveTo(29.75f, 27.75f)
        // A chord of 12.5 equals the diameter for radius 6.25, so this is an exact half circle
        // from (29.75, 27.75) to (42.25, 27.75). The radius-3.75 arc below, with a chord of 7.5,
        // is a half circle in the same way.
        pathBuilder.relativeArcTo(6.25f, 6.25f, 0.0f, isLargeArc = true, isSweep = true, 12.5f, 0.0f)
        PathSteps.Shared.drawGlyph73(pathBuilder)
        pathBuilder.relativeHorizontalTo(1.88f)
        // A 1.72 control offset on a 3.12 span is about 0.552 × 3.12, the usual cubic for a
        // quarter circle, so this is a rounded corner of radius 3.12. The 0.34 offset on 0.62
        // below rounds a 0.62 corner the same way.
        pathBuilder.relativeCubicTo(1.72f, 0.0f, 3.12f, 1.4f, 3.12f, 3.12f)
        PathSteps.Shared.drawIconShape472(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, 1.72f, -1.4f, 3.12f, -3.12f, 3.12f)
        PathSteps.Shared.drawDeepDrop(pathBuilder)
        pathBuilder.relativeArcTo(3.12f, 3.12f, 0.0f, false, true, -3.12f, -3.12f)
        PathSteps.Shared.drawGlyph534(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -1.73f, 1.4f, -3.12f, 3.13f, -3.12f)
        PathSteps.Shared.drawStubLine(pathBuilder)
        PathSteps.Shared.drawLineEnd2(pathBuilder)
        pathBuilder.relativeMoveTo(10.0f, 0.0f)
        pathBuilder.relativeArcTo(3.75f, 3.75f, 0.0f, isLargeArc = true, isSweep = false, -7.5f, 0.0f)
        PathSteps.Shared.drawGlyph73(pathBuilder)
        PathSteps.Shared.drawBarSevenFive(pathBuilder)
        PathSteps.Shared.drawLineEnd2(pathBuilder)
        pathBuilder.relativeMoveTo(-11.87f, 5.63f)
        PathSteps.Shared.drawGlyph714(pathBuilder)
        PathSteps.Shared.drawIconShape472(pathBuilder)
        PathSteps.Shared.drawSoftDip(pathBuilder)
        pathBuilder.relativeHorizontalTo(16.25f)
        pathBuilder.relativeCubicTo(0.34f, 0.0f, 0.62f, -0.28f, 0.62f, -0.62f)
        PathSteps.Shared.drawGlyph534(pathBuilder)
        pathBuilder.relativeArcTo(0.62f, 0.62f, 0.0f, false, false, -0.62f, -0.62f)
        PathSteps.Shared.drawDeepDrop(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    private val fillPaint = Paint()
    /**
     * The outer contour is symmetric about x = 36. It starts at (8.31, 11.07), reaches (36, 68.6),
     * then (63.69, 11.07) because 36 − 8.31 = 27.69, and returns to its start through (36, 1.4).
     */
    private val fillPath = PathBuilder().also {
        it.moveTo(8.31f, 11.07f)
        it.cubicTo(6.31f, 39.7f, 13.78f, 61.24f, 36.0f, 68.6f)
        it.relativeCubicTo(22.22f, -7.36f, 29.69f, -28.89f, 27.69f, -57.53f)
        it.cubicTo(50.96f, 10.36f, 36.0f, 1.4f, 36.0f, 1.4f)
        it.relativeSmoothCubicTo(-14.96f, 8.96f, -27.69f, 9.67f, true)
        it.close()
        // The inner contour is also symmetric about x = 36, passing (61.07, 13.6) and (10.93,
        // 13.6), but it runs the opposite way round. Under WINDING its area cancels, so only the
        // band between the two outlines fills.
        it.moveTo(43.96f, 8.5f)
        it.relativeCubicTo(4.78f, 2.08f, 11.0f, 4.33f, 17.11f, 5.1f)
        it.relativeCubicTo(0.68f, 13.07f, -0.76f, 24.3f, -4.67f, 33.08f)
        it.relativeCubicTo(-3.98f, 8.94f, -10.55f, 15.48f, -20.4f, 18.98f)
        it.relativeCubicTo(-9.85f, -3.5f, -16.42f, -10.04f, -20.4f, -18.98f)
        it.relativeCubicTo(-3.9f, -8.79f, -5.35f, -20.0f, -4.67f, -33.08f)
        it.relativeCubicTo(6.1f, -0.77f, 12.33f, -3.02f, 17.1f, -5.1f)
        it.arcTo(98.57f, 98.57f, 0.0f, false, false, 36.0f, 4.59f)
        it.relativeLineTo(1.24f, 0.67f)
        it.relativeCubicTo(1.65f, 0.87f, 3.98f, 2.05f, 6.72f, 3.25f)
        it.close()
        it.setFillType(Path.FillType.WINDING)
    }.also { paints.add(fillPaint) }

    init {
        MethodCollector.o(2754)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2858)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(fillPath.path, fillPaint)
        MethodCollector.o(2858)
    }
}
