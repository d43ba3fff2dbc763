/*
 * Builds a single filled shape at construction time and draws it on demand. The init block traces
 * a rounded-rectangle body and then a separate arrow contour into the inherited pathBuilder, with
 * some edges appended by IconPathDrawer helpers. The path is finished before drawContent can run,
 * so drawing only reads it. drawContent calls drawScaled with 48, matching the 0–48 range the
 * coordinates fall in, and then fills the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BatteryIcon2 : PathDrawable() {
    init {
        // Traces the body clockwise from its top edge. For example, the first curve takes (25.6,
        // 16) to (19.28, 16.66), the radius-6 arc continues to (16.65, 19.28), and cubicTo lands
        // on the left edge at (16, 25.6).
        pathBuilder.apply {
            moveTo(25.6f, 16f)
            relativeCubicTo(-3.36f, 0f, -5.04f, 0f, -6.32f, 0.66f)
            relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.63f, 2.62f)
            cubicTo(16f, 20.56f, 16f, 22.24f, 16f, 25.6f)
            IconPathDrawer.addBatteryLeftEdge(this)
            relativeCubicTo(0f, 3.36f, 0f, 5.04f, 0.65f, 6.33f)
            relativeArcTo(6.1f, 6.1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.63f, 2.62f)
            IconPathDrawer.addBatteryBottomLeftCorner(this)
            IconPathDrawer.addBatteryBottomEdge(this)
            IconPathDrawer.addBatteryBottomRightCorner(this)
            relativeArcTo(6.1f, 6.1f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.63f, -2.62f)
            relativeCubicTo(0.65f, -1.3f, 0.65f, -2.97f, 0.65f, -6.33f)
            IconPathDrawer.addBatteryRightEdge(this)
            IconPathDrawer.addBatteryTopRightCorner(this)
            relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.63f, -2.62f)
            cubicTo(39.44f, 16f, 37.76f, 16f, 34.4f, 16f)
            IconPathDrawer.addBatteryTopEdge(this)
            close()
            // The arrow is a second contour, so it starts with a move and not a line. The move
            // offset is taken from wherever the closed body leaves the current point.
            relativeMoveTo(-0.65f, -14.81f)
            relativeLineTo(7.21f, 5.2f)
            relativeCubicTo(0.41f, 0.3f, 0.41f, 0.93f, 0f, 1.23f)
            relativeLineTo(-7.2f, 5.2f)
            relativeArcTo(0.6f, 0.6f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.96f, -0.5f)
            verticalTo(9.2f)
            IconPathDrawer.addArrowTopEdge(this)
            // This uses absolute arcTo, so the arrow's bend always ends at (9.2, 20) whatever the
            // earlier relative steps added up to.
            arcTo(10.8f, 10.8f, 0f, isMoreThanHalf = false, isPositiveArc = false, 9.2f, 20f)
            IconPathDrawer.addArrowInnerCurve(this)
            IconPathDrawer.addArrowTailEdge(this)
            IconPathDrawer.addArrowOuterCurve(this)
            arcTo(15.2f, 15.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 20f, 4.8f)
            IconPathDrawer.addArrowHeadBase(this)
            verticalTo(1.68f)
            relativeCubicTo(0f, -0.5f, 0.55f, -0.77f, 0.95f, -0.5f)
            close()
        }
        // WINDING fills overlapping contours rather than cutting holes, so the arrow stays solid
        // where it crosses the body.
        pathBuilder.apply {
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        // The 48 must match the coordinate space of the path, or the shape is drawn at the wrong
        // size.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
