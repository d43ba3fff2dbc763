/*
 * Fills one outline from helper segments and inline relative edges in the inherited pathBuilder
 * under winding fill; drawContent scales by 48 and draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class KeyIcon2 : PathDrawable() {
    init {
        IconPathDrawer.drawCircleBand(pathBuilder)

        // This move is relative, so it depends on where drawCircleBand ends. The +25.3 horizontal
        // here and the later -25.3 horizontal are equal and opposite, which keeps the two long
        // edges the same length.
        pathBuilder.relativeMoveTo(-35.66f, -1.74f)
        pathBuilder.relativeVerticalTo(3.3f)
        IconPathDrawer.drawIconPath125(pathBuilder)
        pathBuilder.relativeHorizontalTo(25.3f)

        IconPathDrawer.appendCurveCorner(pathBuilder)
        IconPathDrawer.drawNotchRight2(pathBuilder)

        IconPathDrawer.drawSmallHook6(pathBuilder)
        pathBuilder.relativeHorizontalTo(-25.3f)

        pathBuilder.relativeCubicTo(-0.6f, 0f, -1.1f, 0.49f, -1.1f, 1.1f)

        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.build(), paint)
    }
}
