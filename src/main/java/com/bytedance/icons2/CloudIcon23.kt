/*
 * Draws one multi-contour shape on a 48-unit grid. init fills the inherited pathBuilder once, and
 * drawContent calls drawScaled with 48 before drawing it with the inherited paint. All contours
 * share one WINDING fill, so where they overlap, their directions decide what stays filled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * @viewBox 0 0 48 48
 */
class CloudIcon23: PathDrawable() {

    init {
        pathBuilder.apply {
            // This move is relative to the builder's starting point; from the origin it lands at
            // (34.17, 6.85). The four 5.7 diagonal edges and 1.0-radius corners pass (28.47,
            // 12.54), (34.17, 19.66) and (41.29, 13.96), forming a rounded diamond around (34.88,
            // 13.25).
            relativeMoveTo(34.17f, 6.85f)
            lineToRelative(-5.7f, 5.69f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, 1.42f)
            lineToRelative(5.7f, 5.7f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.42f, 0f)
            lineToRelative(5.7f, -5.7f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0f, -1.42f)
            lineToRelative(-5.7f, -5.7f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.42f, 0f)
            close()
            // Lands near (25.13, 15.88) after the diamond. The offsets trace a parallelogram with
            // 7.1-long sides on one diagonal and 3.55-long sides on the other.
            relativeMoveTo(-9.04f, 9.03f)
            lineToRelative(3.55f, 3.54f)
            lineToRelative(7.11f, -7.1f)
            lineToRelative(-3.55f, -3.54f)
            close()
            moveTo(17.8f, 8.0f)
            arcTo(10.0f, 10.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 8.0f, 17.8f)
            verticalLineToRelative(3.4f)
            arcToRelative(10.0f, 10.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -8.0f, 10.0f)
            verticalLineToRelative(2.0f)
            arcToRelative(10.0f, 10.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 10.0f, 10.0f)
            close()
            moveTo(18.0f, 43.2f)
            horizontalTo(32.83f)
            arcTo(9.0f, 9.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 41.8f, 34.68f)
            close()
            // Each radius-7 arc has a chord of (7, 7), so each is a quarter circle around (14.8,
            // 29.2). Together they reach x = 21.8 and end at (14.8, 36.2). The radius-5 arc then
            // ends at (19.8, 29.2), 5 units from that center.
            moveTo(14.8f, 22.2f)
            arcToRelative(7.0f, 7.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 7.0f, 7.0f)
            arcToRelative(7.0f, 7.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -7.0f, 7.0f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = true, isPositiveArc = true, 0f, -2.0f)
            arcToRelative(5.0f, 5.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 5.0f, -5.0f)
            verticalLineToRelative(2.0f)
            close()
            // The chord of 2 equals the diameter for radius 1.0, so this is a half circle closed
            // by its diameter.
            moveTo(8.0f, 25.2f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = true, isPositiveArc = true, 2.0f, 0f)
            close()
            relativeMoveTo(31.0f, 4.0f)
            verticalLineToRelative(5.0f)
            curveToRelative(-1.89f, 0f, -3.55f, -0.78f, -4.78f, -1.99f)
            arcToRelative(8.8f, 8.8f, 0f, isMoreThanHalf = false, isPositiveArc = false, -2.32f, -5.0f)
            horizontalLineToRelative(5.8f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = true, isPositiveArc = true, 0f, -2.0f)
            close()
            relativeMoveTo(-13.8f, 0.0f)
            arcToRelative(5.0f, 5.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -5.0f, 5.0f)
            horizontalTo(14.0f)
            verticalLineToRelative(-1.79f)
            arcToRelative(10.0f, 10.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 8.24f, -8.0f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
