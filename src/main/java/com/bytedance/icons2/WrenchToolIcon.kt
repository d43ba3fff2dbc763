/*
 * Builds one winding-filled outline at construction and redraws it with the inherited paint in
 * drawContent. The outline starts at (25.84, 37) and is made mostly of IconPathDrawer calls.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class WrenchToolIcon : PathDrawable() {
    init {

        pathBuilder.moveTo(25.84F, 37F)
        IconPathDrawer.drawIconPath455(pathBuilder)
        IconPathDrawer.drawDoubleLoop(pathBuilder)
        pathBuilder.relativeHorizontalTo(10.34F)
        IconPathDrawer.appendVerticalTwentySix(pathBuilder)
        pathBuilder.relativeLineTo(-1.72F, 1.74F)
        IconPathDrawer.drawUnlinkIcon(pathBuilder)
        IconPathDrawer.drawIconPath06(pathBuilder)
        // Rises 4.4 at 45 degrees, turns over a short curve that gains 2 in x, then drops 4.32
        // while moving 4.28 right.
        pathBuilder.relativeLineTo(4.4F, -4.4F)
        pathBuilder.relativeCubicTo(0.68F, -0.76F, 1.22F, -0.77F, 2F, 0.08F)
        pathBuilder.relativeLineTo(4.28F, 4.32F)
        IconPathDrawer.drawJawEdge(pathBuilder)
        pathBuilder.relativeLineTo(-0.7F, 0.72F)
        IconPathDrawer.drawSegment28(pathBuilder)
        pathBuilder.relativeLineTo(-1.72F, -1.75F)
        IconPathDrawer.drawFlagShape2(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
