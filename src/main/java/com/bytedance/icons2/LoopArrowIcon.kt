/*
 * Fills circular arcs and a triangle in one path. Overlaps are resolved by EVEN_ODD, so contour
 * direction does not matter, and any area covered an even number of times shows as empty.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LoopArrowIcon: PathDrawable() {
    init {
        IconPathDrawer.appendPlayCircleStart(pathBuilder)
        pathBuilder.moveTo(17f, 24.5f)
        IconPathDrawer.appendPlayTriangleLeft(pathBuilder)
        IconPathDrawer.appendPlayTriangleEdge(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.49f, 0.55f, 0.77f, 0.95f, 0.48f)
        pathBuilder.relativeLineTo(7.2f, -5.2f)
        pathBuilder.relativeArcTo(0.75f, 0.75f, 0f, false, false, 0f, -1.22f)
        pathBuilder.relativeLineTo(-7.2f, -5.2f)
        pathBuilder.relativeArcTo(0.6f, 0.6f, 0f, false, false, -0.95f, 0.48f)
        IconPathDrawer.appendPlayTriangleEdge(pathBuilder)
        // A large-arc radius-11 step to (+11, +11) draws three quarters of a circle.
        pathBuilder.relativeArcTo(11f, 11f, 0f, true, false, 11f, 11f)
        IconPathDrawer.appendRingOuterHalf(pathBuilder)
        IconPathDrawer.appendJoinSegment(pathBuilder)
        IconPathDrawer.appendInnerRingStart(pathBuilder)
        // The chord of 14 equals the diameter, so this radius-7 arc is a half circle.
        pathBuilder.relativeArcTo(7f, 7f, 0f, true, true, -14f, 0f)
        pathBuilder.close()

        pathBuilder.fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
