/*
 * Draws a 48-unit icon as one path of arcs and rounded curves. Unlike the other icons here, it is
 * filled with EVEN_ODD, so overlapping contours alternate between filled and empty whatever their
 * direction.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class SettingsIcon36 : PathDrawable() {
    init {
        MethodCollector.i(3630)
        IconPathDrawer.drawBarLong(pathBuilder)
        IconPathDrawer.drawIconShape342(pathBuilder); IconPathDrawer.drawCornerCut3(pathBuilder); IconPathDrawer.tailSpike(pathBuilder)
        // The control offset 7.74 on a 14 radius is about 0.55 of it, the usual ratio for a cubic
        // curve approximating a quarter circle. The later 2.2-of-4 cubics round their corners the
        // same way.
        IconPathDrawer.drawPathStep17(pathBuilder); IconPathDrawer.traceTine(pathBuilder); pathBuilder.relativeCubicTo(0f, -7.74f, -6.26f, -14f, -14f, -14f)
        // The radii step from 14 to 18 here, then to 22 in the arcTo below.
        pathBuilder.close(); IconPathDrawer.tailSpike(pathBuilder); pathBuilder.relativeArcTo(18f, 18f, 0f, false, true, 18f, 18f)
        IconPathDrawer.traceTine(pathBuilder); pathBuilder.arcTo(22f, 22f, 0f, false, false, 2f, 20f); pathBuilder.close()
        pathBuilder.moveTo(42f, 6f)
        IconPathDrawer.drawGlyph064(pathBuilder); pathBuilder.relativeCubicTo(-2.2f, 0f, -4f, 1.8f, -4f, 4f)
        IconPathDrawer.drawBranchPair(pathBuilder); IconPathDrawer.drawGlyph245(pathBuilder)
        IconPathDrawer.traceIconPath37(pathBuilder); IconPathDrawer.drawPath73(pathBuilder); IconPathDrawer.drawGlyph596(pathBuilder)
        IconPathDrawer.traceSpoke(pathBuilder); pathBuilder.relativeCubicTo(2.2f, 0f, 4f, -1.8f, 4f, -4f)
        IconPathDrawer.drawGlyph125(pathBuilder); pathBuilder.relativeCubicTo(0f, -2.2f, -1.8f, -4f, -4f, -4f)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        MethodCollector.o(3630)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3740)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3740)
    }
}
