/*
 * Starts the inherited path with the shared outline from PathSegments.drawOutlineShape, then adds
 * one closed contour of straight lines and rounded corners. drawContent calls drawScaled with 48
 * and paints the result with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkIcon26 : PathDrawable() {
    init {
        pathBuilder.apply {
            PathSegments.drawOutlineShape(this)

            // This offset is taken from wherever drawOutlineShape leaves the pen, so this
            // contour's position depends on that helper's last point.
            relativeMoveTo(0.52f, 6.17f)

            relativeLineTo(6.05f, 6.05f)
            relativeLineTo(-8.41f, 11.33f)

            relativeArcTo(3.96f, 3.96f, 0f, false, false, -0.16f, 4.48f)
            relativeLineTo(0.78f, 1.23f)

            relativeArcTo(5.99f, 5.99f, 0f, false, true, -0.55f, 7.15f)

            relativeLineTo(-21.9f, -21.9f)
            relativeArcTo(5.99f, 5.99f, 0.0f, false, true, 7.15f, -0.55f)
            relativeLineTo(1.22f, 0.78f)

            relativeCubicTo(1.39f, 0.88f, 3.17f, 0.81f, 4.49f, -0.16f)
            relativeLineTo(11.33f, -8.41f)
            close()

            // EVEN_ODD decides holes by how many contours overlap a region, not by their
            // direction. Any area covered by both the outline and the added contour is therefore
            // left unfilled.
            fillType = Path.FillType.EVEN_ODD
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
