/*
 * Builds one filled path on a 48-unit grid in the inherited pathBuilder, running from (25.5,37)
 * through helper segments and a symmetric pointed section, and draws it with the inherited paint
 * after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class LinkIcon38: PathDrawable() {

    init {
        MethodCollector.i(4439)
        pathBuilder.apply {
            moveTo(25.5f, 37f)
            IconPathDrawer.traceGrate(pathBuilder)
            IconPathDrawer.drawDoubleLoop(pathBuilder)
            IconPathDrawer.traceRim(pathBuilder)
            verticalTo(25.12f)
            relativeLineTo(-2.59f, 2.59f)
            IconPathDrawer.drawArcNotchA(pathBuilder)
            // The two 5.15 legs rise and fall at 45° with equal length. The arc between them has
            // radius 1.5 and is 2.12 wide (1.5×√2 ≈ 2.12), so it spans a quarter turn and rounds
            // the apex.
            relativeLineTo(5.15f, -5.15f)
            relativeArcTo(1.5f, 1.5f, 0f, false, true, 2.12f, 0f)
            relativeLineTo(5.15f, 5.15f)
            IconPathDrawer.drawTipCurve(pathBuilder)
            relativeLineTo(-2.59f, -2.59f)
            IconPathDrawer.drawFlagShape2(pathBuilder)
            fillType = Path.FillType.WINDING
        }
        MethodCollector.o(4439)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4560)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4560)
    }
}
