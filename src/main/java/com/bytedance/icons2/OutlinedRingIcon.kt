/*
 * Draws an opaque disc that fills the 48-unit box (radius 24 at 24,24) and a white figure over it,
 * built as four contours in one path. With WINDING fill, contours that touch or overlap are filled
 * as a union and do not cut holes in each other. drawContent draws the disc first, then the
 * figure.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class OutlinedRingIcon : PathDrawable() {
    private val highlightPaint: Paint
    private val highlightPath: PathBuilder

    init {
        MethodCollector.i(3381)
        // 圆形背景
        pathBuilder.apply {
            addCircle(24f, 24f, 24f, Path.Direction.CW)
        }
        paint.apply {
            style = Paint.Style.FILL
            color = 0xff00abf4.toInt()
        }

        // 高亮
        highlightPaint = Paint().apply {
            style = Paint.Style.FILL
            color = 0xffffffff.toInt()
        }
        highlightPath = PathBuilder().apply {
            moveTo(20.02f, 23.38f)
            // Two 4.93-radius arcs with opposite vertical steps of 9.86 end back at the start
            // point. That gives a full circle of diameter 9.86.
            relativeArcTo(4.93f, 4.93f, 0f, isMoreThanHalf = true, isPositiveArc = false, -.02f, -9.86f)
            relativeArcTo(4.93f, 4.93f, 0f, isMoreThanHalf = false, isPositiveArc = false, .02f, 9.86f)
            close()

            relativeMoveTo(8.62f, 9.88f)
            // The two 8.63-radius arcs step 8.62 left and up, then 8.62 left and down, making a
            // dome 17.24 wide. The bottom returns 1.23 + 14.78 + 1.23 = 17.24 to the right with
            // rounded corners, so the contour closes exactly at its start.
            relativeArcTo(8.63f, 8.63f, 0f, isMoreThanHalf = false, isPositiveArc = false, -8.62f, -8.64f)
            relativeArcTo(8.63f, 8.63f, 0f, isMoreThanHalf = false, isPositiveArc = false, -8.62f, 8.64f)
            relativeCubicTo(0f, .69f, .55f, 1.24f, 1.23f, 1.24f)
            relativeHorizontalTo(14.78f)
            relativeCubicTo(.68f, 0f, 1.23f, -.55f, 1.23f, -1.24f)
            close()

            relativeMoveTo(1.66f, 0f)
            relativeCubicTo(0f, -2.06f, -.61f, -3.99f, -1.67f, -5.6f)
            relativeCubicTo(.26f, -.3f, .75f, -.48f, 1.59f, -.48f)
            // This arc and the cubics around it trace a smaller side shape whose end comes from
            // the two shared segment calls that follow.
            relativeArcTo(6.4f, 6.4f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.38f, 6.4f)
            relativeCubicTo(0f, .51f, -.4f, .92f, -.91f, .92f)
            SharedPathSegments.drawDashStepE(this)
            SharedPathSegments.drawLineTinyC(this)
            close()

            relativeMoveTo(3.56f, -10.65f)
            // This is the same two-arc circle as the first contour, here with a diameter of 7.3.
            relativeArcTo(3.65f, 3.65f, 0f, isMoreThanHalf = true, isPositiveArc = true, -7.3f, .01f)
            relativeArcTo(3.65f, 3.65f, 0f, isMoreThanHalf = false, isPositiveArc = true, 7.3f, 0f)
            close()

            fillType = Path.FillType.WINDING
        }
        paints.add(highlightPaint)
        MethodCollector.o(3381)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3391)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(highlightPath.path, highlightPaint)
        MethodCollector.o(3391)
    }
}
