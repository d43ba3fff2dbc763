/*
 * Builds one closed winding outline once and fills it with the inherited paint after drawScaled on
 * every draw.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LetterGlyph : PathDrawable() {
    init {
        MethodCollector.i(2405)
        // Taken from the origin, this move starts the contour at (7.09, 44.29).
        pathBuilder.relativeMoveTo(7.09f, 44.29f)
        pathBuilder.relativeLineTo(7.38f, -36.93f)
        pathBuilder.relativeArcTo(2.74f, 2.74f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 4.55f, -1.47f)
        pathBuilder.relativeLineTo(7.55f, 6.97f)
        pathBuilder.lineTo(35.61f, 1.3f)
        pathBuilder.cubicTo(37.35f, -0.9f, 40.9f, 0.6f, 40.5f, 3.4f)
        pathBuilder.lineTo(35.0f, 40.5f)
        // Radius 2.74 matches the earlier arc, so both inner corners are rounded alike.
        pathBuilder.relativeArcTo(2.74f, 2.74f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, -4.5f, 1.68f)
        pathBuilder.relativeLineTo(-8.22f, -7.05f)
        pathBuilder.lineTo(11.8f, 46.67f)
        // This curve ends at about (7.08, 44.29), next to the start, so close() adds only a tiny
        // edge.
        pathBuilder.relativeCubicTo(-1.87f, 2.06f, -5.26f, 0.35f, -4.72f, -2.38f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2405)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2479)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2479)
    }
}
