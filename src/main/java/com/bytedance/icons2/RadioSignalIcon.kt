/*
 * Builds one EVEN_ODD path in the constructor, almost entirely from IconPathDrawer calls starting
 * at (5, 9), and fills it with the inherited paint on each draw. Where its subpaths overlap, fill
 * alternates between painted and empty.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class RadioSignalIcon : PathDrawable() {
    init {
        MethodCollector.i(4587)
        pathBuilder.apply {
            moveTo(5.0F, 9.0F)
            IconPathDrawer.drawIconPath833(this)
            IconPathDrawer.traceUrn(this)
            IconPathDrawer.drawShape595(this)
            IconPathDrawer.drawRowEleven(this)
            IconPathDrawer.drawSmallSquare(this)
            IconPathDrawer.drawShape710(this)
            IconPathDrawer.appendDropLine(this)
            IconPathDrawer.traceUrn(this)
            IconPathDrawer.traceIconPath35(this)
            IconPathDrawer.drawGlyph044(this)
            IconPathDrawer.drawShape793(this)
            relativeMoveTo(18.02F, 16.08F)
            IconPathDrawer.drawLeafShape6(this)
            // drawLeafShape6 is used twice. The second copy starts 14.18 to the right of wherever
            // the first copy leaves the current point.
            relativeMoveTo(14.18F, 0.0F)
            IconPathDrawer.drawLeafShape6(this)
            setFillType(Path.FillType.EVEN_ODD)
        }
        MethodCollector.o(4587)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4672)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4672)
    }
}
