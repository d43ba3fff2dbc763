/*
 * Fills one path with the inherited paint after drawScaled. Four helpers build the first contours.
 * A hand-traced contour near the bottom-right corner is then appended and closed.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

internal class PlainCurveIcon : PathDrawable() {
    init {
        pathBuilder.apply {
            IconPathDrawer.drawRoundedPanel(this)
            IconPathDrawer.drawIconPath3(this)
            IconPathDrawer.drawShape712(this)
            IconPathDrawer.drawLockBody(this)

            moveTo(40.72f, 42.35f)
            // This curve ends at (40.72 - 1.99, 42.35 + 0.53) = (38.73, 42.88), the same point
            // where PaintedDetailIcon starts its third contour.
            relativeCubicTo(-0.55f, 0.28f, -1.18f, 0.44f, -1.99f, 0.53f)
            // The end point (40, 38) is absolute, so it does not depend on where the previous
            // curve finished.
            arcTo(9.95f, 9.95f, 0.0f, false, false, 40.0f, 38.0f)
            IconPathDrawer.drawGlyph125(this)
            relativeCubicTo(0.0f, -1.77f, -0.46f, -3.44f, -1.27f, -4.88f)
            relativeCubicTo(0.8f, 0.09f, 1.44f, 0.25f, 2.0f, 0.53f)
            relativeArcTo(6.0f, 6.0f, 0.0f, false, true, 2.62f, 2.63f)
            IconPathDrawer.drawPathPart10(this)
            // A straight run of 18.8 units along y before drawShape605 and close() finish the
            // contour.
            relativeVerticalTo(18.8f)
            IconPathDrawer.drawShape605(this)
            close()

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.getPath(), paint)
    }
}
