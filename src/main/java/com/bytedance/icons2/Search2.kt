/*
 * Builds one filled path and draws it with the inherited paint. The first subpath is a closed
 * outline begun by a helper and extended by two large curves. The second is made of 45-degree
 * strokes joined by rounded turns.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class Search2 : PathDrawable() {
    init {
        IconPathDrawer.drawIcon41(pathBuilder)
        pathBuilder.relativeCubicTo(10.96f, 0f, 20.5f, 7.47f, 20.5f, 17.44f)
        pathBuilder.relativeCubicTo(0f, 5.85f, -2.93f, 10.69f, -6.47f, 14.37f)
        IconPathDrawer.drawCoilBig(pathBuilder)
        IconPathDrawer.drawPinIcon(pathBuilder)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(5f, 13.12f)
        pathBuilder.relativeLineTo(-5.3f, 5.3f)
        // Each joint is a cubic with 0.4-unit control offsets spanning 1.45, so adjacent 45-degree
        // edges meet in a rounded turn rather than a sharp corner.
        pathBuilder.relativeCubicTo(-0.4f, 0.4f, -1.05f, 0.4f, -1.45f, 0f)
        pathBuilder.relativeLineTo(-2.74f, -2.74f)
        IconPathDrawer.drawPart68(pathBuilder)
        pathBuilder.relativeLineTo(-1.45f, 1.46f)
        pathBuilder.relativeCubicTo(-0.4f, 0.4f, -0.4f, 1.05f, 0f, 1.45f)
        pathBuilder.relativeLineTo(5.64f, 5.64f)
        pathBuilder.relativeCubicTo(0.4f, 0.4f, 1.05f, 0.4f, 1.45f, 0f)
        pathBuilder.relativeLineTo(8.2f, -8.2f)
        pathBuilder.relativeCubicTo(0.4f, -0.4f, 0.4f, -1.06f, 0f, -1.46f)
        pathBuilder.relativeLineTo(-1.45f, -1.45f)
        // drawPart68 is called twice, so any edit to it changes both places.
        IconPathDrawer.drawPart68(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
