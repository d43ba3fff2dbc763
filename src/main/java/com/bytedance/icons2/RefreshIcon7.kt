/*
 * Builds one closed triangle with rounded corners from direct commands in init and draws it with
 * the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class RefreshIcon7 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4226)
        scaleCanvas(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4226)
    }

    init {
        MethodCollector.i(4113)
        pathBuilder.moveTo(24.71f, 32.03f)
        // The traced points are (23.13, 32.03), (14.4, 20.6), (15.2, 18.99), (32.74, 18.99),
        // (33.53, 20.6) and, after the last line, (24.71, 32.02). That last point is 0.01 short of
        // the start in y, and close joins that gap.
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -1.58f, 0.0f)
        pathBuilder.lineTo(14.4f, 20.6f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.8f, -1.61f)
        pathBuilder.relativeHorizontalTo(17.54f)
        pathBuilder.relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.79f, 1.61f)
        pathBuilder.relativeLineTo(-8.82f, 11.42f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4113)
    }
}
