/*
 * Builds one thick, open circular band at construction from inline arcs plus the appendSideBulge
 * helper, then paints it after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class TargetIcon : PathDrawable() {

    init {
        MethodCollector.i(2063)
        pathBuilder.apply {

            moveTo(24f, 12.5f)
            // The center is (24, 24), since 24 − 11.5 = 12.5. The inner radius-11.5 arc reaches
            // (31.4, 32.81), and a radius-2.5 cap moves the pen out by 5 (16.5 − 11.5) to (34.6,
            // 36.64). The radius-16.5 outer arc then ends at (40.5, 24).
            relativeArcTo(11.5f, 11.5f, 0f, true, false, 7.4f, 20.31f)
            relativeArcTo(2.5f, 2.5f, 0f, true, true, 3.2f, 3.83f)
            arcTo(16.5f, 16.5f, 0f, true, true, 40.5f, 24f)
            IconPathDrawer.appendSideBulge(this)

            // This arc returns to (24, 12.5), the start of the contour, so close() adds no visible
            // edge.
            arcTo(11.5f, 11.5f, 0f, false, false, 24f, 12.5f)

            close()
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(2063)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2064)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2064)
    }
}
