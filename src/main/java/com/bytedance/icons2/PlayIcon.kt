/*
 * Fills a triangle with corners at (38.7, 24), (14.4, 38.03) and (14.4, 9.97), plus a contour
 * appended by PathSegments.drawPathPart22. drawContent calls drawScaled with 48 first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class PlayIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(38.7f, 24f)
            lineTo(14.4f, 38.03f)
            verticalTo(9.97f)
            lineTo(38.7f, 24f)
            close()

            // The last lineTo ends back at the start (38.7, 24), so this move places the next
            // contour at (43, 26.6).
            relativeMoveTo(4.3f, 2.6f)

            PathSegments.drawPathPart22(this)

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
