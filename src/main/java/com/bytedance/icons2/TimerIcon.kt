/*
 * Builds one closed contour: an arrow at the left joined to a thick rounded bracket frame with an
 * outer and an inner edge. Hand-written curves trace the corners, and IconPathDrawer helpers add
 * the straight runs and the arrow parts. The contour is built once in the init block, and
 * drawContent scales to 48 units before filling it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class TimerIcon : PathDrawable() {
    init {
        pathBuilder.apply {
            // On an empty path, the start is measured from the origin, at (3.88, 18.12). The next
            // line reaches (17.18, 31.42).
            relativeMoveTo(3.88f, 18.12f)
            relativeLineTo(13.3f, 13.3f)
            IconPathDrawer.addTimerHandStart(this)
            IconPathDrawer.addDiagonalStep(this)
            IconPathDrawer.addTimerHandEnd(this)
            // Pins x = 12.24, the same x that horizontalTo uses on the return trip, so the outer
            // and inner runs start from one vertical line.
            lineTo(12.24f, 19f)
            IconPathDrawer.addHorizontalRun(this)
            relativeCubicTo(3.41f, 0f, 5.79f, 0f, 7.64f, 0.15f)
            relativeCubicTo(1.81f, 0.15f, 2.86f, 0.43f, 3.65f, 0.83f)
            // The outer corner uses a radius-9 arc between curve segments. The inner corner below
            // uses radius 15, so the frame keeps some thickness around the bend.
            relativeArcTo(9.0f, 9.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.93f, 3.93f)
            relativeCubicTo(0.4f, 0.8f, 0.68f, 1.84f, 0.83f, 3.65f)
            relativeCubicTo(0.15f, 1.85f, 0.15f, 4.23f, 0.15f, 7.64f)
            IconPathDrawer.addTimerRightEdge(this)
            IconPathDrawer.addTimerRightEdgeReturn(this)
            // Comes back along the inner edge. Each curve mirrors an outer one in the opposite
            // direction, ending at horizontalTo(12.24).
            relativeCubicTo(0f, -3.25f, 0f, -5.87f, -0.17f, -8f)
            relativeCubicTo(-0.18f, -2.18f, -0.56f, -4.1f, -1.46f, -5.88f)
            relativeArcTo(15.0f, 15.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -6.56f, -6.56f)
            relativeCubicTo(-1.78f, -0.9f, -3.7f, -1.28f, -5.88f, -1.46f)
            relativeCubicTo(-2.13f, -0.17f, -4.75f, -0.17f, -8f, -0.17f)
            horizontalTo(12.24f)
            IconPathDrawer.addTimerInnerTop(this)
            IconPathDrawer.addTimerInnerLeft(this)
            IconPathDrawer.addTimerInnerBottom(this)
            IconPathDrawer.addTimerArrowLine(this)
            IconPathDrawer.addTimerArrowHead(this)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
