/*
 * Builds one closed WINDING contour in init and draws it with the inherited paint after drawScaled
 * with 48f.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ScissorsIcon4 : PathDrawable() {
    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3837)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3837)
    }

    init {
        MethodCollector.i(3728)
        with(IconPathSegments) {
            // relativeMoveTo on an empty path measures from (0, 0), so it lands on (24, 28.75),
            // the point the final lineTo returns to. The first line then runs at 45 degrees up and
            // right to (37.67, 15.08).
            pathBuilder.relativeMoveTo(24f, 28.75f).relativeLineTo(13.67f, -13.67f).drawIconPath147().relativeLineTo(1.84f, 1.84f).drawIconPath424().lineTo(24.71f, 34.54f).drawSegment28().lineTo(7.1f, 18.34f).drawIconPath09().relativeLineTo(1.83f, -1.84f).drawIconPath147().lineTo(24f, 28.75f).close().setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(3728)
    }
}
