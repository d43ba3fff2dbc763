/*
 * Builds an even-odd path of two contours at construction from local segments and IconPathDrawer
 * calls, and redraws it with the inherited paint each time drawContent runs. The outer contour's
 * arcs sit 3 units outside the inner one's.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class BookmarkIcon16 : PathDrawable() {
    init {

        pathBuilder.relativeMoveTo(33.08F, 20.75F)
        pathBuilder.relativeLineTo(-0.35F, -2.18F)
        pathBuilder.arcTo(9F, 9F, 0F, false, false, 14.84F, 20F)
        pathBuilder.relativeVerticalTo(2.85F)
        pathBuilder.relativeLineTo(-2.83F, 0.16F)
        pathBuilder.arcTo(5.5F, 5.5F, 0F, false, false, 12.34F, 34F)
        IconPathDrawer.drawGlyph294(pathBuilder)
        pathBuilder.relativeVerticalTo(-8.38F)
        IconPathDrawer.drawSegment21(pathBuilder)
        IconPathDrawer.drawDiagonalCross2(pathBuilder)
        // Rises 4.64 up and to the right, then, after drawSmallArcSweep, falls 4.64 down and to
        // the right, so the two lines mirror each other.
        pathBuilder.relativeLineTo(4.64F, -4.64F)
        IconPathDrawer.drawSmallArcSweep(pathBuilder)
        pathBuilder.relativeLineTo(4.64F, 4.64F)
        IconPathDrawer.drawIconPath46(pathBuilder)
        IconPathDrawer.drawIcon672(pathBuilder)
        IconPathDrawer.drawGlyph534(pathBuilder)
        IconPathDrawer.drawLineEightFive(pathBuilder)
        pathBuilder.relativeArcTo(6.5F, 6.5F, 0F, false, false, 0.93F, -12.93F)
        pathBuilder.relativeLineTo(-2.2F, -0.32F)
        pathBuilder.close()
        pathBuilder.moveTo(12.34F, 37F)
        IconPathDrawer.drawGlyph035(pathBuilder)
        IconPathDrawer.drawGlyph753(pathBuilder)
        // This arc has radius 12 against the inner 9 and ends at (11.84, 20) against (14.84, 20),
        // an offset of 3. The 8.5 arc against the inner 5.5 has the same offset.
        pathBuilder.arcTo(12F, 12F, 0F, false, false, 11.84F, 20F)
        IconPathDrawer.drawShape544(pathBuilder)
        pathBuilder.relativeArcTo(8.5F, 8.5F, 0F, false, false, 0.5F, 16.99F)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
