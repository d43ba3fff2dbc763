/*
 * Builds a filled outline at construction from IconPathDrawer helpers plus one arc and one line,
 * closes it, then appends drawOutlineEnd, and paints the result after drawScaled(canvas, 48f).
 * drawBaseOutline, drawSideEdge and drawOutlineEnd are shared with DropIcon, so editing them
 * changes both icons.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class HomeIcon8 : PathDrawable() {

    init {
        MethodCollector.i(1963)
        pathBuilder.apply {
            IconPathDrawer.drawBaseOutline(this)

            IconPathDrawer.appendBody(this)
            arcTo(2f, 2f, 0f, false, false, 24f, 41.93f)
            IconPathDrawer.drawSlopeLine(this)
            lineTo(11.67f, 15.3f)
            IconPathDrawer.drawEaveLine(this)
            IconPathDrawer.drawSideEdge(this)
            IconPathDrawer.drawSharpTurn(this)
            // close() ends this contour before drawOutlineEnd adds more segments, so those
            // segments are not joined to it.
            close()

            IconPathDrawer.drawOutlineEnd(this)

            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(1963)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2077)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2077)
    }
}
