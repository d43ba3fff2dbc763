/*
 * Builds one closed outline in the constructor: a move to 18.55,24.00 and a line to 32.57,9.98,
 * then IconPathDrawer sections mixed with absolute lines, and finally a return to the start.
 * drawContent runs scaleToBounds with 48 and then fills that outline with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon023 : PathDrawable() {
    init {
            MethodCollector.i(3775);

        pathBuilder.moveTo(18.55f, 24.00f)
        pathBuilder.lineTo(32.57f, 9.98f)

        // Apply detail sections
        IconPathDrawer.drawPath85(pathBuilder)
        IconPathDrawer.drawGlyph682(pathBuilder)
        IconPathDrawer.drawIcon79(pathBuilder)
        pathBuilder.lineTo(14.16f, 23.30f)
        IconPathDrawer.drawMinorDrop(pathBuilder)
        IconPathDrawer.drawShape275(pathBuilder)
        IconPathDrawer.traceDial(pathBuilder)
        IconPathDrawer.drawFineDiagonalTwo(pathBuilder)
        // drawPath85 is appended a second time here, after traceDial and drawFineDiagonalTwo, so
        // the same section appears twice in the outline.
        IconPathDrawer.drawPath85(pathBuilder)
        // Lands on 18.55,24.0, the point named by the first moveTo, before close() ends the
        // contour.
        pathBuilder.lineTo(18.55f, 24.0f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3775);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3885);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3885);
    }
}
