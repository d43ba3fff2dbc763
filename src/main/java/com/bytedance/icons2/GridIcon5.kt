/*
 * Builds one filled path at construction from IconPathDrawer helpers, split into two runs by
 * moveTo calls at (18, 9) and (30, 39), and paints it after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class GridIcon5 : PathDrawable() {

    init {
        MethodCollector.i(1960)
        pathBuilder.apply {
            IconPathDrawer.appendCrownTop(this)
            // The helpers after each moveTo continue from that fixed point, so they begin their
            // segments at (18, 9) and (30, 39) no matter where appendCrownTop left the pen.
            moveTo(18f, 9f)
            IconPathDrawer.appendStepDown(this)
            IconPathDrawer.drawColumnLine(this)
            IconPathDrawer.drawQuickLine(this)
            IconPathDrawer.drawFooterBar(this)

            moveTo(30f, 39f)

            IconPathDrawer.drawCrossBar(this)
            IconPathDrawer.drawRowLine(this)
            IconPathDrawer.drawGlyphSmallE(this)

            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(1960)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2070)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2070)
    }
}
