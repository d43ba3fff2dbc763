/*
 * Builds one filled outline from straight lines, small arcs and PathSegments helpers, and draws it
 * with the inherited paint after drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkIcon9 : PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(23.0f, 21.12f)
            // A run of 18.76 against a rise of 10.82 gives a slope of about 0.577, the same as the
            // later relative line (20.5, −11.84).
            lineTo(4.24f, 10.3f)
            arcTo(2.16f, 2.16f, 0f, false, false, 1.0f, 12.16f)
            PathSegments.drawLongLine2(this)
            PathSegments.drawFanCurve(this)
            // The values 21.12 and 26.88 sit 2.88 on either side of y = 24.
            lineTo(23.0f, 26.88f)

                // Draw long diagonal line
                PathSegments.drawLongDiagonal(this)
            PathSegments.drawFanCurve(this)

            relativeLineTo(20.5f, -11.84f)

            relativeArcTo(2.16f, 2.16f, 0f, false, false, 0f, -3.74f)

                lineTo(26.24f, 10.3f)

            arcTo(2.16f, 2.16f, 0f, false, false, 23.0f, 12.16f)

                PathSegments.drawLongDiagonal(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
