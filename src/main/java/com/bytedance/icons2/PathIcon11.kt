/*
 * Builds one filled outline from helpers around a small hand-written rounded triangle that starts
 * at (16, 28.1), then draws it at scale 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIcon11 : PathDrawable() {
    init {
        MethodCollector.i(1570)
        pathBuilder.moveTo(28f, 6f)
        drawHookThree(pathBuilder)
        drawArcStepPair(pathBuilder)
        traceVane(pathBuilder)
        traceProng(pathBuilder)
        drawIconPart36(pathBuilder)
        drawShiftedLine(pathBuilder)
        drawStemShort(pathBuilder)
        pathBuilder.moveTo(16f, 28.1f)
        drawSegment58(pathBuilder)
        // Traced by hand, the two 6.55-long legs each move 4.1 down, one on either side of a 0.84
        // tip arc. The triangle's right point is therefore centred 4.52 below the end of this
        // curve.
        pathBuilder.relativeCubicTo(0f, -0.4f, 0.43f, -0.63f, 0.77f, -0.42f)
        pathBuilder.relativeLineTo(6.55f, 4.1f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, 0f, 0.84f)
        pathBuilder.relativeLineTo(-6.55f, 4.1f)
        pathBuilder.relativeArcTo(0.5f, 0.5f, 0f, false, true, -0.77f, -0.42f)
        pathBuilder.close()

        // After close(), these helpers continue from the builder's current point, and the second
        // close() below ends their subpath.
        drawIconPath23(pathBuilder)
        drawLineNeg3(pathBuilder)
        drawGlyph125(pathBuilder)
        drawPart28(pathBuilder)
        tracePlate(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1570)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1675)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1675)
    }
}
