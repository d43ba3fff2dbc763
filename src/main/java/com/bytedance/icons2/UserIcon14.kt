/*
 * Builds one closed triangle with rounded corners that is symmetric left to right, using direct
 * commands in init, and draws it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class UserIcon14 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4225)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4225)
    }

    init {
        MethodCollector.i(4112)
        // The points pair up around x = 24: 25.52 with 22.48, 8.83 with 39.17, and 10.35 with
        // 37.65. The final lineTo returns exactly to the start before close.
        pathBuilder.moveTo(25.52f, 34.03f)
        pathBuilder.relativeCubicTo(-0.8f, 0.87f, -2.24f, 0.87f, -3.04f, 0.0f)
        pathBuilder.lineTo(8.83f, 19.1f)
        pathBuilder.relativeCubicTo(-1.11f, -1.22f, -0.19f, -3.1f, 1.52f, -3.1f)
        pathBuilder.relativeHorizontalTo(27.3f)
        pathBuilder.relativeCubicTo(1.71f, 0.0f, 2.63f, 1.88f, 1.52f, 3.1f)
        pathBuilder.lineTo(25.52f, 34.03f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4112)
    }
}
