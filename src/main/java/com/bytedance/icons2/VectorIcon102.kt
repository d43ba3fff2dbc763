/*
 * Builds a closed outline whose points are those of VectorIcon073 moved left by 24: 39.88 becomes
 * 15.88, 26.70 becomes 2.70, 47.30 becomes 23.30 and 30.95 becomes 6.95. Here a line to 2.70,38.59
 * takes the place of drawDiagonalTick3. drawContent fills the outline after scaleToBounds.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon102 : PathDrawable() {
    init {
            MethodCollector.i(3659);

        pathBuilder.moveTo(15.88f, 24.00f)
        pathBuilder.lineTo(2.70f, 10.83f)

        // Apply detail sections
        IconPathDrawer.drawDiagonalCross6(pathBuilder)
        pathBuilder.lineTo(23.30f, 22.94f)
        IconPathDrawer.drawSmileArc(pathBuilder)
        pathBuilder.lineTo(6.95f, 41.42f)
        IconPathDrawer.appendArcLeftSmall(pathBuilder)
        pathBuilder.lineTo(2.70f, 38.59f)
        IconPathDrawer.drawIconPath09(pathBuilder)
        pathBuilder.lineTo(15.88f, 24.00f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3659);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3781);
        // Given 24 and 48 rather than 48 alone. The shown x values stay between 2.70 and 23.30 and
        // the y values reach 41.42.
        scaleToBounds(canvas, 24f, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3781);
    }
}
