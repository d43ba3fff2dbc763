/*
 * Builds one filled glyph by tracing the shared long-tail and badge contours into a single WINDING
 * path, then paints it after drawScaled(canvas, 48.0f). MethodCollector.i and o, both tagged 2095,
 * bracket the constructor work.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class ArrowIcon5 : PathDrawable() {
    init {
        MethodCollector.i(2095)
        pathBuilder.apply {
        IconPathDrawer.drawLongTailShape(this)
        IconPathDrawer.drawBadgeShape(this)
        setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(2095)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2202)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2202)
            }
}
