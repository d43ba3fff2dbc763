/*
 * Builds a closed outline from 13.30,27.3, which swaps the x and y of VectorIcon013's 27.3,13.30
 * start. It appends drawIconPath343, drawIconPath374 and drawShape486, then closes. drawContent
 * fills the outline after scaleToBounds with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class VectorIcon21 : PathDrawable() {
    init {
            MethodCollector.i(3701);

        pathBuilder.moveTo(13.30f, 27.3f)

        // Apply detail sections
        IconPathDrawer.drawIconPath343(pathBuilder)
        IconPathDrawer.drawIconPath374(pathBuilder)
        IconPathDrawer.drawShape486(pathBuilder)
        pathBuilder.close()

        pathBuilder.setFillType(Path.FillType.WINDING)
                MethodCollector.o(3701);
    }

    override fun drawContent(canvas: Canvas) {

        MethodCollector.i(3746);
        scaleToBounds(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3746);
    }
}
