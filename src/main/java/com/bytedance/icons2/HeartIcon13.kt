/*
 * Builds one closed triangle with rounded corners, entirely from direct commands in init, and
 * draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class HeartIcon13 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4017)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4017)
    }

    init {
        MethodCollector.i(4016)
        // The x offsets 12.11, 0, -12.1, -1.42, 0 and 1.41 each sum to 0, and so do the y offsets
        // 8.78, 1.95, 8.8, -0.73, -18.1 and -0.7. The last arc therefore lands back on the start
        // point before close.
        pathBuilder.relativeMoveTo(20.41f, 14.24f)
        pathBuilder.relativeLineTo(12.11f, 8.78f)
        pathBuilder.relativeCubicTo(0.64f, 0.5f, 0.64f, 1.46f, 0.0f, 1.95f)
        pathBuilder.relativeLineTo(-12.1f, 8.8f)
        pathBuilder.relativeArcTo(0.89f, 0.89f, 0.0f, false, true, -1.42f, -0.73f)
        pathBuilder.relativeVerticalTo(-18.1f)
        pathBuilder.relativeArcTo(0.88f, 0.88f, 0.0f, false, true, 1.41f, -0.7f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4016)
    }
}
