/*
 * Fills one outline from helper segments and two inline radius-18 arcs in the inherited
 * pathBuilder under winding fill; drawContent scales by 48 and draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class RefreshIcon5 : PathDrawable() {
    init {
        IconPathDrawer.drawCircleBand(pathBuilder)
        pathBuilder.relativeMoveTo(-4.11f, 2f)

        IconPathDrawer.drawShortBar3(pathBuilder)
        // Radius 18 with a 35.78 chord is just under the 36 diameter. Later, the arc back by
        // -35.78 followed by a +35.78 horizontal ends where that arc began, closing an
        // arc-and-chord shape.
        pathBuilder.relativeArcTo(18f, 18f, 0f, isMoreThanHalf = false, arcDirectionCW = false, 35.78f, 0f)

        pathBuilder.close()

        IconPathDrawer.upwardTick(pathBuilder)

        pathBuilder.relativeArcTo(18f, 18f, 0f, isMoreThanHalf = false, arcDirectionCW = false, -35.78f, 0f)
        pathBuilder.relativeHorizontalTo(35.78f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)
    }
}
