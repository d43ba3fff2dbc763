/*
 * Draws one path made of three contours, each ended by close(). The first mixes literal arcs and
 * corner curves with IconPathDrawer calls, the second is placed by a relative move, and the third
 * by an absolute one. drawContent calls drawScaled with 48, then draws the path with the inherited
 * paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CirclePathIcon2 : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(33f, 33.42f)

            // This arc runs from (33, 33.42) to (24, 2). The next arc, with radius 17, moves by
            // (−9, 31.42) and lands at (15, 33.42), level with the starting point.
            arcTo(16.99F, 16.99F, 0.0F, false, false, 24F, 2F)

            relativeArcTo(17f, 17f, 0f, false, false, -9f, 31.42f)

            IconPathDrawer.appendBaseStem(this)

            // This corner curve and the one after the traceRim call both span 4 by 4, with offsets
            // (4, 4) and then (4, −4).
            relativeCubicTo(0f, 3f, 1f, 4f, 4f, 4f)

            IconPathDrawer.traceRim(this)

            relativeCubicTo(3f, 0f, 4f, -1f, 4f, -4f)

            relativeVerticalTo(-0.58f)

            close()

            relativeMoveTo(-15.7f, -13.3f)

            IconPathDrawer.appendInnerStart(this)

            IconPathDrawer.appendInnerCurve(this)

            IconPathDrawer.drawSmallArcSweep(this)

            IconPathDrawer.drawWideCap2(this)

            IconPathDrawer.appendInnerShoulder(this)

            lineTo(26f, 24.82f)

            IconPathDrawer.appendOuterShoulder(this)

            IconPathDrawer.appendOuterCurve(this)

            IconPathDrawer.drawLowerDip(this)

            IconPathDrawer.appendDiagonalNeg47(this)

            close()

            // The absolute start places the last contour on its own, whatever the helpers above
            // appended.
            moveTo(19f, 43f)

            IconPathDrawer.appendFootStart(this)

            IconPathDrawer.traceZigzag(this)

            IconPathDrawer.appendRoundedFootCorner(this)

            IconPathDrawer.appendFootEdge(this)

            IconPathDrawer.appendFootSide(this)

            IconPathDrawer.drawLineNeg6(this)

            IconPathDrawer.appendFootReturn(this)

            IconPathDrawer.appendFootClose(this)

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
