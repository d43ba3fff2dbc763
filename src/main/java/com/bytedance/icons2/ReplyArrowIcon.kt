/*
 * Builds one closed outline in the constructor from relative cubics, arcs and lines plus three
 * IconPathDrawer calls. It then fills that outline with the inherited paint after
 * drawScaled(canvas, 48).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class ReplyArrowIcon : PathDrawable() {
    init {
        MethodCollector.i(1651)
        pathBuilder.apply {
            moveTo(42.0F, 13.88F)
            // Starting from (42, 13.88), this cubic ends at (31.88, 3.75).
            relativeCubicTo(-5.6F, 0.0F, -10.12F, -4.54F, -10.12F, -10.13F)
            IconPathDrawer.drawShape664(this)
            relativeVerticalTo(27.56F)
            relativeArcTo(6.19F, 6.19F, 0.0F, true, true, -4.5F, -5.95F)
            IconPathDrawer.drawGlyph302(this)
            relativeArcTo(12.94F, 12.94F, 0.0F, true, false, 11.25F, 12.83F)
            verticalTo(17.25F)
            // This absolute arcTo returns x to 42, the starting x, whatever the earlier relative
            // steps added up to.
            arcTo(16.8F, 16.8F, 0.0F, false, false, 42.0F, 20.63F)
            IconPathDrawer.drawGlyph183(this)
            close()
            setFillType(Path.FillType.WINDING)
        }
        MethodCollector.o(1651)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1733)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1733)
    }
}
