/*
 * Builds one fixed outline in the initializer and draws it in drawContent. The initializer fills
 * the inherited pathBuilder once with four closed subpaths, and every draw reuses that same path
 * with the inherited paint. MethodCollector.i and MethodCollector.o bracket each block with a
 * matching id, so any early return added between them would leave a call unpaired.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ArcOutlineIcon : PathDrawable() {

    init {
MethodCollector.i(3278)
        pathBuilder.moveTo(16.5f, 14f)
        pathBuilder.relativeCubicTo(1.48f, 0f, 2.9f, 0.3f, 4.17f, 0.86f)
        pathBuilder.arcTo(14.45f, 14.45f, 0f, false, false, 17f, 24.5f)
        pathBuilder.relativeCubicTo(0f, 3.7f, 1.39f, 7.08f, 3.67f, 9.64f)
        // Each subpath in this initializer ends back at its own start point. That is why each
        // relative move below starts from a known point. This arc returns to 16.5,14, so the move
        // of 7.5,-1.91 lands at 24,12.09, and the +24.82 arc then reaches 24,36.91.
        pathBuilder.arcTo(10.5f, 10.5f, 0f, true, true, 16.5f, 14f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(7.5f, -1.91f)
        pathBuilder.relativeArcTo(14.5f, 14.5f, 0f, true, false, 0f, 24.82f)
        pathBuilder.relativeArcTo(14.5f, 14.5f, 0f, true, false, 0f, -24.82f)
        pathBuilder.close()
        // The outer ring above uses the opposite sweep flag to this inner one. Under the winding
        // fill set at the end, that leaves the inner disc unfilled as a hole.
        pathBuilder.relativeMoveTo(0f, 5.06f)
        pathBuilder.relativeArcTo(10.47f, 10.47f, 0f, false, true, 0f, 14.7f)
        pathBuilder.relativeArcTo(10.47f, 10.47f, 0f, false, true, 0f, -14.7f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(3.33f, 16.99f)
        pathBuilder.arcTo(14.45f, 14.45f, 0f, false, false, 31f, 24.5f)
        pathBuilder.relativeCubicTo(0f, -3.7f, -1.39f, -7.08f, -3.67f, -9.64f)
        pathBuilder.relativeArcTo(10.5f, 10.5f, 0f, true, true, 0f, 19.28f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
MethodCollector.o(3278)
    }

    override fun drawContent(canvas: Canvas) {
MethodCollector.i(3384)
        // drawScaled is called before drawPath so that whatever it sets on the canvas also applies
        // to the path.
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
MethodCollector.o(3384)
    }
}
