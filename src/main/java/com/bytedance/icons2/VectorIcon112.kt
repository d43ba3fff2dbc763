/*
 * Builds a closed outline from the points of VectorIcon083 moved left by 24: 40.37 becomes 16.37,
 * 26.71 becomes 2.71 and 29.96 becomes 5.96. A line to 2.70,39.08 takes the place of
 * drawIconPart30. The outline closes back at 16.37,24.0.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon112 : PathDrawable() {
    init {
            MethodCollector.i(3676);

        pathBuilder.moveTo(16.37f, 24.00f)
        pathBuilder.lineTo(2.71f, 10.33f)

        // Apply detail sections
        IconPathDrawer.drawLinkIcon(pathBuilder)
        pathBuilder.lineTo(5.96f, 40.92f)
        IconPathDrawer.appendArcLeftSmall(pathBuilder)
        pathBuilder.lineTo(2.70f, 39.08f)
        IconPathDrawer.drawIconPath09(pathBuilder)
        pathBuilder.lineTo(16.37f, 24.0f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3676);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3780);
        // The 24 and 48 cover the shown x range of 2.70 to 16.37 and a y of up to 40.92.
        scaleToBounds(canvas, 24f, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3780);
    }
}
