/*
 * Builds one filled contour made of a diagonal arrow stroke and a rounded bracket shape, traced as
 * a single outline in the init block. Part of the outline is hand-written curves and part comes
 * from IconPathDrawer helpers, so the order of calls fixes where each helper segment starts.
 * drawContent scales to 48 units and fills the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ClockIcon3: PathDrawable() {
    init {
        pathBuilder.apply {
            // On an empty path, a relative move is measured from the origin, so the outline starts
            // at (4.59, 17.41). The next line then reaches (17.88, 30.71).
            relativeMoveTo(4.59f, 17.41f)
            relativeLineTo(13.29f, 13.3f)
            IconPathDrawer.addArrowLowerBarb(this)
            IconPathDrawer.addHorizontalRun(this)
            relativeCubicTo(3.4f, 0f, 5.82f, 0f, 7.72f, 0.16f)
            relativeCubicTo(1.88f, 0.15f, 3.07f, 0.44f, 4.02f, 0.93f)
            IconPathDrawer.addCornerArc(this)
            relativeCubicTo(0.49f, 0.95f, 0.78f, 2.14f, 0.93f, 4.02f)
            relativeCubicTo(0.16f, 1.9f, 0.16f, 4.33f, 0.16f, 7.72f)
            IconPathDrawer.addRightSideDown(this)
            IconPathDrawer.addRightSideUp(this)
            // Returns along the inner edge of the bracket. The three arcs of radius 14–14.4 trace
            // the inner rounded corner, mirroring the outer curves above.
            relativeCubicTo(0f, -3.28f, 0f, -5.87f, -0.17f, -7.95f)
            relativeArcTo(14.4f, 14.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.36f, -5.52f)
            relativeArcTo(14.0f, 14.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -6.11f, -6.11f)
            relativeArcTo(14.4f, 14.4f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.52f, -1.36f)
            // Absolute coordinates pin the inner top edge at y = 14, so rounding in the relative
            // steps before it cannot shift this edge.
            cubicTo(28.76f, 14f, 26.17f, 14f, 22.9f, 14f)
            IconPathDrawer.addArrowUpperRun(this)
            relativeLineTo(9.88f, -9.88f)
            IconPathDrawer.addArrowUpperBarb(this)
            lineTo(4.58f, 14.6f)
            IconPathDrawer.addArrowClose(this)
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
