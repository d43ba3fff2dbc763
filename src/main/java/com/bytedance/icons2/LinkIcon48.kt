/*
 * Fills two curved hook shapes in one path after calling drawScaled with 48. Each hook is bounded
 * by an arc of radius 14.56 on one side and 16.56 on the other, so its band is about 2 units
 * thick. The hooks have small radius-0.5 corners, and the first ends in a short rectangular tab.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkIcon48 : PathDrawable() {

    init {
        pathBuilder.moveTo(35.31f, 33.16f)
        // The inner edge is a radius-14.56 arc from (35.31, 33.16) to (19.55, 10.14); the
        // radius-16.56 arcTo below returns along the outer edge to (36.66, 34.7).
        pathBuilder.relativeArcTo(14.56f, 14.56f, 0f, false, false, -15.76f, -23.02f)
        pathBuilder.relativeArcTo(0.51f, 0.51f, 0f, false, true, -0.64f, -0.31f)
        pathBuilder.relativeLineTo(-0.34f, -0.94f)
        pathBuilder.relativeArcTo(0.49f, 0.49f, 0f, false, true, 0.3f, -0.64f)
        pathBuilder.arcTo(16.56f, 16.56f, 0f, false, true, 36.66f, 34.7f)
        pathBuilder.horizontalTo(31.27f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.5f, -0.5f)
        pathBuilder.verticalTo(32.3f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.5f, -0.5f)
        pathBuilder.verticalTo(29.3f)
        pathBuilder.relativeHorizontalTo(3.54f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0.5f, 0.5f)
        pathBuilder.relativeVerticalTo(3.85f)
        pathBuilder.close()

        pathBuilder.moveTo(11.35f, 13.31f)
        pathBuilder.horizontalTo(7.31f)
        pathBuilder.verticalTo(14.8f)
        pathBuilder.relativeHorizontalTo(3.54f)
        pathBuilder.relativeVerticalTo(0.5f)
        pathBuilder.relativeCubicTo(0.27f, 0f, 0.5f, 0.23f, 0.5f, 0.5f)
        pathBuilder.verticalTo(17.16f)
        pathBuilder.relativeHorizontalTo(-0.5f)
        pathBuilder.relativeVerticalTo(-3.85f)
        // This uses the same radius-14.56 inner arc, rising by (15.76, 23.02), which is the same
        // offset the first subpath's arc falls by.
        pathBuilder.relativeArcTo(14.56f, 14.56f, 0f, false, false, 15.76f, 23.02f)
        pathBuilder.relativeCubicTo(0.26f, -0.08f, 0.55f, 0.05f, 0.64f, 0.31f)
        pathBuilder.relativeLineTo(0.34f, 0.94f)
        pathBuilder.relativeCubicTo(0.1f, 0.26f, -0.04f, 0.55f, -0.3f, 0.64f)
        pathBuilder.arcTo(16.56f, 16.56f, 0f, false, true, 11.35f, 13.3f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
