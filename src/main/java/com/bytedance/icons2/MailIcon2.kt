/*
 * Draws two paths on a 48-unit grid. init fills the inherited pathBuilder with two contours and a
 * second PathBuilder, path, with one, then appends paint106 to the inherited paints list.
 * drawContent calls drawScaled with 48, then draws pathBuilder with the inherited paint before
 * path with paint106, so path lands on top.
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
class MailIcon2: PathDrawable() {

    /**
     * Default-constructed and given no settings in this class. It is used only for path.
     */
    private val paint106: Paint

    private val path: PathBuilder

    init {
        pathBuilder.apply {
            moveTo(11.36f, 5.96f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.13f, 1.41f)
            lineTo(17.0f, 14.24f)
            verticalLineToRelative(0.69f)
            // Four steps of nearly equal slope, (12.52, 14.93), (1.89, 2.23), (2.27, 2.72) and
            // (3.6, 4.3), carry the edge from (17, 14.93) to (37.28, 39.11).
            lineToRelative(12.52f, 14.93f)
            lineToRelative(1.89f, 2.23f)
            lineToRelative(2.27f, 2.72f)
            lineToRelative(3.6f, 4.3f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.42f, 0.12f)
            lineToRelative(1.18f, -1.0f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, 0.12f, -1.4f)
            lineToRelative(-4.08f, -4.88f)
            curveToRelative(1.3f, -2.1f, 2.08f, -4.49f, 2.08f, -6.86f)
            verticalLineToRelative(-3.06f)
            curveToRelative(0f, -0.48f, -0.39f, -0.87f, -0.88f, -0.87f)
            horizontalLineToRelative(-1.75f)
            curveToRelative(-0.48f, 0f, -0.87f, 0.4f, -0.87f, 0.87f)
            verticalLineToRelative(3.05f)
            curveToRelative(0f, 1.34f, -0.36f, 2.7f, -1.0f, 4.0f)
            lineToRelative(-2.52f, -3.02f)
            lineToRelative(0.02f, -0.52f)
            horizontalLineToRelative(0.02f)
            arcToRelative(7.0f, 7.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -13.01f, -3.6f)
            lineToRelative(-4.04f, -4.8f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -1.4f, -0.13f)
            lineToRelative(0.59f, 0.7f)
            close()
            // Starts at (17, 24.87), and the radius-7 arc returns exactly there, so close() adds
            // no edge.
            moveTo(17.0f, 24.87f)
            verticalLineToRelative(-5.1f)
            lineToRelative(9.7f, 11.56f)
            arcToRelative(7.0f, 7.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -9.7f, -6.46f)
            close()
            fillType = Path.FillType.WINDING
        }

        paint106 = Paint()

        path = PathBuilder()
        path.apply {
            // Further along, the stem runs from x 22.25 to 25.75, 3.5 wide, between y 38.32 and
            // 42.81, with rounded lower corners.
            moveTo(24.0f, 34.94f)
            curveToRelative(1.6f, 0f, 3.2f, -0.5f, 4.63f, -1.32f)
            lineToRelative(2.3f, 2.75f)
            arcToRelative(12.72f, 12.72f, 0f, isMoreThanHalf = false, isPositiveArc = true, -5.18f, 1.95f)
            verticalLineToRelative(3.62f)
            curveToRelative(0f, 0.48f, -0.4f, 0.87f, -0.87f, 0.87f)
            horizontalLineToRelative(-1.75f)
            arcToRelative(0.88f, 0.88f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.88f, -0.87f)
            verticalLineToRelative(-3.62f)
            curveTo(15.87f, 37.5f, 10.0f, 30.91f, 10.0f, 24.42f)
            verticalLineToRelative(-3.05f)
            curveToRelative(0f, -0.48f, 0.4f, -0.87f, 0.88f, -0.87f)
            horizontalLineToRelative(0f)
            curveToRelative(0.49f, 0f, 0.88f, 0.4f, 0.88f, 0.87f)
            verticalLineToRelative(3.05f)
            // This curve ends at (22.26, 34.95), so close() adds a 1.74-unit edge back to (24,
            // 34.94).
            curveToRelative(0f, 5.03f, 5.12f, 10.53f, 10.5f, 10.53f)
            close()
            fillType = Path.FillType.WINDING
        }

        paints.add(paint106)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
        canvas.drawPath(path.toPath(), paint106)
    }
}
