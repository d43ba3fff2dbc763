/*
 * Builds one filled path and draws it with the inherited paint. It has an outer outline, which
 * mixes a helper, a large radius-19 arc and absolute points, followed by two inner subpaths.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class Lock3 : PathDrawable() {
    init {
        IconPathDrawer.drawIconPart422(pathBuilder)
        pathBuilder.relativeArcTo(19f, 19f, 0f, true, false, -15.18f, -7.58f)
        pathBuilder.lineTo(6.23f, 37.4f)
        pathBuilder.arcTo(3.11f, 3.11f, 0f, false, false, 8.2f, 43f)
        IconPathDrawer.drawStrokeRight24(pathBuilder)
        pathBuilder.relativeMoveTo(-4.75f, -24f)
        IconPathDrawer.drawWaveCap(pathBuilder)
        IconPathDrawer.drawDropArc(pathBuilder)
        IconPathDrawer.drawIcon73(pathBuilder)
        // The dy of -3.16 is exactly twice the 1.58 radius, so this arc is a half circle that ends
        // directly above its start.
        pathBuilder.relativeArcTo(1.58f, 1.58f, 0f, true, true, 0f, -3.16f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-4.75f, 9.33f)
        pathBuilder.relativeCubicTo(0f, -0.87f, 0.7f, -1.58f, 1.58f, -1.58f)
        pathBuilder.relativeHorizontalTo(15.84f)
        IconPathDrawer.drawDropArc(pathBuilder)
        // This absolute horizontalTo pins the edge, and the -1.58 corner that follows puts the
        // bar's left end at x 14.5.
        pathBuilder.horizontalTo(16.08f)
        pathBuilder.relativeCubicTo(-0.87f, 0f, -1.58f, -0.7f, -1.58f, -1.58f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
