/*
 * Fills one WINDING path with the inherited paint: a right-hand bulge contour, the frame outline
 * from IconPathDrawer, a card contour and a small rounded triangle. It uses the same bulge and
 * frame helpers as ShapeIconFive, but here they all belong to the single base path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShapeIconThree : PathDrawable() {
    init {
        pathBuilder.relativeMoveTo(37.79f, 35.8f)
        pathBuilder.relativeLineTo(8.2f, -14.18f)
        IconPathDrawer.Segments.drawRightBulge(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.41f, -0.03f, 0.84f, -0.1f, 1.27f)
        pathBuilder.lineTo(37.78f, 35.8f)
        pathBuilder.close()
        IconPathDrawer.Segments.drawFrameOutline(pathBuilder)
        pathBuilder.moveTo(5.87f, 7.87f)
        pathBuilder.relativeLineTo(13.7f, -2.91f)
        IconPathDrawer.Segments.drawSweepMark(pathBuilder)
        pathBuilder.relativeLineTo(5.42f, 25.43f)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, true, -4.63f, 7.12f)
        IconPathDrawer.Segments.drawLeftEdge(pathBuilder)
        pathBuilder.relativeArcTo(6f, 6f, 0f, false, true, 4.62f, -7.12f)
        pathBuilder.close()
        // The offset counts from where close() leaves the current point. The six steps after it
        // sum to (0, 0), and they turn opposite to the card's first edges, (13.7, −2.91) and then
        // (5.42, 25.43), so WINDING leaves the triangle unfilled wherever it lies inside the card.
        pathBuilder.relativeMoveTo(16.92f, 17.58f)
        pathBuilder.relativeArcTo(1.4f, 1.4f, 0f, false, false, -0.5f, -2.37f)
        pathBuilder.relativeLineTo(-9.39f, -3.05f)
        pathBuilder.relativeArcTo(1.4f, 1.4f, 0f, false, false, -1.8f, 1.62f)
        pathBuilder.relativeLineTo(2.05f, 9.66f)
        pathBuilder.relativeArcTo(1.4f, 1.4f, 0f, false, false, 2.3f, 0.74f)
        pathBuilder.relativeLineTo(7.34f, -6.6f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
