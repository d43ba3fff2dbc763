/*
 * Builds one filled outline at construction and fills it with the inherited paint on each draw.
 * Direct commands anchor absolute points such as (40.91, 9.1) and (36.9, 13.92), and
 * IconPathDrawer helpers fill in the segments between them on the same builder, in this fixed
 * order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class MailIcon9 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4047)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4047)
    }

    init {
        MethodCollector.i(4046)
        pathBuilder.moveTo(40.91f, 9.1f)
        IconPathDrawer.drawSmallSquare(pathBuilder)
        // horizontalTo sets an absolute x of 17.28 and keeps the current y.
        pathBuilder.horizontalTo(17.28f)
        IconPathDrawer.drawIconPath122(pathBuilder)
        IconPathDrawer.drawLowLine(pathBuilder)
        // This point and (9.2, 40.2) after the helper differ by 1.4 in x and 2.83 in y.
        pathBuilder.lineTo(7.8f, 37.37f)
        IconPathDrawer.drawSmallDrop(pathBuilder)
        pathBuilder.lineTo(9.2f, 40.2f)
        IconPathDrawer.traceDial(pathBuilder)
        pathBuilder.lineTo(36.9f, 13.92f)
        IconPathDrawer.drawTailCorner(pathBuilder)
        IconPathDrawer.drawCrossStroke(pathBuilder)
        IconPathDrawer.drawSlantedBar3(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4046)
    }

}
