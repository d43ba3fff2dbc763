/*
 * Draws two mirrored side shapes with the inherited pathBuilder and paint, and a rounded bar with
 * its own paint107, on a 48-unit grid. Both paths are built once in init. drawContent calls
 * drawScaled with 48, then draws the side shapes before the bar, so the bar paints over them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * @viewBox 0 0 48 48
 */
class BookmarkIcon10: PathDrawable() {

    private val paint107: Paint

    private val path: PathBuilder

    init {
        pathBuilder.apply {
            moveTo(17.0f, 39.5f)
            horizontalLineToRelative(-14.41f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.9f, -1.43f)
            lineToRelative(14.4f, -30.1f)
            curveToRelative(0.47f, -0.96f, 1.91f, -0.63f, 1.91f, 0.43f)
            verticalLineToRelative(29.07f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -1.0f, 1.0f)
            close()
            // Mirrors the first contour about x = 24, since 17 and 31 sit 7 units on either side.
            // The horizontal, line and curve offsets are negated.
            moveTo(31.0f, 39.5f)
            horizontalLineToRelative(14.41f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, -0.9f, -1.43f)
            lineToRelative(-14.4f, -30.1f)
            curveToRelative(-0.47f, -0.96f, -1.91f, -0.63f, -1.91f, 0.43f)
            verticalLineToRelative(29.07f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = false, isPositiveArc = true, 1.0f, 1.0f)
            close()
            fillType = Path.FillType.WINDING
        }

        paint107 = Paint()

        path = PathBuilder()
        // A bar 4 wide (x 22 to 26) and 44 tall (y 2 to 46) with 1-unit corners, centered on x =
        // 24 between the two halves.
        path.addRoundRect(RectF(22f, 2f, 26f, 46f), 1f, 1f, Path.Direction.CW)

        paints.add(paint107)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
        canvas.drawPath(path.toPath(), paint107)
    }
}
