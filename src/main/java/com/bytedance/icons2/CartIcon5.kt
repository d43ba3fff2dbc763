/*
 * Builds one even-odd path in the inherited pathBuilder at construction. On every draw it scales
 * the canvas with 72 and fills that path with the inherited paint. The path has three closed
 * contours: an outer body, an upper inner contour, and a lower inner box. The box's edges sit 3
 * units inside the outer ones: outer sides at x=3 and x=69 with the bottom at y=68, inner sides at
 * x=6 and x=66 with the bottom at y=65.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class CartIcon5 : PathDrawable() {
    /**
     * Each access returns the inherited pathBuilder, so init and drawContent work on the same
     * builder.
     */
    private val path get() = pathBuilder
    init {
        path.apply {
            moveTo(19.21f, 3f)
            relativeArcTo(4.99f, 4.99f, 0f, isMoreThanHalf = false, isPositiveArc = false, -4.66f, 3.2f)
            lineTo(3.1f, 36.17f)
            relativeCubicTo(-0.07f, 0.18f, -0.1f, 0.36f, -0.1f, 0.54f)
            relativeVerticalTo(22.82f)
            cubicTo(3f, 64.2f, 6.8f, 68f, 11.48f, 68f)
            // The curve above ends at (11.48,68), so this 49.04 step ends the bottom edge at
            // x=60.52. The next curve's first control point (65.2,68) continues from there.
            relativeHorizontalTo(49.04f)
            cubicTo(65.2f, 68f, 69f, 64.2f, 69f, 59.52f)
            IconPathDrawer.add(this)
            relativeCubicTo(0f, -0.18f, -0.03f, -0.36f, -0.1f, -0.54f)
            lineTo(57.45f, 6.21f)
            arcTo(4.99f, 4.99f, 0f, isMoreThanHalf = false, isPositiveArc = false, 52.79f, 3f)
            IconPathDrawer.drawLineNineteen(this)
            close()
            // After close, the offset is taken from the first contour's start (19.21,3). That
            // lands on (17.35,7.28), the same point this contour returns to just before its own
            // close.
            relativeMoveTo(-1.86f, 4.28f)
            arcTo(1.99f, 1.99f, 0f, isMoreThanHalf = false, isPositiveArc = true, 19.21f, 6f)
            horizontalTo(52.8f)
            relativeCubicTo(0.82f, 0f, 1.56f, 0.5f, 1.86f, 1.28f)
            lineTo(65.32f, 35.2f)
            horizontalTo(49.96f)
            IconPathDrawer.appendRearSwoop(this)
            relativeArcTo(12.44f, 12.44f, 0f, isMoreThanHalf = false, isPositiveArc = true, -13.73f, 12.37f)
            arcTo(12.44f, 12.44f, 0f, isMoreThanHalf = false, isPositiveArc = true, 23.54f, 36.7f)
            IconPathDrawer.drawDownStroke2(this)
            horizontalTo(6.68f)
            lineTo(17.35f, 7.28f)
            close()
            // Tracing this contour gives (51.38,38.2), then across to x=66 and down 21.32 to
            // y=59.52. It rounds the corners to (6,59.52), goes up to 38.2, steps right 14.62 to
            // x=20.62, and a 15.45-radius arc returns to the start (36,52.13).
            moveTo(36f, 52.13f)
            relativeCubicTo(8.03f, 0f, 14.63f, -6.11f, 15.38f, -13.93f)
            horizontalTo(66f)
            relativeVerticalTo(21.32f)
            arcTo(5.48f, 5.48f, 0f, isMoreThanHalf = false, isPositiveArc = true, 60.52f, 65f)
            horizontalTo(11.48f)
            arcTo(5.48f, 5.48f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6f, 59.52f)
            verticalTo(38.2f)
            relativeHorizontalTo(14.62f)
            arcTo(15.45f, 15.45f, 0f, isMoreThanHalf = false, isPositiveArc = false, 36f, 52.13f)
            close()
            // Even-odd filling fills only regions covered an odd number of times. So the inner
            // contours open holes in the outer one whichever way they run.
            setFillType(Path.FillType.EVEN_ODD)
        }
    }

    override fun drawContent(canvas: Canvas) {
        scale(canvas, 72F)

        canvas.drawPath(path.path, paint)

    }
}
