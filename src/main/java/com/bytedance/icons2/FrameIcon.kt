/*
 * Builds one closed, ring-like band at construction, then paints it with the inherited paint after
 * drawScaled(canvas, 48f). Apart from the opening drawPostUpper helper, the whole contour is
 * traced inline with arcs.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class FrameIcon : PathDrawable() {

    init {
        MethodCollector.i(1955)
        pathBuilder.apply {
            IconPathDrawer.drawPostUpper(this)
            // The outer arcs have radius 20 and the inner arc radius 16, which gives a band 4
            // units wide; the two radius-2 arcs cap its ends with half that width. The closing
            // arcTo always finishes at (4, 24).
            relativeArcTo(20f, 20f, 0f, true, true, 40f, 0f)
            relativeArcTo(2f, 2f, 0f, true, true, -4f, 0f)
            relativeArcTo(16f, 16f, 0f, true, false, -6.03f, 12.52f)
            relativeArcTo(2f, 2f, 0f, false, true, 2.5f, 3.12f)
            arcTo(20f, 20f, 0f, false, true, 4f, 24f)

            close()
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(1955)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2068)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2068)
    }
}
