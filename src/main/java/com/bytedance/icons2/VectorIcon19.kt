/*
 * Builds two sub-shapes that mirror each other about y 24. The upper one starts at 25.41,7.59 and
 * lines to 24.0,11.83. The lower one starts at 25.41,40.41 and lines to 24.0,36.17. The pairs sum
 * to 48: 7.59+40.41 and 11.83+36.17. drawContent fills the path after scaleToBounds with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon19 : PathDrawable() {
    init {
            MethodCollector.i(3697);

        pathBuilder.relativeMoveTo(25.41f, 7.59f)
        pathBuilder.relativeLineTo(9.30f, 9.29f)

        // Apply detail sections
        IconPathDrawer.drawCrossMark2(pathBuilder)
        pathBuilder.lineTo(24.0f, 11.83f)
        IconPathDrawer.drawChevronReturn(pathBuilder)
        // The new moveTo keeps the lower shape separate. It uses appendDiagonalLoop and
        // drawLowerChevronReturn where the upper shape uses drawCrossMark2 and drawChevronReturn.
        pathBuilder.moveTo(25.41f, 40.41f)
        IconPathDrawer.appendDiagonalLoop(pathBuilder)
        pathBuilder.lineTo(24.0f, 36.17f)
        IconPathDrawer.drawLowerChevronReturn(pathBuilder)

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3697);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3751);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3751);
    }
}
