/*
 * Builds a ring with a handle. An inner loop of radius about 9.1 around (21.86, 22.09) sits inside
 * an outer loop of radius about 13.6 around the same point, and even-odd fill cuts the inner loop
 * out. Before returning, the outer loop runs a straight arm down and to the right.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * Link 31
 */
class LinkIcon31 : PathDrawable() {
    init {
        // The inner loop passes (12.81, 22.09), (21.86, 31.36), (28.06, 28.84) and (30.92, 22.09)
        // before closing at its start.
        pathBuilder.moveTo(21.86f, 12.83f)
        pathBuilder.relativeArcTo(9.16f, 9.16f, 0f, false, false, -9.05f, 9.26f)
        pathBuilder.relativeCubicTo(0f, 5.16f, 4.1f, 9.27f, 9.05f, 9.27f)
        pathBuilder.relativeCubicTo(2.4f, 0f, 4.58f, -0.95f, 6.2f, -2.52f)
        pathBuilder.relativeArcTo(9.33f, 9.33f, 0f, false, false, 2.86f, -6.75f)
        pathBuilder.relativeCubicTo(0f, -5.15f, -4.1f, -9.26f, -9.06f, -9.26f)
        pathBuilder.close()
        pathBuilder.moveTo(8.31f, 22.09f)
        pathBuilder.relativeCubicTo(0f, -7.56f, 6.03f, -13.76f, 13.55f, -13.76f)
        pathBuilder.relativeCubicTo(7.53f, 0f, 13.56f, 6.2f, 13.56f, 13.76f)
        pathBuilder.relativeCubicTo(0f, 3.1f, -1.0f, 5.97f, -2.71f, 8.27f)
        // Equal x and y steps make this arm run at 45 degrees, from (32.71, 30.36) to (39.53,
        // 37.18). The helpers round its tip, and the -6.88 step comes back along the other side.
        pathBuilder.relativeLineTo(6.82f, 6.82f)
        PathSegments.drawGlyphR(pathBuilder)
        PathSegments.appendCurveSegment(pathBuilder)
        PathSegments.appendArcLeftSmall(pathBuilder)
        pathBuilder.relativeLineTo(-6.88f, -6.88f)
        pathBuilder.relativeArcTo(13.36f, 13.36f, 0f, false, true, -7.6f, 2.37f)
        pathBuilder.relativeCubicTo(-7.53f, 0f, -13.56f, -6.2f, -13.56f, -13.77f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
