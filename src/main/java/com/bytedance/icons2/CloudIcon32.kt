/*
 * Builds one filled outline in the constructor from arcs, cubics and shared PathSegments pieces,
 * then closes it. drawIconPath693 is appended after the close, and the whole path is drawn on each
 * drawContent call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CloudIcon32 : PathDrawable() {
    init {
        pathBuilder.moveTo(36f, 4.54f)
        pathBuilder.relativeArcTo(6.68f, 6.68f, 0f, false, true, 5f, -2.24f)
        PathSegments.drawIconPart35(pathBuilder)
        pathBuilder.arcTo(3.3f, 3.3f, 0f, false, false, 37.7f, 9f)
        PathSegments.traceIconPath44(pathBuilder)
        // An arc of radius 3.3 whose endpoint is 3.3 away on both axes spans a quarter circle.
        pathBuilder.relativeArcTo(3.3f, 3.3f, 0f, false, false, 3.3f, 3.3f)
        PathSegments.drawIconPart35(pathBuilder)
        // These two arcs step (-5, -2.24) and then (-5, 2.24), a net move of 10 units left with no
        // change in y.
        pathBuilder.relativeArcTo(6.68f, 6.68f, 0f, false, true, -5f, -2.24f)
        pathBuilder.relativeArcTo(6.68f, 6.68f, 0f, false, true, -5f, 2.24f)
        PathSegments.drawIconShape682(pathBuilder)
        PathSegments.drawGlyph326(pathBuilder)
        PathSegments.appendBasePedestal(pathBuilder)
        pathBuilder.relativeArcTo(3.3f, 3.3f, 0f, false, false, 3.3f, -3.3f)
        PathSegments.drawShoulderCurve(pathBuilder)
        pathBuilder.arcTo(3.3f, 3.3f, 0f, false, false, 31f, 5.7f)
        PathSegments.drawIconShape682(pathBuilder)
        PathSegments.drawShape545(pathBuilder)
        PathSegments.appendBasePedestal(pathBuilder)
        pathBuilder.relativeCubicTo(1.99f, 0f, 3.77f, 0.86f, 5f, 2.24f)
        pathBuilder.close()
        PathSegments.drawIconPath693(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
