/*
 * Builds one path in init from three rounded bars stacked top to bottom and fills them in
 * drawContent with the inherited paint. The bars' top edges sit at y 6, 20.14 and 34.29, about
 * 14.1 apart. The first and third contours reuse the same helper calls for their right and lower
 * sides.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconMail : PathDrawable() {
    init {
        MethodCollector.i(2902)
        // Corners have radius 1.3. For example, the first relative cubic turns from (40.7, 20.14)
        // to (42, 21.43).
        pathBuilder
            .moveTo(40.7f, 20.14f)
            .relativeCubicTo(0.72f, 0f, 1.3f, 0.58f, 1.3f, 1.29f)
        pathBuilder
            .drawStepCurved()
            .arcTo(1.3f, 1.3f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6f, 26.57f)
        // The 33.4 run ends on the contour's starting x, since 7.3 + 33.4 = 40.7.
        pathBuilder
            .drawDeepDip()
            .relativeCubicTo(0f, -0.71f, 0.58f, -1.29f, 1.3f, -1.29f)
            .relativeHorizontalTo(33.4f)
            .close()
            .moveTo(40.63f, 6f)
            .relativeCubicTo(0.72f, 0f, 1.37f, 0.58f, 1.37f, 1.29f)
        pathBuilder
            .drawMidLine3()
            .relativeCubicTo(0f, 0.7f, -0.65f, 1.28f, -1.37f, 1.28f)
        // The top bar's left edge climbs at x 6 from 12.43 to 7.29. A corner then reaches (7.3,
        // 6), and the 33.33 run right ends at the start (40.63, 6).
        pathBuilder
            .drawMidLineReturn()
            .arcTo(1.3f, 1.3f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6f, 12.43f)
            .verticalTo(7.29f)
            .cubicTo(6f, 6.58f, 6.58f, 6f, 7.3f, 6f)
            .relativeHorizontalTo(33.33f)
            .close()
            .moveTo(26.44f, 34.29f)
            .relativeCubicTo(0.72f, 0f, 1.3f, 0.57f, 1.3f, 1.28f)
        // The bottom bar is shorter than the others: its right corner starts at x 26.44 instead of
        // about 40.7.
        pathBuilder
            .drawStepCurved()
            .arcTo(1.3f, 1.3f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6f, 40.71f)
        pathBuilder
            .drawDeepDip()
            .relativeCubicTo(0f, -0.7f, 0.58f, -1.28f, 1.3f, -1.28f)
            .appendLineNineteen()
            .close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(2902)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2985)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2985)
    }
}
