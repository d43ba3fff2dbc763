/*
 * Fills an outline built from helper-drawn edges joined by inline segments, then cuts two
 * triangles out of it. Helpers and inline calls share one pen, so their order fixes every relative
 * coordinate.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudIcon51: PathDrawable() {
    init {
        IconPathDrawer.appendLayerStackStart(pathBuilder)
        pathBuilder.relativeMoveTo(33f, 5.31f)
        IconPathDrawer.appendLayerRightEdge(pathBuilder)
        pathBuilder.lineTo(26.18f, 24f)
        pathBuilder.relativeLineTo(11.67f, 6.1f)
        IconPathDrawer.appendLayerRightCorner(pathBuilder)
        pathBuilder.relativeLineTo(-5.02f, -2.67f)
        IconPathDrawer.appendLayerLowerRight(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 1.63f, -1.2f, 2.64f, -2.92f, 2.64f)
        pathBuilder.horizontalTo(14.01f)
        pathBuilder.relativeCubicTo(-1.82f, 0f, -2.92f, -1.0f, -2.92f, -2.64f)
        IconPathDrawer.appendLayerLeftSide(pathBuilder)
        pathBuilder.lineTo(18.12f, 24f)
        pathBuilder.relativeLineTo(-7.03f, -3.64f)
        IconPathDrawer.appendLayerLeftSide(pathBuilder)
        pathBuilder.relativeCubicTo(0f, -1.66f, 1.1f, -2.67f, 2.92f, -2.67f)
        pathBuilder.relativeHorizontalTo(15.91f)
        pathBuilder.relativeCubicTo(1.73f, 0f, 2.92f, 1.0f, 2.92f, 2.67f)
        IconPathDrawer.appendLayerUpperRight(pathBuilder)
        pathBuilder.relativeLineTo(5.02f, -2.63f)
        pathBuilder.close()
        // Begins the first triangle at an offset from the closed outline. Its three steps sum to
        // zero, giving a base 17.29 wide with the apex 4.52 units above it.
        pathBuilder.relativeMoveTo(-7.10f, 16.91f)
        pathBuilder.relativeLineTo(-8.63f, -4.52f)
        pathBuilder.relativeLineTo(-8.66f, 4.52f)
        pathBuilder.relativeHorizontalTo(17.29f)
        pathBuilder.close()
        // Second triangle, offset from the first triangle's start; appendLayerTopApex supplies the
        // segment between its two sloped edges.
        pathBuilder.relativeMoveTo(-8.63f, -8.7f)
        pathBuilder.relativeLineTo(8.57f, -4.48f)
        IconPathDrawer.appendLayerTopApex(pathBuilder)
        pathBuilder.relativeLineTo(8.66f, 4.49f)
        pathBuilder.close()

        // Under EVEN_ODD the two triangles are holes whichever direction they run relative to the
        // outer outline.
        pathBuilder.fillType = Path.FillType.EVEN_ODD
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
