/*
 * Draws one path on a 48-unit grid. init fills the inherited pathBuilder once, and drawContent
 * calls drawScaled with 48 before drawing it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * @viewBox 0 0 48 48
 */
class EditIcon4: PathDrawable() {

    init {
        pathBuilder.apply {
            // A parallelogram through (28.82, 19.42), (35.92, 12.32) and (32.37, 8.78). Its long
            // sides run 7.1 along one diagonal and its short sides 3.55 along the other.
            moveTo(25.27f, 15.88f)
            lineToRelative(3.55f, 3.54f)
            lineToRelative(7.1f, -7.1f)
            lineToRelative(-3.55f, -3.54f)
            close()
            moveTo(4.13f, 8.0f)
            horizontalTo(32.83f)
            lineToRelative(2.19f, 2.2f)
            lineToRelative(-0.84f, 9.81f)
            relativeMoveTo(4.0f, 17.2f)
            arcToRelative(1.0f, 1.0f, 0f, isMoreThanHalf = true, isPositiveArc = true, 2.0f, 0f)
            lineToRelative(2.19f, 2.2f)
            close()
            relativeMoveTo(17.2f, 4.0f)
            lineToRelative(-3.53f, 3.55f)
            lineToRelative(-2.21f, -2.2f)
            lineToRelative(-2.19f, -2.19f)
            close()
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
