/*
 * Builds a closed outline from 16.73,24.00 to 2.70,9.98, then seven IconPathDrawer sections joined
 * by absolute lines to 21.11,23.30, 5.25,40.57 and 2.70,39.44. It returns to the start before
 * close(). drawContent fills the outline after scaleToBounds with 24 and 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon122 : PathDrawable() {
    init {
            MethodCollector.i(3678);

        pathBuilder.moveTo(16.73f, 24.00f)
        pathBuilder.lineTo(2.70f, 9.98f)

        // Apply detail sections
        IconPathDrawer.drawIconPath06(pathBuilder)
        IconPathDrawer.drawFineDiagonal(pathBuilder)
        IconPathDrawer.drawIconPath147(pathBuilder)
        // At 21.11 this is the largest shown x, inside the first scaleToBounds argument of 24.
        pathBuilder.lineTo(21.11f, 23.30f)
        IconPathDrawer.drawIconPath424(pathBuilder)
        pathBuilder.lineTo(5.25f, 40.57f)
        IconPathDrawer.appendArcLeftSmall(pathBuilder)
        pathBuilder.lineTo(2.70f, 39.44f)
        IconPathDrawer.drawIconPath09(pathBuilder)
        pathBuilder.lineTo(16.73f, 24.00f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3678);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3802);
        // The two-argument form matches the narrower x range used by this outline.
        scaleToBounds(canvas, 24f, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3802);
    }
}
