/*
 * Builds one filled outline once, in init, with coordinates that stay within 0 to 48 on each axis,
 * matching the 48 passed to drawScaled. drawContent draws it with the inherited paint. The outline
 * is a closed outer contour, two drawBagSegment pieces at the same height and a small round
 * contour. All of them share the WINDING fill, so where they overlap they fill as one area instead
 * of cutting holes.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class BagIcon : PathDrawable() {

    // region <main>

    init {
        pathBuilder.moveTo(24.0f, 45.07f)
        pathBuilder.relativeCubicTo(12.15f, 0.0f, 22.0f, -9.44f, 22.0f, -21.09f)
        pathBuilder.cubicTo(46.0f, 12.34f, 36.15f, 2.9f, 24.0f, 2.9f)
        pathBuilder.smoothCubicTo(2.0f, 12.34f, 2.0f, 23.98f, true)
        pathBuilder.relativeArcTo(20.5f, 20.5f, 0.0f, false, false, 5.41f, 13.85f)
        pathBuilder.relativeCubicTo(-0.27f, 2.33f, -0.6f, 4.14f, -1.42f, 5.96f)
        pathBuilder.relativeCubicTo(-0.6f, 1.35f, 0.67f, 2.96f, 2.06f, 2.45f)
        pathBuilder.relativeLineTo(1.47f, -0.53f)
        pathBuilder.relativeCubicTo(1.8f, -0.63f, 3.7f, -1.29f, 5.7f, -2.39f)
        // The absolute end point repeats the moveTo point (24, 45.07), so the contour finishes
        // exactly where it began.
        pathBuilder.arcTo(22.75f, 22.75f, 0.0f, false, false, 24.0f, 45.07f)
        pathBuilder.close()
        // Measured from (24, 45.07), this lands at (24, 28.5), the same y as the later
        // moveTo(11.75, 28.5) for the second drawBagSegment call.
        pathBuilder.relativeMoveTo(0.0f, -16.57f)
        IconPathDrawer.drawBagSegment(pathBuilder)
        pathBuilder.relativeMoveTo(16.0f, -3.75f)
        // Two half arcs of radius 3.75, out by -7.5 and back by +7.5, together close a full circle
        // of diameter 7.5.
        pathBuilder.relativeArcTo(3.75f, 3.75f, 0.0f, true, true, -7.5f, 0.0f)
        pathBuilder.relativeArcTo(3.75f, 3.75f, 0.0f, false, true, 7.5f, 0.0f)
        pathBuilder.close()
        pathBuilder.moveTo(11.75f, 28.5f)
        IconPathDrawer.drawBagSegment(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    // endregion

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
