/*
 * After a drawCircleBand segment, builds two closed radius-15 half-discs split along the diagonal
 * from (10.95, 16.6) to (31.4, 37.05), and fills everything on each draw after drawScaled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class EditPencilIcon : PathDrawable() {
    init {
        MethodCollector.i(3880)
        IconPathDrawer.drawCircleBand(pathBuilder)
        pathBuilder.moveTo(31.4F, 37.05F)
        pathBuilder.lineTo(10.95F, 16.6F)
        pathBuilder.arcTo(15.0F, 15.0F, 0.0F, false, false, 31.4F, 37.05F)
        pathBuilder.close()
        // From the first subpath's start (31.4, 37.05), this lands on (37.05, 31.4), the point the
        // lineTo below returns to; the parallel flat sides are about 8 apart (5.65 × √2).
        pathBuilder.relativeMoveTo(5.65F, -5.65F)
        pathBuilder.arcTo(15.0F, 15.0F, 0.0F, false, false, 16.6F, 10.95F)
        pathBuilder.lineTo(37.05F, 31.4F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3880)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3995)
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.build(), paint)
        MethodCollector.o(3995)
    }
}
