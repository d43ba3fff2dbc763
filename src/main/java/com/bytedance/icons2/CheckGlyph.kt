/*
 * Assembles one even-odd path from a fixed sequence of IconPathDrawer helpers plus a few inline
 * commands, then fills it with the inherited paint after drawScaled. Every helper appends to the
 * same builder, so their call order decides the outline.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class CheckGlyph : PathDrawable() {
    init {
        MethodCollector.i(2412)
        IconPathDrawer.drawRingLoop(pathBuilder)
        pathBuilder.relativeMoveTo(7.33f, -4.16f)
        IconPathDrawer.drawVerticalWave(pathBuilder)
        IconPathDrawer.drawCurveStub(pathBuilder)
        IconPathDrawer.drawSwirlC(pathBuilder)
        IconPathDrawer.drawGlyph357(pathBuilder)
        IconPathDrawer.drawShape152(pathBuilder)
        IconPathDrawer.drawBowTie2(pathBuilder)
        // All three points have y = 11, so this cubic is a straight horizontal run ending at
        // (21.2, 11).
        pathBuilder.cubicTo(23.71f, 11.0f, 22.87f, 11.0f, 21.2f, 11.0f)
        IconPathDrawer.drawDashStepE(pathBuilder)
        IconPathDrawer.drawCurvedTick(pathBuilder)
        // EVEN_ODD makes any sub-outline appended above that lies inside another render as a hole.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        MethodCollector.o(2412)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2528)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2528)
    }
}
