/*
 * Traces one closed outline of two rounded lobes meeting at (24, 12.62), with radius-9.48 arcs
 * down the outer sides and edges running to a bottom near (24, 38). It is built once and redrawn
 * unchanged.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/** Copy Icon */
class CopyIcon : PathDrawable() {
    init {
        pathBuilder.moveTo(10.4f, 12.2f)
        pathBuilder.relativeCubicTo(3.76f, -3.68f, 9.69f, -3.66f, 13.6f, 0.42f)
        pathBuilder.relativeCubicTo(3.91f, -4.08f, 9.84f, -4.1f, 13.6f, -0.42f)
        // From (37.6, 12.2) this arc ends at (37.6, 25.83). The arc after the left edge mirrors
        // it, climbing from (10.4, 25.83) back to the start.
        pathBuilder.relativeArcTo(9.48f, 9.48f, 0f, false, true, 0f, 13.63f)
        pathBuilder.lineTo(25.06f, 38.07f)
        PathSegments.drawShortHook2(pathBuilder)
        pathBuilder.lineTo(10.4f, 25.83f)
        pathBuilder.relativeArcTo(9.48f, 9.48f, 0f, false, true, 0f, -13.63f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
