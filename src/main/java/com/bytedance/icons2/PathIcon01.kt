/*
 * Builds a single filled outline of three closed subpaths in the constructor, then fills it with
 * the inherited paint on each draw. Direct PathBuilder commands and shared draw helpers append to
 * the same builder, so order matters. Every coordinate used here lies between 0 and 48, the size
 * passed to drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIcon01 : PathDrawable() {
    init {
        MethodCollector.i(1639)
        pathBuilder.moveTo(20.14f, 7.3f)
        drawGlyphPart58(pathBuilder)
        drawCurveBulge2(pathBuilder)
        pathBuilder.relativeVerticalTo(32.4f)
        appendCurveThenArc(pathBuilder)
        // Moves 1.29 left and 1.3 up on a 1.3 radius, the same rounded corner the other subpaths
        // use.
        pathBuilder.relativeArcTo(1.3f, 1.3f, 0f, false, true, -1.29f, -1.3f)
        // Returns to y 7.3, where this subpath started, so close() only has to join it
        // horizontally.
        pathBuilder.verticalTo(7.3f)
        pathBuilder.close()
        pathBuilder.moveTo(6f, 16.37f)
        drawGlyphPart58(pathBuilder)
        pathBuilder.relativeCubicTo(0.7f, 0f, 1.28f, 0.58f, 1.28f, 1.3f)
        drawIconPath492(pathBuilder)
        pathBuilder.relativeCubicTo(0f, 0.72f, -0.57f, 1.3f, -1.28f, 1.3f)
        pathBuilder.horizontalTo(7.29f)
        pathBuilder.arcTo(1.3f, 1.3f, 0f, false, true, 6f, 39.7f)
        drawIconPath392(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(34.29f, 21.56f)
        pathBuilder.relativeCubicTo(0f, -0.72f, 0.57f, -1.3f, 1.28f, -1.3f)
        drawGlyphPart60(pathBuilder)
        drawIconPath492(pathBuilder)
        appendCurveThenArc(pathBuilder)
        pathBuilder.relativeArcTo(1.3f, 1.3f, 0f, false, true, -1.28f, -1.3f)
        // Likewise, y 21.56 is where this subpath started.
        pathBuilder.verticalTo(21.56f)
        pathBuilder.close()
        // Set only after all three subpaths exist; with WINDING, overlapping parts stay filled
        // unless they wind in opposite directions.
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(1639)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1641)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1641)
    }
}
