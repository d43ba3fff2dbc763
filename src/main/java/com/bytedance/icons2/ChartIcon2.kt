/*
 * Draws two filled paths, ringPath with ringPaint and dotPath with dotPaint, after clipping the
 * canvas to a third path. All three PathBuilders are filled once in init and only read in onDraw.
 * Each is closed or given its fill type before the next one starts. Unlike the other icons here,
 * onDraw never draws the inherited pathBuilder. Only the clip and these two shapes reach the
 * canvas.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ChartIcon2 : PathDrawable() {
    private val clipPaint: Paint
    private val clipPath: PathBuilder
    private val ringPaint: Paint
    private val ringPath: PathBuilder
    private val dotPaint: Paint
    private val dotPath: PathBuilder

    init {
        clipPaint = Paint()
        clipPath = PathBuilder()
        PathSegments.drawIconPath28(clipPath)
        clipPath.setFillType(Path.FillType.WINDING)

        ringPaint = Paint()
        ringPath = PathBuilder()
        ringPath.moveTo(16.63f, 20.28f)
        PathSegments.drawShape36(ringPath)
        ringPath.arcTo(16.1f, 16.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 35.82f, 4.2f)
        // Each of these four radius-16.1 arcs moves about (±16.09, ±16.08), a chord of about 22.75
        // ≈ 16.1 × √2, so each is a quarter turn. From (35.82, 4.2) they pass (51.91, 20.28),
        // (35.82, 36.36) and (19.74, 20.28), tracing a circle centred near (35.82, 20.28).
        ringPath.relativeArcTo(16.1f, 16.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 16.09f, 16.08f)
        ringPath.relativeArcTo(16.1f, 16.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -16.09f, 16.08f)
        ringPath.relativeArcTo(16.1f, 16.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, -16.08f, -16.08f)
        ringPath.close()
        ringPath.moveTo(45.62f, 46.89f)
        ringPath.arcTo(31.64f, 31.64f, 0f, isMoreThanHalf = false, isPositiveArc = false, 5.2f, 69.09f)
        ringPath.relativeArcTo(1.55f, 1.55f, 0f, isMoreThanHalf = true, isPositiveArc = false, 3.0f, 0.76f)
        ringPath.relativeArcTo(28.53f, 28.53f, 0f, isMoreThanHalf = false, isPositiveArc = true, 35.03f, -20.43f)
        ringPath.relativeCubicTo(0.7f, -0.93f, 1.5f, -1.78f, 2.39f, -2.53f)
        ringPath.close()
        ringPath.moveTo(48.58f, 59.57f)
        PathSegments.drawShape396(ringPath)
        PathSegments.drawArrowShaft(ringPath)
        ringPath.lineTo(63.0f, 55.76f)
        PathSegments.drawGlyph096(ringPath)
        PathSegments.drawPath74(ringPath)
        PathSegments.drawArrowNotch(ringPath)
        ringPath.relativeLineTo(-7.0f, 7.0f)
        ringPath.relativeLineTo(-3.19f, -3.18f)
        PathSegments.drawArrowNotch(ringPath)
        PathSegments.drawSmallDiagonal2(ringPath)
        PathSegments.drawIconPath363(ringPath)
        ringPath.setFillType(Path.FillType.WINDING)
        // Added to the inherited paints list once its path is complete, in the same order the
        // paths are drawn.
        paints.add(ringPaint)

        dotPaint = Paint()
        dotPath = PathBuilder()
        dotPath.moveTo(69.0f, 59.06f)
        PathSegments.drawWideCapsule(dotPath)
        PathSegments.drawIconShape572(dotPath)
        PathSegments.drawPlayIcon(dotPath)
        dotPath.setFillType(Path.FillType.WINDING)
        paints.add(dotPaint)
    }

    override fun onDraw(canvas: Canvas) {
        drawScaled(canvas, 72f)
        // The clip must come before both drawPath calls to limit them. If it were moved after
        // them, the ring and dot would be drawn unclipped.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(ringPath.path, ringPaint)
        canvas.drawPath(dotPath.path, dotPaint)
    }
}
