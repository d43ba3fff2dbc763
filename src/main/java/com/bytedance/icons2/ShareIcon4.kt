/*
 * Draws two paths on a 48-unit grid. init fills the inherited pathBuilder with three contours and
 * a separate PathBuilder, path, with one, then appends paint105 to the inherited paints list.
 * drawContent calls drawScaled with 48, draws pathBuilder with the inherited paint, and then draws
 * path with paint105 on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * @viewBox 0 0 48 48
 */
class ShareIcon4: PathDrawable() {

    /**
     * Default-constructed and given no settings in this class. It is used only for path.
     */
    private val paint105: Paint

    private val path: PathBuilder

    init {
        pathBuilder.apply {
            moveTo(43.88f, 40.7f)
            lineToRelative(-1.41f, 1.41f)
            lineToRelative(-6.58f, -6.57f)
            arcToRelative(16.95f, 16.95f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.85f, -6.86f)
            lineToRelative(-2.83f, 2.83f)
            curveToRelative(1.41f, 1.3f, 2.08f, 2.03f, 3.64f, 3.5f)
            lineToRelative(-4.18f, -4.18f)
            curveToRelative(0.05f, -0.36f, 0.07f, -0.73f, 0.07f, -1.1f)
            verticalLineToRelative(4.25f)
            arcToRelative(9.0f, 9.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -17.1f, -3.93f)
            lineTo(10.12f, 1.3f)
            lineToRelative(-2.82f, -2.82f)
            lineTo(7.29f, 2.71f)
            lineToRelative(2.14f, 1.53f)
            close()
            // The chord from (19.06, 10.24) to (29, 11) is about 9.97, just under the 10-unit
            // diameter, so this radius-5 arc is close to a half circle.
            moveTo(19.06f, 10.24f)
            arcTo(5.0f, 5.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 29.0f, 11.0f)
            curveToRelative(0f, 0f, 0f, -0.67f, 0f, -0.76f)
            lineToRelative(-9.94f, -9.94f)
            close()
            // Starts at (15, 23), and the final radius-9 arc returns there, so close() adds no
            // edge.
            moveTo(15.0f, 23.0f)
            verticalLineToRelative(-6.22f)
            lineToRelative(-3.64f, -3.64f)
            lineToRelative(-2.2f, -1.95f)
            arcToRelative(5.0f, 5.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 6.86f, 4.64f)
            lineToRelative(2.96f, 2.96f)
            arcTo(9.0f, 9.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 15.0f, 23.0f)
            close()
            fillType = Path.FillType.WINDING
        }

        paint105 = Paint()

        path = PathBuilder()
        path.apply {
            moveTo(32.44f, 34.22f)
            arcToRelative(12.95f, 12.95f, 0f, isMoreThanHalf = false, isPositiveArc = true, -6.76f, 2.32f)
            lineTo(9.24f, 17.0f)
            // All four points of this cubic lie on y = 17, so it draws a straight run from x 9.24
            // to 8.4.
            curveTo(9.24f, 17.0f, 8.96f, 17.0f, 8.4f, 17.0f)
            lineToRelative(0.48f, 0.48f)
            curveToRelative(3.49f, -0.2f, 6.7f, -1.46f, 9.3f, -3.45f)
            lineToRelative(-2.86f, -2.86f)
            close()
            fillType = Path.FillType.WINDING
        }

        paints.add(paint105)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
        canvas.drawPath(path.toPath(), paint105)
    }
}
