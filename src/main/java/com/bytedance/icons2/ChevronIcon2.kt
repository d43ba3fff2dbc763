/*
 * Builds a single filled outline in the init block and fills it with the inherited paint on each
 * draw. Helper calls and direct commands share the same builder, so their order decides the shape.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ChevronIcon2 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4099)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4099)
    }

    init {
        MethodCollector.i(3993)
        IconPathDrawer.drawLargeOutline(pathBuilder)
        IconPathDrawer.drawPath71(pathBuilder)
        // This point and the later lineTo(22, 23.83) share y = 23.83, so the edge between them is
        // horizontal.
        pathBuilder.verticalTo(23.83f)
        IconPathDrawer.drawCrossArcRing(pathBuilder)
        pathBuilder.lineTo(22f, 23.83f)
        IconPathDrawer.drawGlyph564(pathBuilder)
        // This step moves 9.52 units left and keeps the current y.
        pathBuilder.relativeHorizontalTo(-9.52f)
        IconPathDrawer.drawBulbShape3(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3993)
    }

}
