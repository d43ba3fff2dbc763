/*
 * Builds a closed outline from 39.88,24.00 to 26.70,10.83. It adds five IconPathDrawer sections
 * and absolute lines, then returns to the start. drawContent scales with 48 and fills the outline
 * with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon073 : PathDrawable() {
    init {
            MethodCollector.i(3670);

        pathBuilder.moveTo(39.88f, 24.00f)
        pathBuilder.lineTo(26.70f, 10.83f)

        // Apply detail sections
        IconPathDrawer.drawDiagonalCross6(pathBuilder)
        // At x 47.30 this is the largest absolute x in the outline, just under the 48 passed to
        // scaleToBounds.
        pathBuilder.lineTo(47.30f, 22.94f)
        IconPathDrawer.drawSmileArc(pathBuilder)
        pathBuilder.lineTo(30.95f, 41.42f)
        IconPathDrawer.appendArcLeftSmall(pathBuilder)
        IconPathDrawer.drawDiagonalTick3(pathBuilder)
        IconPathDrawer.drawIconPath09(pathBuilder)
        // Returns to the 39.88,24.00 start before close().
        pathBuilder.lineTo(39.88f, 24.00f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3670);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3783);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3783);
    }
}
