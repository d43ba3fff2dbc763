/*
 * Fills one shape made of two parts: an IconPathDrawer helper draws first, then a relative move
 * opens a second contour. That contour is traced only with relative lines, curves and small arcs,
 * most of them with radius 1.17, and is closed and filled under WINDING. drawContent calls
 * drawScaled(canvas, 48f) and then draws the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkIcon21 : PathDrawable() {
    init {
        IconPathDrawer.drawSemicircleHalf(pathBuilder)
        // This move is relative to wherever drawSemicircleHalf leaves the current point, so
        // changing or reordering that helper shifts this whole contour.
        pathBuilder.relativeMoveTo(
            11.67f, -31f
        )
        pathBuilder.relativeArcTo(
            1.17f, 1.17f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            dx1 = 1f, dy1 = 1.75f
        )
        // The long edge goes 11.66 left and 20.2 down; the y offsets that follow add up to exactly
        // -20.2 - 1.75 so the contour returns to its starting height.
        pathBuilder.relativeLineTo(
            -11.66f, 20.2f
        )
        pathBuilder.relativeArcTo(
            1.17f, 1.17f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            dx1 = -2.12f, dy1 = -0.23f
        )
        pathBuilder.relativeLineTo(
            -2.66f, -8.46f
        )
        pathBuilder.relativeCubicTo(
            -0.14f, -0.45f,
            0f, -0.93f,
            0.36f, -1.24f
        )
        pathBuilder.relativeLineTo(
            6.94f, -5.89f
        )
        pathBuilder.relativeCubicTo(
            0.08f, -0.07f,
            0.09f, -0.11f,
            0.1f, -0.13f
        )
        pathBuilder.relativeCubicTo(
            0f, -0.04f,
            -0.01f, -0.1f,
            -0.05f, -0.16f
        )
        pathBuilder.relativeArcTo(
            0.27f, 0.27f, 0f,
            isMoreThanHalf = false, isPositiveArc = false,
            dx1 = -0.12f, dy1 = -0.12f
        )

        pathBuilder.relativeCubicTo(
            -0.02f, 0f,
            -0.07f, -0.02f,
            -0.16f, 0.02f
        )
        pathBuilder.relativeLineTo(
            -8.46f, 3.21f
        )
        pathBuilder.relativeCubicTo(
            -0.45f, 0.17f,
            -0.96f, 0.05f,
            -1.28f, -0.3f
        )
        pathBuilder.relativeLineTo(
            -6.09f, -6.7f
        )
        pathBuilder.relativeArcTo(
            1.17f, 1.17f, 0f,
            isMoreThanHalf = false, isPositiveArc = true,
            dx1 = 0.86f, dy1 = -1.95f
        )

        // Just before this line, the offsets since the move add up to (-23.34, 0). The +23.34 run
        // therefore ends exactly on the contour's start, and close() adds no visible edge.
        pathBuilder.relativeHorizontalTo(23.34f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
