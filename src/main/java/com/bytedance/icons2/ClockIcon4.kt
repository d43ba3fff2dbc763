/*
 * Builds a single filled path once: an outer contour ending in a long radius-22 arc, inner
 * contours placed by relative moves, and a closing small circle. drawContent scales with 48 and
 * paints it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ClockIcon4 : PathDrawable() {

    init {
        pathBuilder.apply {
			IconPathDrawer.drawIcon37(this)
            relativeCubicTo(3.08f, 0f, 6.01f, 0.63f, 8.67f, 1.77f)
            relativeArcTo(9f, 9f, 0f, false, false, 12.07f, 12.88f)
            // The large-arc flag makes this take the longer way back to (24, 2).
            arcTo(22f, 22f, 0f, true, true, 24f, 2f)
            close()

            relativeMoveTo(-2f, 9f)
			IconPathDrawer.drawLineLong11(this)
			IconPathDrawer.drawIcon73(this)
			IconPathDrawer.drawIconPath122(this)
			IconPathDrawer.drawIconPath464(this)
			IconPathDrawer.drawBarWithSquareArc(this)
			IconPathDrawer.drawArcClose(this)

            // full circle of radius 5.25 from two half arcs
            relativeMoveTo(18f, 3.25f)
            relativeArcTo(5.25f, 5.25f, 0f, true, false, 0f, -10.5f)
            // Both halves use sweep false, so they turn the same way and join into one ring
            // instead of retracing.
            relativeArcTo(5.25f, 5.25f, 0f, false, false, 0f, 10.5f)
            close()

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
