/*
 * Traces one closed WINDING contour, mixing inline curves with two IconPathDrawer helpers that
 * must continue from the pen position those curves leave.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class CurveIcon : PathDrawable() {
    init {
        MethodCollector.i(2091)
        pathBuilder.apply {
                // The top edge is symmetric about x = 24. From (7.26, 8.24) it rises to (22.61,
                // 1.24), crosses 2.78 units to (25.39, 1.24), falls to (40.74, 8.24) and then
                // bends to (43, 10.52).
                moveTo(7.26f, 8.24f)
        relativeCubicTo(3.06f, -0.26f, 8.88f, -1.53f, 15.35f, -7.0f)
                relativeCubicTo(0.8f, -0.68f, 1.98f, -0.68f, 2.78f, 0.0f)
                relativeCubicTo(6.47f, 5.47f, 12.3f, 6.74f, 15.35f, 7.0f)
                relativeCubicTo(1.2f, 0.1f, 2.26f, 1.08f, 2.26f, 2.28f)
        IconPathDrawer.drawShieldLowerHalf(this)
        IconPathDrawer.drawCurveTail(this)
                relativeCubicTo(0.0f, -1.2f, 1.06f, -2.19f, 2.26f, -2.29f)
                close()
                setFillType(Path.FillType.WINDING)
            }
        MethodCollector.o(2091)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2196)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2196)
            }
}
