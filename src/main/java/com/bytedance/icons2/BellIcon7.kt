/*
 * Builds two filled shapes once, in the constructor, and draws both on each drawContent call. The
 * first init traces three contours into the inherited pathBuilder, mixing literal commands with
 * PathSteps.Shared steps on the same builder. fillPath then builds a second shape with its own
 * fillPaint, which is added to the inherited paints list. Kotlin runs init blocks and property
 * initializers in textual order, so the MethodCollector calls tagged 2734 enclose all of the path
 * building.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class BellIcon7 : PathDrawable() {

    init {
        MethodCollector.i(2734)
        pathBuilder.moveTo(15.64f, 12.04f)
        // The radius-18.3 arc ends at (31, 3.5). The relative horizontal that follows reaches x =
        // 55.39, and the two cubics below land at (71.5, 24.57) before the vertical run down to y
        // = 50.
        pathBuilder.arcTo(18.3f, 18.3f, 0.0f, false, true, 31.0f, 3.5f)
        pathBuilder.relativeHorizontalTo(24.39f)
        pathBuilder.cubicTo(60.0f, 3.5f, 64.07f, 6.0f, 66.92f, 9.83f)
        pathBuilder.relativeCubicTo(2.86f, 3.83f, 4.58f, 9.04f, 4.58f, 14.74f)
        pathBuilder.verticalTo(50.0f)
        PathSteps.Shared.drawShapeRise(pathBuilder)
        pathBuilder.horizontalTo(49.5f)
        PathSteps.Shared.drawLineLong17(pathBuilder)
        pathBuilder.horizontalTo(58.0f)
        PathSteps.Shared.drawIconPartUpper(pathBuilder)
        PathSteps.Shared.drawPath73(pathBuilder)
        PathSteps.Shared.appendRoundedCornerA(pathBuilder)
        PathSteps.Shared.drawWaveCap(pathBuilder)
        PathSteps.Shared.drawLineGuide(pathBuilder)
        PathSteps.Shared.drawGlyph074(pathBuilder)
        PathSteps.Shared.appendRoundedCornerA(pathBuilder)
        PathSteps.Shared.drawShape403(pathBuilder)
        pathBuilder.verticalTo(36.4f)
        PathSteps.Shared.drawIcon64(pathBuilder)
        pathBuilder.relativeVerticalTo(12.1f)
        PathSteps.Shared.drawGlyph195(pathBuilder)
        PathSteps.Shared.drawIconPartLower(pathBuilder)
        pathBuilder.relativeCubicTo(0.0f, -9.07f, -7.0f, -16.3f, -15.5f, -16.3f)
        pathBuilder.relativeArcTo(15.3f, 15.3f, 0.0f, false, false, -12.84f, 7.16f)
        // The chord is √(2.52² + 1.62²) ≈ 3.0, the full diameter of a radius-1.5 arc, so this turn
        // is a half-round end cap.
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0.0f, isLargeArc = true, isSweep = true, -2.52f, -1.62f)
        pathBuilder.close()
        pathBuilder.moveTo(40.5f, 68.5f)
        PathSteps.Shared.traceZigzag(pathBuilder)
        PathSteps.Shared.drawLineGuide(pathBuilder)
        PathSteps.Shared.drawLineNeg6(pathBuilder)
        PathSteps.Shared.drawLineLong17(pathBuilder)
        pathBuilder.close()
        // This move is relative to the point the builder holds after close(), so reordering the
        // close or the move shifts the whole third contour.
        pathBuilder.relativeMoveTo(9.0f, -45.7f)
        pathBuilder.relativeVerticalTo(25.7f)
        PathSteps.Shared.traceRidge(pathBuilder)
        // 24.57 is the height the outer contour reached just before its drop to y = 50.
        pathBuilder.verticalTo(24.57f)
        pathBuilder.relativeCubicTo(0.0f, -5.12f, -1.55f, -9.68f, -3.98f, -12.94f)
        pathBuilder.relativeCubicTo(-2.43f, -3.26f, -5.68f, -5.13f, -9.13f, -5.13f)
        pathBuilder.horizontalTo(40.92f)
        pathBuilder.relativeArcTo(19.5f, 19.5f, 0.0f, false, true, 8.58f, 16.3f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    /**
     * This is the paint for fillPath. It is declared before fillPath, so it is already non-null
     * when the also block adds it to paints.
     */
    private val fillPaint = Paint()
    /**
     * Two closed contours, each ending within 0.01 of its start. The first runs from (0.56, 17.57)
     * to (2.03, 16.51), later through (14.01, 29) and (1.1, 19.28), and its last cubic lands on
     * (0.56, 17.56). The second ends at (17.4, 29.01), beside its start at (17.41, 29).
     */
    private val fillPath = PathBuilder().also {
        it.moveTo(0.56f, 17.57f)
        it.relativeCubicTo(0.21f, -0.63f, 0.8f, -1.06f, 1.47f, -1.06f)
        PathSteps.Shared.drawGlyph40(it)
        it.relativeArcTo(1.54f, 1.54f, 0.0f, false, true, 1.18f, 2.54f)
        it.relativeLineTo(-18.99f, 22.5f)
        it.relativeArcTo(1.54f, 1.54f, 0.0f, false, true, -2.58f, -0.35f)
        it.lineTo(14.01f, 29.0f)
        it.lineTo(1.1f, 19.28f)
        it.relativeCubicTo(-0.53f, -0.4f, -0.75f, -1.1f, -0.54f, -1.72f)
        it.close()
        it.moveTo(17.41f, 29.0f)
        it.relativeLineTo(4.0f, 8.7f)
        it.lineTo(36.67f, 19.6f)
        it.horizontalTo(6.65f)
        it.relativeLineTo(9.02f, 6.79f)
        it.relativeLineTo(11.15f, -4.48f)
        it.relativeArcTo(1.54f, 1.54f, 0.0f, false, true, 1.15f, 2.86f)
        it.lineTo(17.4f, 29.01f)
        it.close()
        it.setFillType(Path.FillType.WINDING)
    }.also { paints.add(fillPaint) }

    /**
     * This runs only after fillPath is built, closing the 2734 pair opened in the first init.
     */
    init {
        MethodCollector.o(2734)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2822)
        // This call must stay before the drawPath calls; 72 matches the 0–72 range the coordinates
        // are written in. pathBuilder is drawn first and fillPath second, so fillPaint covers
        // paint wherever the two shapes overlap.
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(fillPath.path, fillPaint)
        MethodCollector.o(2822)
    }
}
