/*
 * Draws a check stroke with the inherited paint and a separate circular ring with ringPaint, each
 * from its own path. drawContent scales to 48 units once and draws the check first, so the ring is
 * painted over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class RingIcon3 : PathDrawable() {

    private val ringPaint = Paint()

    // full circle drawn as two half arcs of radius 18
    private val ringPath = PathBuilder().apply {
        IconPathDrawer.addRingStart(this)
        IconPathDrawer.addRingOffset(this)
        // Goes up 36 units and then down 36 units. The endpoints are exactly one diameter apart,
        // so each arc is a half circle and the second returns to the start point.
        relativeArcTo(18f, 18f, 0f, isMoreThanHalf = true, isPositiveArc = true, 0f, -36f)
        relativeArcTo(18f, 18f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0f, 36f)
        close()
        fillType = Path.FillType.WINDING
    }

    init {
        pathBuilder.apply {
            // The check is an absolute contour at (13.3, 23.3) with its two strokes from
            // IconPathDrawer, closed into one filled shape.
            moveTo(13.3f, 23.3f)
            IconPathDrawer.addCheckLongStroke(this)
            IconPathDrawer.addCheckShortStroke(this)
            close()
            fillType = Path.FillType.WINDING
        }
        // Puts ringPaint in the inherited paints collection next to the inherited paint.
        paints.add(ringPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(ringPath.path, ringPaint)
    }
}
