/*
 * Builds three paths in the constructor and draws them in order: the inherited pathBuilder with
 * paint, then fillPath with fillPaint, then strokePath with strokePaint. Each later path covers
 * the earlier ones where they overlap. Both extra paints are plain Paint objects, each added to
 * the inherited paints list as its path finishes. Some shared steps, such as drawArcCornerC and
 * drawWideArc2, are applied to more than one of the builders.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SettingsIcon13 : PathDrawable() {

    init {
        MethodCollector.i(2726)
        pathBuilder.moveTo(51.65f, 42.05f)
        PathSteps.Shared.drawArcCornerC(pathBuilder)
        pathBuilder.relativeVerticalTo(-8.93f)
        PathSteps.Shared.drawPart40(pathBuilder)
        PathSteps.Shared.drawLongDiagonalAlt(pathBuilder)
        PathSteps.Shared.appendCurveUp(pathBuilder)
        pathBuilder.moveTo(50.07f, 46.69f)
        PathSteps.Shared.drawWideArc2(pathBuilder)
        PathSteps.Shared.drawIconPath105(pathBuilder)
        // A chord of 3 equals the diameter of a radius-1.5 arc, so this is a half circle.
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0.0f, isLargeArc = true, isSweep = false, -3f, 0.0f)
        PathSteps.Shared.drawIconShape67(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    private val fillPaint = Paint()
    private val fillPath = PathBuilder().also {
        // The path goes from (39.22, 53.19) down 14.77 to y = 67.96, then left to x = 4.02, before
        // the shared step takes over.
        it.moveTo(39.22f, 53.19f)
        it.relativeVerticalTo(14.77f)
        it.horizontalTo(4.02f)
        PathSteps.Shared.drawIconPath804(it)
        it.relativeHorizontalTo(35.2f)
        it.relativeVerticalTo(26.08f)
        PathSteps.Shared.drawWideArc2(it)
        it.verticalTo(2.54f)
        it.relativeCubicTo(0.0f, -0.84f, -0.67f, -1.51f, -1.5f, -1.51f)
        it.horizontalTo(2.52f)
        it.relativeCubicTo(-0.82f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f)
        PathSteps.Shared.drawLongLine4(it)
        it.relativeCubicTo(0.0f, 0.84f, 0.68f, 1.51f, 1.5f, 1.51f)
        PathSteps.Shared.drawIconShape45(it)
        PathSteps.Shared.drawCurveTail15(it)
        it.verticalTo(53.18f)
        PathSteps.Shared.drawIconPath754(it)
        it.relativeArcTo(1.51f, 1.51f, 0.0f, isLargeArc = false, isSweep = false, 1.3f, -2.26f)
        // This is the outer triangle outline. It goes up the right side to (52.9, 19.85), across a
        // small rounded tip to (50.3, 19.85), and down the left side to (32.45, 50.93). This order
        // winds opposite to the inner triangle below, so WINDING leaves the inner area unfilled.
        it.lineTo(52.9f, 19.85f)
        it.relativeArcTo(1.5f, 1.5f, 0.0f, isLargeArc = false, isSweep = false, -2.6f, 0.0f)
        it.lineTo(32.45f, 50.93f)
        it.relativeArcTo(1.5f, 1.5f, 0.0f, isLargeArc = false, isSweep = false, 1.3f, 2.26f)
        PathSteps.Shared.drawClosingLine(it)
        it.close()
        // In the inner triangle, the apex sits 15.27 right of the start, and the base spans 15.27
        // + 15.25 = 30.52. The horizontalTo(36.35) brings the edge back to x = 36.35 before
        // close().
        it.relativeMoveTo(-2.87f, -3.02f)
        it.relativeLineTo(15.27f, -26.55f)
        it.relativeLineTo(15.25f, 26.55f)
        it.horizontalTo(36.35f)
        it.close()
        it.setFillType(Path.FillType.WINDING)
    }.also { paints.add(fillPaint) }

    private val strokePaint = Paint()
    private val strokePath = PathBuilder().also {
        it.moveTo(34.28f, 16.26f)
        PathSteps.Shared.drawHorizontalSegment(it)
        PathSteps.Shared.drawArcCornerC(it)
        it.relativeCubicTo(0.0f, -0.84f, 0.67f, -1.51f, 1.5f, -1.51f)
        PathSteps.Shared.drawShape772(it)
        it.moveTo(34.28f, 25.82f)
        PathSteps.Shared.drawHorizontalSegment(it)
        it.relativeArcTo(1.5f, 1.5f, 0.0f, false, true, -1.5f, -1.51f)
        it.relativeCubicTo(0.0f, -0.84f, 0.67f, -1.5f, 1.5f, -1.5f)
        PathSteps.Shared.drawShape772(it)
        // This contour is a pill shape. It runs 2.77 along y = 60.5, takes a radius-1.5 half
        // circle up to y = 57.5 (the chord of 3 is the full diameter), runs back, and takes
        // another half circle down. Its right end is at x = 34.28, the same x at which the two
        // earlier contours start.
        it.moveTo(31.51f, 60.5f)
        it.relativeHorizontalTo(2.77f)
        it.relativeArcTo(1.5f, 1.5f, 0.0f, isLargeArc = false, isSweep = false, 0.0f, -3.0f)
        it.relativeHorizontalTo(-2.77f)
        it.relativeArcTo(1.5f, 1.5f, 0.0f, isLargeArc = false, isSweep = false, 0.0f, 3.0f)
        it.close()
        it.setFillType(Path.FillType.WINDING)
    }.also { paints.add(strokePaint) }

    init {
        MethodCollector.o(2726)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2827)
        drawScaled(canvas, 72f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(fillPath.path, fillPaint)
        canvas.drawPath(strokePath.path, strokePaint)
        MethodCollector.o(2827)
    }
}
