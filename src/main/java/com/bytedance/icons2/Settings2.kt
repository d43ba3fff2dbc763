/*
 * Builds one filled path and draws it with the inherited paint under WINDING fill. The path has a
 * frame from drawFrameBox, a subpath begun at (10, 12), and two nested star outlines.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class Settings2 : PathDrawable() {
    init {
        IconPathDrawer.drawFrameBox(pathBuilder)
        // This absolute move starts a new subpath at (10, 12), no matter where drawFrameBox ends.
        pathBuilder.moveTo(10f, 12f)
        IconPathDrawer.drawPathStep64(pathBuilder)
        IconPathDrawer.drawIconPart45(pathBuilder)
        pathBuilder.close()
        // Close returns the pen to (10, 12), so this move lands at (23.12, 23.02). The next step
        // reaches the inner star's top point at (24.02, 21.25).
        pathBuilder.relativeMoveTo(13.12f, 11.02f)
        pathBuilder.relativeLineTo(0.9f, -1.77f)
        pathBuilder.relativeLineTo(0.95f, 1.79f)
        pathBuilder.relativeCubicTo(0.27f, 0.51f, 0.76f, 0.88f, 1.33f, 1f)
        pathBuilder.relativeLineTo(2.16f, 0.48f)
        pathBuilder.relativeLineTo(-1.63f, 1.95f)
        pathBuilder.relativeCubicTo(-0.36f, 0.42f, -0.52f, 0.98f, -0.45f, 1.53f)
        pathBuilder.relativeLineTo(0.3f, 2.3f)
        pathBuilder.relativeLineTo(-1.74f, -0.94f)
        pathBuilder.relativeArcTo(1.98f, 1.98f, 0f, false, false, -1.87f, 0f)
        pathBuilder.relativeLineTo(-1.76f, 0.94f)
        pathBuilder.relativeLineTo(0.31f, -2.3f)
        pathBuilder.relativeCubicTo(0.07f, -0.55f, -0.09f, -1.1f, -0.45f, -1.53f)
        pathBuilder.relativeLineTo(-1.62f, -1.94f)
        pathBuilder.relativeLineTo(2.22f, -0.48f)
        pathBuilder.relativeCubicTo(0.58f, -0.13f, 1.08f, -0.5f, 1.35f, -1.03f)
        pathBuilder.close()
        // Measured from the inner star's start (23.12, 23.02), this lands at (25.76, 18.12).
        pathBuilder.relativeMoveTo(2.64f, -4.9f)
        // The outer star runs counterclockwise on screen while the inner one runs clockwise, so
        // under WINDING only the band between them is filled.
        pathBuilder.relativeArcTo(1.98f, 1.98f, 0f, false, false, -3.51f, 0.02f)
        pathBuilder.relativeLineTo(-1.58f, 3.08f)
        pathBuilder.relativeLineTo(-3.4f, 0.73f)
        pathBuilder.relativeArcTo(1.98f, 1.98f, 0f, false, false, -1.1f, 3.2f)
        pathBuilder.relativeLineTo(2.42f, 2.9f)
        pathBuilder.relativeLineTo(-0.51f, 3.82f)
        pathBuilder.relativeArcTo(1.98f, 1.98f, 0f, false, false, 2.9f, 2.01f)
        // This absolute point fixes the bottom inner corner at x 24, half of the 48 passed to
        // drawScaled.
        pathBuilder.lineTo(24f, 32.26f)
        pathBuilder.relativeLineTo(3.03f, 1.62f)
        pathBuilder.relativeCubicTo(1.42f, 0.76f, 3.1f, -0.4f, 2.9f, -2f)
        pathBuilder.relativeLineTo(-0.52f, -3.83f)
        pathBuilder.relativeLineTo(2.43f, -2.9f)
        pathBuilder.relativeArcTo(1.98f, 1.98f, 0f, false, false, -1.1f, -3.2f)
        pathBuilder.relativeLineTo(-3.34f, -0.73f)
        pathBuilder.relativeLineTo(-1.64f, -3.1f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
