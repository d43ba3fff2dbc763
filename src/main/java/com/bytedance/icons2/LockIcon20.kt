/*
 * Builds one path of two contours in init and draws it with the inherited paint. The first contour
 * is made entirely from PathFragments calls and then closed; the second starts at (22.0, 18.83).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LockIcon20 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4138)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4138)
    }

    init {
        MethodCollector.i(4027)
        // No moveTo is written before this call, so the first contour's start point is not set by
        // a command in this file.
        PathFragments.drawLongBar3(pathBuilder)
        PathFragments.drawHookShape2(pathBuilder)
        PathFragments.drawGlyph503(pathBuilder)
        pathBuilder.close()
        pathBuilder.moveTo(22.0f, 18.83f)
        PathFragments.traceHilt(pathBuilder)
        PathFragments.drawLongHorizontalStroke(pathBuilder)
        PathFragments.drawPart27(pathBuilder)
        PathFragments.drawPath85(pathBuilder)
        // A 45-degree run, 13.3 left and 13.3 up.
        pathBuilder.relativeLineTo(-13.3f, -13.3f)
        PathFragments.drawIconPath253(pathBuilder)
        PathFragments.drawPathPart48(pathBuilder)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4027)
    }
}
