/*
 * Builds one filled path in the initializer from two closed arc contours and a third contour begun
 * at (20, 19) and finished by IconPathDrawer helpers, then draws it with the inherited paint after
 * drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CircleArcIcon : PathDrawable() {
    init {
        pathBuilder.apply {
            moveTo(42.5f, 24.02f)
            arcTo(18.5f, 18.5f, 0f, true, false, 23.06f, 42.5f)
            arcTo(20f, 20f, 0f, false, true, 42.5f, 24.02f)
            close()
            moveTo(27.1f, 42.27f)
            // Ends at (42.06, 28.04), from 27.1 + 14.96 and 42.27 - 14.23, and the next arc
            // returns to (27.1, 42.27).
            relativeArcTo(16f, 16f, 0f, false, true, 14.96f, -14.23f)
            arcTo(18.53f, 18.53f, 0f, false, true, 27.1f, 42.27f)
            close()
            moveTo(20f, 19f)
            IconPathDrawer.drawCornerSquare3(this)
            IconPathDrawer.drawTopCorner(this)
            IconPathDrawer.drawClamp(this, true)
            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
