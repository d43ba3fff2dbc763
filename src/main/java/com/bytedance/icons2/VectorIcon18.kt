/*
 * Builds two copies of one shape in a single path. Each copy is a step of -9.30,9.30,
 * drawDiagonalSweep, a line to x 24.0 and drawShapeRaw. The second copy starts after a relative
 * move of 0,16, and its line target is 16 lower: 14.74 becomes 30.74. drawContent fills the path
 * after scaleToBounds with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon18 : PathDrawable() {
    init {
            MethodCollector.i(3642);

        pathBuilder.relativeMoveTo(21.89f, 8.88f)
        pathBuilder.relativeLineTo(-9.30f, 9.3f)

        // Apply detail sections
        IconPathDrawer.drawDiagonalSweep(pathBuilder)
        pathBuilder.lineTo(24.0f, 14.74f)
        IconPathDrawer.drawShapeRaw(pathBuilder)
        pathBuilder.relativeMoveTo(0f, 16f)
        pathBuilder.relativeLineTo(-9.30f, 9.30f)
        IconPathDrawer.drawDiagonalSweep(pathBuilder)
        pathBuilder.lineTo(24.0f, 30.74f)
        IconPathDrawer.drawShapeRaw(pathBuilder)

        // EVEN_ODD is used here instead of WINDING, so any area enclosed by an even number of
        // contours is left unfilled.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
                MethodCollector.o(3642);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3694);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3694);
    }
}
