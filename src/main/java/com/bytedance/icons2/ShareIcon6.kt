/*
 * Draws a slanted shape as a single filled path in the inherited paint. One hand-written contour
 * is followed by five IconPathDrawer helpers appending further geometry. Its radii, 2.7 and 1.9,
 * are smaller than LinkIcon22's 3 and 2.2 on a similar outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShareIcon6 : PathDrawable() {

    init {
        // The contour reaches (39.45, 11.99), runs diagonally to (24.53, 26.8), curves to a
        // rounded tip near (7.58, 32.96), and comes back up through (16.55, 17.35).
        pathBuilder.moveTo(30.54f, 3.46f)
        pathBuilder.relativeArcTo(2.7f, 2.7f, 0f, isMoreThanHalf = false, isPositiveArc = true, 3.73f, -0.07f)
        pathBuilder.relativeLineTo(5.1f, 4.7f)
        pathBuilder.relativeArcTo(2.7f, 2.7f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.08f, 3.9f)
        pathBuilder.lineTo(24.53f, 26.8f)
        pathBuilder.relativeCubicTo(-4.14f, 4.1f, -9.17f, 6.35f, -14.43f, 8.59f)
        pathBuilder.relativeArcTo(1.9f, 1.9f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.52f, -2.43f)
        pathBuilder.relativeCubicTo(2.19f, -5.75f, 4.5f, -11.18f, 8.97f, -15.61f)
        // This explicit line already lands on the start point (30.54, 3.46), so the close that
        // follows adds no length.
        pathBuilder.lineTo(30.54f, 3.46f)
        pathBuilder.close()
        IconPathDrawer.drawCornerArc(pathBuilder)
        IconPathDrawer.drawTwoArc(pathBuilder)
        IconPathDrawer.drawRailTop(pathBuilder)
        IconPathDrawer.appendBracketDown(pathBuilder)
        IconPathDrawer.drawGlyph8Close(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
