/*
 * Builds one EVEN_ODD path in the constructor and fills it with the inherited paint. No moveTo
 * comes first, so the first subpath begins inside drawHookedTail and alternates helper calls with
 * two half-circle arcs. relativeMoveTo then starts a second subpath of equal straight edges joined
 * by small arcs, which toggles fill wherever it overlaps the first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class SunBrightnessIcon : PathDrawable() {
    init {
        MethodCollector.i(1657)
        pathBuilder.apply {
            IconPathDrawer.drawHookedTail(this)
            IconPathDrawer.drawRingStep(this)
            // The chord (0, 9) is exactly twice the radius 4.5, so this arc is a half circle. The
            // matching arc further on goes back by (0, -9).
            relativeArcTo(4.5F, 4.5F, 0.0F, true, true, 0.0F, 9.0F)
            IconPathDrawer.drawRingStep(this)
            IconPathDrawer.drawIconShape59(this)
            relativeHorizontalTo(24.8F)
            IconPathDrawer.drawClawCurve(this)
            IconPathDrawer.drawRoundedTab(this)
            relativeArcTo(4.5F, 4.5F, 0.0F, true, true, 0.0F, -9.0F)
            IconPathDrawer.drawRoundedTab(this)
            IconPathDrawer.drawRingEnd(this)
            relativeMoveTo(20.45F, 3.34F)
            relativeArcTo(1.0F, 1.0F, 0.0F, false, true, 1.9F, 0.0F)
            relativeLineTo(1.93F, 5.92F)
            relativeCubicTo(0.1F, 0.33F, 0.41F, 0.56F, 0.76F, 0.56F)
            IconPathDrawer.drawRoundBar2(this)
            relativeArcTo(1.0F, 1.0F, 0.0F, false, true, 0.59F, 1.8F)
            IconPathDrawer.drawDiagonalMove(this)
            relativeArcTo(0.8F, 0.8F, 0.0F, false, false, -0.3F, 0.9F)
            relativeLineTo(1.93F, 5.91F)
            relativeArcTo(1.0F, 1.0F, 0.0F, false, true, -1.54F, 1.12F)
            // Edge lengths match here: (1.93, 5.92) and (-5.04, -3.66) both measure about 6.23
            // units.
            relativeLineTo(-5.04F, -3.66F)
            relativeArcTo(0.8F, 0.8F, 0.0F, false, false, -0.94F, 0.0F)
            IconPathDrawer.drawDiagonalMove(this)
            arcTo(1.0F, 1.0F, 0.0F, false, true, 17.0F, 32.37F)
            relativeLineTo(1.92F, -5.91F)
            relativeArcTo(0.8F, 0.8F, 0.0F, false, false, -0.29F, -0.9F)
            relativeLineTo(-5.04F, -3.65F)
            relativeArcTo(1.0F, 1.0F, 0.0F, false, true, 0.6F, -1.81F)
            IconPathDrawer.drawSoftBar(this)
            relativeArcTo(0.8F, 0.8F, 0.0F, false, false, 0.76F, -0.56F)
            relativeLineTo(1.93F, -5.92F)
            close()
            setFillType(Path.FillType.EVEN_ODD)
        }
        MethodCollector.o(1657)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1762)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(1762)
    }
}
