/*
 * Builds one filled outline at construction by chaining IconPathDrawer helpers with two inline
 * arcs, and paints it after drawScaled(canvas, 48f). It shares drawBaseOutline, drawSideEdge and
 * drawOutlineEnd with HomeIcon8, and drawLoopedTail, drawSideCurve, drawGlyphTailL, drawInnerCurve
 * and traceStem with ShieldCheckIcon.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class DropIcon : PathDrawable() {

    init {
        MethodCollector.i(2057)
        pathBuilder.apply {
            IconPathDrawer.drawBaseOutline(this)
            IconPathDrawer.drawLoopedTail(this)
            // These absolute arcs end at fixed points, (24, 6.38) here and (10.15, 20) below,
            // whatever point the preceding helper left the pen at.
            arcTo(2f, 2f, 0f, false, true, 24f, 6.38f)
            IconPathDrawer.drawSideCurve(this)
            IconPathDrawer.drawSideEdge(this)
            IconPathDrawer.drawGlyphTailL(this)
            arcTo(6f, 6f, 0f, false, true, 10.15f, 20f)
            IconPathDrawer.drawInnerCurve(this)
            IconPathDrawer.traceStem(this)

            // drawOutlineEnd is also called last in HomeIcon8, so changing it affects both icons.
            IconPathDrawer.drawOutlineEnd(this)

            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(2057)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2071)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2071)
    }
}
