/*
 * Draws a filled shape from drawRingWithBar and a white figure over it, all clipped to the
 * drawIconBounds outline. The white path has one outer contour followed by two small oval
 * contours, all built once in init. drawContent scales with 48f, clips, then paints the background
 * and the white path in that order. The bell icon uses the same ring helper, but here it is filled
 * with WINDING instead of EVEN_ODD, so overlapping contours of that outline are judged by their
 * direction rather than by how many times they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ClippedBubbleIcon : PathDrawable() {
    private val clipPaint: Paint
    private val clipPath: PathBuilder

    private val bubblePaint: Paint
    private val bubblePath: PathBuilder

    private val dotsPaint: Paint
    private val dotsPath: PathBuilder

    init {
        // Only used as a clip region; never drawn
        clipPaint = Paint()
        clipPath = PathBuilder()
        IconPathDrawer.drawIconBounds(clipPath)
        clipPath.fillType = Path.FillType.WINDING
        bubblePaint = Paint()
        bubblePath = PathBuilder()
        IconPathDrawer.drawRingWithBar(bubblePath)
        bubblePath.fillType = Path.FillType.WINDING
        bubblePaint.style = Paint.Style.FILL
        bubblePaint.color = -10983950
        paints.add(bubblePaint)
        dotsPaint = Paint()
        dotsPath = PathBuilder()
        // The outer contour runs right to left along the top, down the left side, left to right
        // along the bottom and up the right side. It ends at (35.96, 14.01), next to its start.
        dotsPath.moveTo(35.95f, 14.01f)
        dotsPath.relativeArcTo(
            28.14f,
            28.14f,
            0f,
            largeArc = false,
            sweepClockwise = false,
            -6.8f,
            -2.01f
        )
        dotsPath.relativeCubicTo(-0.33f, 0.55f, -0.62f, 1.12f, -0.88f, 1.7f)
        dotsPath.relativeCubicTo(-2.5f, -0.36f, -5.05f, -0.36f, -7.55f, 0f)
        dotsPath.relativeCubicTo(-0.26f, -0.58f, -0.55f, -1.15f, -0.87f, -1.7f)
        dotsPath.relativeArcTo(
            28.34f,
            28.34f,
            0f,
            largeArc = false,
            sweepClockwise = false,
            -6.82f,
            2.01f
        )
        // The left side drops about 17.97 units, from (13.03, 14.01) to (8.14, 31.98).
        dotsPath.relativeCubicTo(-4.3f, 6.12f, -5.47f, 12.09f, -4.89f, 17.97f)
        dotsPath.arcTo(27.91f, 27.91f, 0f, false, false, 16.49f, 36f)
        dotsPath.relativeCubicTo(0.68f, -0.87f, 1.27f, -1.8f, 1.79f, -2.77f)
        dotsPath.relativeArcTo(
            18.1f,
            18.1f,
            0f,
            largeArc = false,
            sweepClockwise = true,
            -2.82f,
            -1.29f
        )
        dotsPath.relativeLineTo(0.7f, -0.5f)
        // A 16.69 chord under a 20.3 radius gives a shallow bottom curve from (16.16, 31.44) to
        // (32.85, 31.44).
        dotsPath.relativeArcTo(
            20.3f,
            20.3f,
            0f,
            largeArc = false,
            sweepClockwise = false,
            16.69f,
            0f
        )
        dotsPath.relativeCubicTo(0.22f, 0.18f, 0.45f, 0.35f, 0.69f, 0.5f)
        dotsPath.relativeCubicTo(-0.9f, 0.51f, -1.85f, 0.94f, -2.82f, 1.3f)
        dotsPath.relativeCubicTo(0.51f, 0.96f, 1.1f, 1.89f, 1.78f, 2.76f)
        dotsPath.relativeCubicTo(3.01f, -0.87f, 5.84f, -2.23f, 8.36f, -4.02f)
        dotsPath.relativeCubicTo(0.69f, -6.82f, -1.17f, -12.73f, -4.9f, -17.97f)
        dotsPath.close()
        // This is an oval about 5.94 by 6.33 units, centred near (19.02, 25.2). Its four cubics
        // return exactly to (19.02, 28.36).
        dotsPath.moveTo(19.02f, 28.36f)
        dotsPath.relativeCubicTo(-1.63f, 0f, -2.97f, -1.42f, -2.97f, -3.16f)
        dotsPath.relativeCubicTo(0f, -1.74f, 1.3f, -3.17f, 2.96f, -3.17f)
        dotsPath.relativeCubicTo(1.67f, 0f, 3f, 1.43f, 2.98f, 3.17f)
        dotsPath.relativeCubicTo(-0.03f, 1.74f, -1.31f, 3.16f, -2.97f, 3.16f)
        dotsPath.close()
        // The first oval ends where it began, so this lands at (29.98, 28.36) and places the
        // second, identical oval 10.96 units to the right.
        dotsPath.relativeMoveTo(10.96f, 0f)
        dotsPath.relativeCubicTo(-1.63f, 0f, -2.97f, -1.42f, -2.97f, -3.16f)
        dotsPath.relativeCubicTo(0f, -1.74f, 1.3f, -3.17f, 2.97f, -3.17f)
        dotsPath.relativeCubicTo(1.67f, 0f, 3f, 1.43f, 2.97f, 3.17f)
        dotsPath.relativeCubicTo(-0.03f, 1.74f, -1.31f, 3.16f, -2.97f, 3.16f)
        dotsPath.close()
        // The ovals are traced clockwise on screen, the opposite turn to the outer contour. Under
        // WINDING their winding numbers cancel, so they stay unfilled and whatever lies beneath
        // shows through.
        dotsPath.fillType = Path.FillType.WINDING
        dotsPaint.style = Paint.Style.FILL
        dotsPaint.color = -1
        paints.add(dotsPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.clipPath(clipPath.path)
        canvas.drawPath(bubblePath.path, bubblePaint)
        canvas.drawPath(dotsPath.path, dotsPaint)
    }
}
