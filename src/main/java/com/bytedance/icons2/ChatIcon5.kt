/*
 * Builds one WINDING-filled path at construction by mixing literal lines and arcs with shared
 * PathSegments helpers. Each helper appends to the same builder passed as this, so the order of
 * the calls sets where every later relative command starts. drawContent calls drawScaled with 48
 * and then paints the finished path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ChatIcon5 : PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(43.88f, 42.7f)

            // Each relative command after a helper call continues from wherever that helper left
            // the current point. Reordering or swapping helpers therefore shifts everything that
            // follows.
            PathSegments.drawRightWedge(this)

            lineTo(34.45f, 27.62f)

            relativeLineTo(6.58f, -8.88f)
            relativeLineTo(2.6f, 2.6f)
            relativeLineTo(0.7f, -0.7f)
            PathSegments.drawShape185(this)

            relativeArcTo(3f, 3f, 0f, false, false, -4.25f, 0.0f)
            relativeLineTo(-0.7f, 0.7f)
            relativeLineTo(2.6f, 2.61f)
            relativeLineTo(-8.87f, 6.58f)
            lineTo(8.12f, 1.3f)
            PathSegments.drawHalfArc(this)
            lineTo(5.29f, 2.71f)
            PathSegments.drawSmallDrop(this)

            PathSegments.drawPathStep29(this)

            // This separate contour starts at an absolute point, so it does not depend on where
            // the helpers above left the pen. Its final arc goes from (4.8, 20.7) up by 5.09 and
            // ends at (4.8, 15.61), only 0.01 from its start.
            moveTo(4.8f, 15.62f)
            relativeArcTo(9.96f, 9.96f, 0f, false, true, 4.46f, -2.58f)
            relativeLineTo(25.7f, 25.7f)
            relativeArcTo(9.96f, 9.96f, 0f, false, true, -2.57f, 4.46f)

            relativeArcTo(3.6f, 3.6f, 0f, false, true, -5.1f, 0.0f)
            relativeLineTo(-9.82f, -9.83f)
            lineTo(5.45f, 45.39f)
            // The chord here is (-2.83, -2.83), about 4 long, which is twice the radius of 2. That
            // makes this arc an exact half circle that caps the segment.
            relativeArcTo(2f, 2f, 0f, true, true, -2.83f, -2.83f)
            relativeLineTo(12.02f, -12.02f)

            lineTo(4.8f, 20.7f)
            relativeArcTo(3.6f, 3.6f, 0f, false, true, 0.0f, -5.09f)

            close()

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
