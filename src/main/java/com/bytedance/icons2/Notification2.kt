/*
 * Builds a main path starting at (19, 32.94) and an overlay path starting at (3, 9.7), both mostly
 * from shared helpers. It draws the main path with the inherited paint, then draws the overlay on
 * top with overlayPaint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class Notification2 : PathDrawable() {
    private val overlayPaint: Paint

    /**
     * Holds the overlay geometry, kept apart from pathBuilder so it can be filled with
     * overlayPaint.
     */
    private val path: PathBuilder;

    init {
        pathBuilder.moveTo(19f, 32.94f)
        IconPathDrawer.drawBulge2(pathBuilder)
        IconPathDrawer.drawCorner(pathBuilder)
        pathBuilder.relativeHorizontalTo(13.17f)
        // A slanted 7.1 by 3.07 edge, then a curve that ends 2.09 right and 1.37 up.
        pathBuilder.relativeLineTo(7.1f, 3.07f)
        pathBuilder.relativeCubicTo(0.98f, 0.43f, 2.09f, -0.3f, 2.09f, -1.37f)
        IconPathDrawer.drawIconPath156(pathBuilder)
        IconPathDrawer.drawNotificationEdge(pathBuilder)
        IconPathDrawer.drawGlyph38(pathBuilder)
        pathBuilder.relativeVerticalTo(6.74f)
        IconPathDrawer.drawNotificationCorner(pathBuilder)
        IconPathDrawer.drawLowerBar(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)

        overlayPaint = Paint()
        path = PathBuilder()
        path.moveTo(3f, 9.7f)
        IconPathDrawer.drawPath30(path)
        path.relativeVerticalTo(16.26f)
        IconPathDrawer.drawIcon682(path)
        IconPathDrawer.drawBlockWide(path)
        path.relativeLineTo(-9.97f,7.07f)
        path.relativeCubicTo(-1f,0.7f,-2.37f,-0.01f,-2.37f,-1.23f)
        // verticalTo is absolute, so it returns the pen to the starting height 9.7 before close
        // joins the final gap to (3, 9.7).
        path.verticalTo(9.7f)
        path.close()
        path.setFillType(Path.FillType.WINDING)

        paints.add(overlayPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
    }
}
