/*
 * Draws a filled disc with two translucent white shapes on it, all cut to one clip outline. The
 * init block builds every path once, and drawContent replays them: scale with 48f, clip, then
 * paint the disc, the round dot and the arc shape in that order, each over the ones before.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedArcCircleIcon : PathDrawable() {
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
        // The disc is centred at (24, 24) with radius 24, so it spans 0..48 on both axes, the same
        // 48 passed to drawScaled.
        circlePath.addCircle(24f, 24f, 24f, Path.Direction.CW)
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = -3092013
        paints.add(circlePaint)
        dotPaint = Paint()
        dotPath = PathBuilder()
        dotPath.addCircle(24f, 22f, 9f, Path.Direction.CW)
        dotPaint.style = Paint.Style.FILL
        dotPaint.color = -1
        // 0.75 * 255 + 0.5 = 191.75, which toInt truncates to 191. Adding 0.5 before truncating
        // rounds 75% opacity to the nearest alpha step.
        dotPaint.alpha =
            ((0.75.toFloat() * 255 + 0.5.toFloat()).toInt())
        paints.add(dotPaint)
        arcPaint = Paint()
        arcPath = PathBuilder()
        arcPath.moveTo(8.28f, 42.16f)
        // This ends at (39.65, 42.16). The 31.37 chord is shorter than the 36 diameter, so the
        // small arc between the two points is well defined.
        arcPath.relativeArcTo(
            18f,
            18f,
            0f,
            largeArc = false,
            sweepClockwise = true,
            31.37f,
            0f
        )
        // Radius 23.9 is just under the disc's 24, and the end point (23.97, 48) lies at the
        // disc's bottom, so this edge follows the disc rim.
        arcPath.arcTo(23.9f, 23.9f, 0f, largeArc = false, sweepClockwise = true, 23.97f, 48f)
        // This ends at (23.97 - 15.69, 48 - 5.84) = (8.28, 42.16), which is the start point, so
        // close() adds only a zero-length segment.
        arcPath.relativeCubicTo(-6f, 0f, -11.48f, -2.2f, -15.69f, -5.84f)
        arcPath.close()
        arcPath.fillType = Path.FillType.EVEN_ODD
        arcPaint.style = Paint.Style.FILL
        arcPaint.color = -1
        arcPaint.alpha =
            ((0.75.toFloat() * 255 + 0.5.toFloat()).toInt())
        paints.add(arcPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        // The clip is set before any draw, so all three shapes are cut to the clip outline.
        canvas.clipPath(clipPath.path)
        canvas.drawPath(circlePath.path, circlePaint)
        canvas.drawPath(dotPath.path, dotPaint)
        canvas.drawPath(arcPath.path, arcPaint)
    }
}
