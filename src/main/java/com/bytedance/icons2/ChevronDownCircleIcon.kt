/*
 * Builds one closed outline from a radius-13.3 arc, straight sides and curved flanks, plus a
 * second subpath completed by drawHookShape3, then fills both on each draw after drawScaled. The
 * outline depends on IconPathDrawer segments continuing from the current point in the order they
 * are called.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ChevronDownCircleIcon : PathDrawable() {
    init {
        MethodCollector.i(3889)
        IconPathDrawer.drawGlyphPart45(pathBuilder)
        IconPathDrawer.drawIcon41(pathBuilder)
        pathBuilder.relativeArcTo(13.3F, 13.3F, 0.0F, false, false, -13.24F, 11.94F)
        IconPathDrawer.drawDotPair(pathBuilder)
        pathBuilder.relativeCubicTo(-0.33F, 3.2F, -3.46F, 5.89F, -5.33F, 8.27F)
        IconPathDrawer.drawShape685(pathBuilder)
        // Mirror of the cubic two lines up, traced backwards, so the two flanks match to within
        // 0.01.
        pathBuilder.relativeCubicTo(-1.88F, -2.38F, -5.0F, -5.08F, -5.33F, -8.28F)
        pathBuilder.relativeLineTo(-0.89F, -8.54F)
        // Ends on the absolute point (24, 4), so any drift in the relative steps shows up in this
        // arc's shape rather than as a gap.
        pathBuilder.arcTo(13.3F, 13.3F, 0.0F, false, false, 24.0F, 4.0F)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(6.0F, 36.0F)
        IconPathDrawer.drawHookShape3(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(3889)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4006)
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.build(), paint)
        MethodCollector.o(4006)
    }
}
