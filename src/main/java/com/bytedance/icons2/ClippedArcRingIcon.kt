/*
 * Uses the same layout as the clipped disc icon: a background shape, a translucent white dot and a
 * translucent white arc shape, drawn in that order after drawScaled(48f) and a clip. Here the
 * background is built from the same drawIconBounds outline as the clip. The arc shape starts at y
 * = 52.5, beyond the 48-unit extent the other shapes use.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedArcRingIcon : PathDrawable() {
    private val clipPaint: Paint
    private val clipPath: PathBuilder

    private val circlePaint: Paint
    private val circlePath: PathBuilder

    private val dotPaint: Paint
    private val dotPath: PathBuilder

    private val arcPaint: Paint
    private val arcPath: PathBuilder

    init {
        // Only used as a clip region; never drawn
        clipPaint = Paint()
        clipPath = PathBuilder()
        IconPathDrawer.drawIconBounds(clipPath)
        clipPath.fillType = Path.FillType.WINDING
        circlePaint = Paint()
        circlePath = PathBuilder()
        // This uses the same helper and the same WINDING rule as the clip path, so the filled
        // background follows the clip outline.
        IconPathDrawer.drawIconBounds(circlePath)
        circlePath.fillType = Path.FillType.WINDING
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = -3092013
        paints.add(circlePaint)
        dotPaint = Paint()
        dotPath = PathBuilder()
        dotPath.addCircle(24f, 22f, 9f, Path.Direction.CW)
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = -1
        dotPaint.alpha =
            ((0.75.toFloat() * 255 + 0.5.toFloat()).toInt())
        paints.add(dotPaint)
        arcPaint = Paint()
        arcPath = PathBuilder()
        arcPath.moveTo(44f, 52.5f)
        // The chord of 39 is exactly twice the 19.5 radius, so this is a half circle centred at
        // (24.5, 52.5) that ends at (5, 52.5).
        arcPath.relativeArcTo(
            19.5f,
            19.5f,
            0f,
            largeArc = false,
            sweepClockwise = false,
            -39f,
            0f
        )
        IconPathDrawer.traceCusp(arcPath)
        arcPath.close()
        arcPath.fillType = Path.FillType.WINDING
        arcPaint.style = Paint.Style.FILL
        arcPaint.color = -1
        arcPaint.alpha =
            ((0.75.toFloat() * 255 + 0.5.toFloat()).toInt())
        paints.add(arcPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip comes before every draw, so any part of the arc shape outside the clip outline
        // is not painted.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(circlePath.path, circlePaint)
        canvas.drawPath(dotPath.path, dotPaint)
        canvas.drawPath(arcPath.path, arcPaint)
    }
}
