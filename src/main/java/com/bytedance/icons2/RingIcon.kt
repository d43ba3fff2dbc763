/*
 * Builds one thick, open ring at construction as a single closed contour of five arcs, and paints
 * it after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class RingIcon : PathDrawable() {

    init {
        MethodCollector.i(2061)
        pathBuilder.apply {
            moveTo(24f, 8.4f)

            // The center is (24, 24), since 24 − 15.6 = 8.4. The inner radius-15.6 arc ends at
            // (34.03, 35.95), and a radius-3.4 cap reaches (38.4, 41.15) at distance 22.4 from the
            // center. The outer arc then runs to (46.4, 23.99), and the second cap steps back 6.8
            // (= 22.4 − 15.6) to (39.6, 24). The final arc returns to the start.
            relativeArcTo(15.6f, 15.6f, 0f, true, false, 10.03f, 27.55f)
            relativeArcTo(3.4f, 3.4f, 0f, false, true, 4.37f, 5.2f)
            relativeArcTo(22.4f, 22.4f, 0f, true, true, 8f, -17.16f)
            relativeArcTo(3.4f, 3.4f, 0f, true, true, -6.8f, 0.01f)
            arcTo(15.6f, 15.6f, 0f, false, false, 24f, 8.4f)

            close()
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(2061)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2166)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2166)
    }
}
