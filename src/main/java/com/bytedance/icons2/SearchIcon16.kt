/*
 * Builds one closed, filled outline from local lines and shared helpers, and draws it with the
 * inherited paint in a 48-unit space.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class SearchIcon16 : PathDrawable() {
    init {
        MethodCollector.i(3702)
        pathBuilder.relativeMoveTo(24f, 18.55f)
        // A 45-degree edge from (24,18.55) to (38.02,32.57).
        pathBuilder.relativeLineTo(14.02f, 14.02f)
        IconPathDrawer.drawIconPart84(pathBuilder); pathBuilder.lineTo(24.71f, 14.17f)
        IconPathDrawer.drawIcon79(pathBuilder); pathBuilder.lineTo(7.43f, 30.02f)
        IconPathDrawer.drawMinorDrop(pathBuilder)
        IconPathDrawer.drawGlyph633(pathBuilder)
        IconPathDrawer.traceDial(pathBuilder)
        // Returns to the start point explicitly, so close() adds no extra edge.
        pathBuilder.lineTo(24f, 18.55f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3702)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3745)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3745)
    }
}
