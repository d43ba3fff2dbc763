/*
 * Builds one closed contour in a 48-unit space from absolute and relative segments plus two calls
 * to the shared drawCornerNotch helper. drawContent draws it with the inherited paint after
 * passing 48 to drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShapeIconFour2 : PathDrawable() {
    /**
     * Raw icon size: 48
     */
    init {
        pathBuilder.run {
            moveTo(33.18f, 2.68f)
            IconPathDrawer.drawCornerNotch(this)
            lineTo(35.76f, 2.0f)
            relativeArcTo(8.69F, 8.69F, 0.0F, false, true, -6.25F, 10.66F)
            relativeLineTo(4.7F, 17.24F)
            relativeArcTo(12.62F, 12.62F, 0.0F, false, true, -9.66F, 15.6F)
            arcTo(12.94f, 12.94f, 0.0f, false, true, 9.61f, 37.0f)
            relativeArcTo(12.6F, 12.6F, 0.0F, false, true, 8.9F, -16.03F)
            IconPathDrawer.drawCornerNotch(this)
            relativeCubicTo(1.63F, -0.43F, 3.28F, 0.59F, 3.71F, 2.18F)
            relativeLineTo(0.26F, 0.93F)
            relativeArcTo(3.1F, 3.1F, 0.0F, false, true, -2.21F, 3.78F)
            relativeArcTo(5.49F, 5.49F, 0.0F, false, false, -4.04F, 5.89F)
            relativeArcTo(5.6F, 5.6F, 0.0F, false, false, 7.29F, 4.66F)
            relativeCubicTo(2.88F, -0.9F, 4.42F, -4.0F, 3.64F, -6.86F)
            lineTo(21.92F, 12.2F)
            relativeArcTo(6.3F, 6.3F, 0.0F, false, true, 4.53F, -7.74F)
            // Worked close: lineTo reaches (21.92, 12.2), the arc adds (4.53, -7.74) to reach
            // (26.45, 4.46), and this line adds (6.73, -1.78) to land on (33.18, 2.68), exactly
            // the moveTo point. close() therefore adds no visible edge, and editing either end
            // breaks that match.
            relativeLineTo(6.73F, -1.78F)
            close()

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) = canvas.run {
        drawScaled(this, 48f)
        drawPath(
                pathBuilder.path,
                paint
        )
    }
}
