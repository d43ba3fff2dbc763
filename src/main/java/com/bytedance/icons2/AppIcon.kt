/*
 * Draws two paths on a 48-unit grid. init fills the inherited pathBuilder and a second
 * PathBuilder, path, once, and drawContent replays both after calling drawScaled with 48.
 * pathBuilder is drawn with the inherited paint, and path is drawn with paint108, which init
 * appends to the inherited paints list.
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
class AppIcon: PathDrawable() {

    private val paint108: Paint

    private val path: PathBuilder

    init {
        pathBuilder.apply {
            moveTo(25.0f, 29.5f)
            // The chord of 11 equals twice the 5.5 radius, so each arc is a half circle. Together
            // the two arcs trace a full circle centered at (19.5, 29.5).
            arcToRelative(5.5f, 5.5f, 0f, isMoreThanHalf = true, isPositiveArc = false, -11.0f, 0f)
            arcToRelative(5.5f, 5.5f, 0f, isMoreThanHalf = false, isPositiveArc = false, 11.0f, 0f)
            close()
            // From (25, 29.5) this moves to (21.7, 29.5). The 2.2 arcs then trace a circle on the
            // same center with the opposite isPositiveArc flag, so under WINDING the result is a
            // ring 3.3 wide.
            relativeMoveTo(-3.3f, 0f)
            arcToRelative(2.2f, 2.2f, 0f, isMoreThanHalf = true, isPositiveArc = true, -4.4f, 0f)
            arcToRelative(2.2f, 2.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.4f, 0f)
            close()
            fillType = Path.FillType.WINDING
        }

        paint108 = Paint()

        path = PathBuilder()
        path.apply {
            moveTo(8.15f, 12.0f)
            // Corner arcs of radius 2.85 bound a rounded rectangle from x 8.15 to 46.85 and from y
            // 9.15 to 31.85.
            arcTo(2.85f, 2.85f, 0f, isMoreThanHalf = false, isPositiveArc = true, 11.0f, 9.15f)
            horizontalTo(44.0f)
            arcTo(2.85f, 2.85f, 0f, isMoreThanHalf = false, isPositiveArc = true, 46.85f, 12.0f)
            lineTo(46.85f, 29.0f)
            arcTo(2.85f, 2.85f, 0f, isMoreThanHalf = false, isPositiveArc = true, 44.0f, 31.85f)
            horizontalTo(11.0f)
            arcToRelative(2.85f, 2.85f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.85f, -2.85f)
            close()
            relativeMoveTo(3.3f, 0f)
            arcToRelative(2.2f, 2.2f, 0f, isMoreThanHalf = true, isPositiveArc = true, -4.4f, 0f)
            arcToRelative(2.2f, 2.2f, 0f, isMoreThanHalf = false, isPositiveArc = true, 4.4f, 0f)
            close()
            relativeMoveTo(35.0f, 16.15f)
            arcToRelative(0.65f, 0.65f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.65f, -0.65f)
            horizontalLineToRelative(-31.3f)
            arcToRelative(0.45f, 0.45f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.45f, -0.45f)
            verticalLineToRelative(-5.0f)
            arcToRelative(2.2f, 2.2f, 0f, isMoreThanHalf = true, isPositiveArc = true, 4.4f, 0f)
            horizontalLineToRelative(18.4f)
            lineToRelative(0f, -4.3f)
            close()
            // Starts a new contour at (5, 22). The four steps visit (12, 15), (14.8, 17.8) and
            // (7.8, 24.8), then return to (5, 22), forming a strip along a 45-degree line.
            moveTo(5.0f, 22.0f)
            lineToRelative(7.0f, -7.0f)
            lineToRelative(2.8f, 2.8f)
            lineToRelative(-7.0f, 7.0f)
            lineToRelative(-2.8f, -2.8f)
            fillType = Path.FillType.WINDING
        }

        paints.add(paint108)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
        canvas.drawPath(path.toPath(), paint108)
    }
}
