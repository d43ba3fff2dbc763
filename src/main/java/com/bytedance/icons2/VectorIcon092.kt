/*
 * Builds a short closed outline: a relative move to 36.17,24.00, a relative step of -7.88,-7.88,
 * and three IconPathDrawer sections. An absolute line then returns to 36.17,24.0 before close().
 * drawContent scales with 48 and fills it with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon092 : PathDrawable() {
    init {
            MethodCollector.i(3675);

        pathBuilder.relativeMoveTo(36.17f, 24.00f)
        pathBuilder.relativeLineTo(-7.88f, -7.88f)

        // Apply detail sections
        IconPathDrawer.drawDiamondPoint(pathBuilder)
        IconPathDrawer.drawGlyph88(pathBuilder)
        IconPathDrawer.drawCrossMark7(pathBuilder)
        // Uses the same numbers that the opening relativeMoveTo was given.
        pathBuilder.lineTo(36.17f, 24.0f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3675);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3797);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3797);
    }
}
