/*
 * Builds one filled path and draws it with the inherited paint under WINDING fill. The path has
 * two parts: a rounded outer outline with a V-shaped point below the bottom edge, and a smaller
 * rounded rectangle inside it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class Folder : PathDrawable() {
    init {
        pathBuilder.moveTo(8.22f, 4f)
        pathBuilder.relativeArcTo(3.15f, 3.15f, 0f, false, false, -3.15f, 3.14f)
        pathBuilder.lineTo(5f, 33.64f)
        pathBuilder.relativeCubicTo(0f, 1.74f, 1.4f, 3.15f, 3.15f, 3.15f)
        pathBuilder.relativeHorizontalTo(9.27f)
        // The point is symmetric. It goes from (17.42, 36.79) down to (21.56, 41.84), across a
        // radius-3.16 arc to (26.44, 41.84), then back up to (30.57, 36.79).
        pathBuilder.relativeLineTo(4.14f, 5.05f)
        pathBuilder.relativeArcTo(3.16f, 3.16f, 0f, false, false, 4.88f, 0f)
        pathBuilder.relativeLineTo(4.13f, -5.05f)
        IconPathDrawer.drawIconPath584(pathBuilder)
        pathBuilder.arcTo(3.15f, 3.15f, 0f, false, false, 43f, 33.63f)
        pathBuilder.relativeLineTo(-0.07f, -26.49f)
        pathBuilder.arcTo(3.15f, 3.15f, 0f, false, false, 39.78f, 4f)
        IconPathDrawer.drawLineBreak(pathBuilder)
        pathBuilder.close()
        // Close returns the pen to the outline's start (8.22, 4), so this move lands at (30.31,
        // 19.14).
        pathBuilder.relativeMoveTo(22.09f, 15.14f)
        IconPathDrawer.drawIconPart212(pathBuilder)
        IconPathDrawer.drawSmallArcAlt(pathBuilder)
        // The inner rectangle's corners use a radius of 1.26, here and in the mirrored curve
        // below.
        pathBuilder.relativeCubicTo(0f, 0.7f, -0.56f, 1.26f, -1.26f, 1.26f)
        pathBuilder.horizontalTo(17.69f)
        pathBuilder.relativeCubicTo(-0.7f, 0f, -1.26f, -0.57f, -1.26f, -1.26f)
        IconPathDrawer.drawHorizontalRuleLow(pathBuilder)
        IconPathDrawer.drawFolderSegment(pathBuilder)
        IconPathDrawer.drawPathPart34(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
