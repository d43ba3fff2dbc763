/*
 * Builds a closed outline that starts at 24.0,19.25 and steps 13.67,13.67, with equal x and y. It
 * then appends six IconPathDrawer sections and absolute lines to 24.71,13.46 and 7.10,29.66. The
 * outline returns to 24.0,19.25 before close(), and drawContent fills it after scaleToBounds with
 * 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon15 : PathDrawable() {
    init {
            MethodCollector.i(3646);

        pathBuilder.relativeMoveTo(24.0f, 19.25f)
        pathBuilder.relativeLineTo(13.67f, 13.67f)

        // Apply detail sections
        IconPathDrawer.drawHook(pathBuilder)
        IconPathDrawer.drawPath85(pathBuilder)
        pathBuilder.lineTo(24.71f, 13.46f)
        IconPathDrawer.drawIcon79(pathBuilder)
        pathBuilder.lineTo(7.10f, 29.66f)
        IconPathDrawer.drawMinorDrop(pathBuilder)
        // The only relative step after the opening pair, 1.83,1.84, taken from wherever
        // drawMinorDrop leaves off.
        pathBuilder.relativeLineTo(1.83f, 1.84f)
        IconPathDrawer.drawShape265(pathBuilder)
        pathBuilder.lineTo(24.0f, 19.25f)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3646);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3690);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3690);
    }
}
