/*
 * Traces one filled outline in init from relative and absolute segments plus IconPathDrawer
 * helpers. drawContent draws it with the inherited paint after calling drawScaled with 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PathIconFive2 : PathDrawable() {

    init {
        MethodCollector.i(4069)
        // As the first command, this relative move follows no earlier point set in this file; its
        // offset (4.59, 22.59) and the later absolute points all lie within 0 to 48.
        pathBuilder.relativeMoveTo(4.59f, 22.59f)
        pathBuilder.relativeLineTo(15.29f, -15.3f)
        IconPathDrawer.drawGlyphCorner1(pathBuilder)
        pathBuilder.lineTo(10.83f, 22f)
        IconPathDrawer.drawGlyphTailD(pathBuilder)
        IconPathDrawer.drawCornerJoin(pathBuilder)
        IconPathDrawer.traceSpur(pathBuilder)
        pathBuilder.lineTo(22.7f, 37.88f)
        IconPathDrawer.drawCrossMark2(pathBuilder)
        pathBuilder.lineTo(4.58f, 25.4f)
        IconPathDrawer.drawShape083(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4069)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4169)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4169)
    }

}
