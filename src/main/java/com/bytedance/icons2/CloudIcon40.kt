package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CloudIcon40 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4720)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4720)
    }

    init {
        MethodCollector.i(4614)
        pathBuilder.apply {
            // On an empty path a relative move counts from (0, 0), so this lands at (24, 22.98).
            // The close() below returns the pen here.
            relativeMoveTo(24f, 22.98f)
            relativeLineTo(9.35f, -6.8f)
            arcTo(4f, 4f, 0f, isMoreThanHalf = false, isPositiveArc = false, 35f, 12.94f)
            IconPathParts.drawTwoSegments(this)
            IconPathParts.drawGlyphV(this)
            relativeArcTo(4f, 4f, 0f, isMoreThanHalf = false, isPositiveArc = false, 1.65f, 3.24f)
            relativeLineTo(9.35f, 6.8f)
            close()

            // From (24, 22.98) this moves to (24, 25.07), the same point that lineTo targets just
            // before the second close().
            relativeMoveTo(0f, 2.09f)
            relativeLineTo(-10.22f, 6.81f)
            arcTo(4f, 4f, 0f, isMoreThanHalf = false, isPositiveArc = false, 12f, 35.21f)
            IconPathParts.drawGlyph185(this)
            IconPathParts.drawGlyph055(this)
            IconPathParts.drawPathPart06(this)
            IconPathParts.drawGlyph4Arc(this)
            lineTo(24f, 25.07f)
            close()

            // From (24, 25.07) this starts the third contour at (34.53, 17.8). Its arcs use radius
            // 6, where the first two contours use radius 4.
            relativeMoveTo(10.53f, -7.27f)
            lineTo(26f, 24f)
            relativeLineTo(9.33f, 6.22f)
            relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.67f, 5f)
            IconPathParts.drawGlyph185(this)
            IconPathParts.drawShape554(this)
            IconPathParts.drawPathPart06(this)
            relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = true, 2.67f, -5f)
            lineTo(22f, 24f)
            relativeLineTo(-8.53f, -6.2f)
            arcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = true, 11f, 12.94f)
            IconPathParts.drawIconPath703(this)
            IconPathParts.drawOpenArc(this)
            IconPathParts.drawGlyphV(this)
            relativeArcTo(6f, 6f, 0f, isMoreThanHalf = false, isPositiveArc = true, -2.47f, 4.86f)
            close()

            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(4614)
    }
}
