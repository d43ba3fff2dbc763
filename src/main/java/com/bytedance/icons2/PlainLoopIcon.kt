/*
 * Fills one path with the inherited paint after drawScaled. The path holds several closed
 * contours: a pair of radius-10 arcs, a pair of radius-6 arcs, a hand-traced lower shape, and
 * whatever drawStairSteps appends. WINDING decides how overlapping contours fill.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class PlainLoopIcon : PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(39.0f, 14.0f)
            // The offsets -20 and +20 cancel, so the pair of arcs goes out to (19, 14) and ends
            // back at (39, 14). The span between those points is 20 units, which is two radii.
            relativeArcTo(10.0f, 10.0f, 0.0f, true, false, -20.0f, 0.0f)
            relativeArcTo(10.0f, 10.0f, 0.0f, false, false, 20.0f, 0.0f)
            close()

            IconPathDrawer.drawLeftShift(this)
            relativeArcTo(6.0f, 6.0f, 0.0f, true, true, 12.02f, 0.01f)
            arcTo(6.0f, 6.0f, 0.0f, false, true, 23.0f, 14.0f)
            close()

            moveTo(46.0f, 44.0f)
            // Goes from (46, 44) to (29, 27); the next curve goes on to (12.02, 44). So this edge
            // spans about 34 units across and rises 17 above its base.
            relativeCubicTo(-0.33f, -10.01f, -6.7f, -17.0f, -17.0f, -17.0f)
            relativeCubicTo(-10.28f, 0.0f, -16.65f, 6.99f, -16.98f, 17.0f)
            relativeCubicTo(-0.02f, 0.55f, 0.43f, 1.0f, 0.98f, 1.0f)
            IconPathDrawer.drawGlyph235(this)
            relativeCubicTo(0.56f, 0.0f, 1.0f, -0.45f, 1.02f, -1.0f)
            relativeCubicTo(0.3f, -7.84f, 4.9f, -13.0f, 12.99f, -13.0f)
            smoothCubicTo(41.7f, 36.16f, 42.0f, 44.0f, true)
            relativeCubicTo(0.02f, 0.55f, 0.46f, 1.0f, 1.0f, 1.0f)
            IconPathDrawer.drawGlyph235(this)
            relativeArcTo(0.98f, 0.98f, 0.0f, false, false, 1.0f, -1.0f)
            close()

            IconPathDrawer.drawStairSteps(this)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
    }
}
