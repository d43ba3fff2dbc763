/*
 * Draws a slanted outline glyph as one filled path. A hand-written outer contour and a
 * hand-written inner contour come first, and four IconPathDrawer helpers then append more geometry
 * to the same builder. Only the inherited paint is used.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkIcon22 : PathDrawable() {

    init {
        // The outer contour returns exactly to (34.47, 3.17). It passes (16.33, 17.13), a rounded
        // tip near (10.21, 35.65), and (39.66, 12.21), running left along the top and back right
        // along the bottom.
        pathBuilder.moveTo(34.47f, 3.17f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -4.14f, 0.08f)
        pathBuilder.relativeLineTo(-14.0f, 13.88f)
        pathBuilder.relativeCubicTo(-4.5f, 4.46f, -6.83f, 9.93f, -9.03f, 15.72f)
        pathBuilder.relativeArcTo(2.2f, 2.2f, 0f, isMoreThanHalf = false, isPositiveArc = false, 2.91f, 2.8f)
        pathBuilder.relativeCubicTo(5.3f, -2.24f, 10.37f, -4.51f, 14.53f, -8.64f)
        pathBuilder.relativeLineTo(14.92f, -14.8f)
        pathBuilder.relativeArcTo(3.0f, 3.0f, 0f, isMoreThanHalf = false, isPositiveArc = false, -0.08f, -4.34f)
        pathBuilder.relativeLineTo(-5.11f, -4.7f)
        pathBuilder.close()
        // The inner contour's five offsets sum to zero in x and y, so it closes on its own start.
        // It runs right along its upper edge and left along its lower edge, the opposite turn to
        // the outer contour, so WINDING leaves it hollow.
        pathBuilder.relativeMoveTo(-15.31f, 16.8f)
        pathBuilder.relativeLineTo(13.3f, -13.2f)
        pathBuilder.relativeLineTo(3.64f, 3.33f)
        pathBuilder.relativeLineTo(-14.18f, 14.07f)
        pathBuilder.relativeArcTo(29.56f, 29.56f, 0f, isMoreThanHalf = false, isPositiveArc = true, -9.38f, 6.15f)
        pathBuilder.relativeArcTo(28.96f, 28.96f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.62f, -10.35f)
        pathBuilder.close()
        IconPathDrawer.drawPath60(pathBuilder)
        IconPathDrawer.drawTopHump(pathBuilder)
        IconPathDrawer.drawInnerEdge(pathBuilder)
        IconPathDrawer.drawNotchRight(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
