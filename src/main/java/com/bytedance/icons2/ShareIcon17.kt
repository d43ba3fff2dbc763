/*
 * Builds two closed contours in init from straight lines, 1.5-radius corners and helper runs, and
 * fills them together with the inherited paint in drawContent.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class ShareIcon17 : PathDrawable() {

    init {
        MethodCollector.i(4297)
        pathBuilder.moveTo(2.63f, 7.38f)
        pathBuilder.arcTo(1.5f, 1.5f, 0f, false, true, 4f, 6.5f)
        IconPathDrawer.traceOrb(pathBuilder)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, 1.3f, 2.24f)
        IconPathDrawer.drawPathPart47(pathBuilder)
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, -2.73f, -0.29f)
        pathBuilder.relativeLineTo(-5.9f, -18.7f)
        pathBuilder.lineTo(2.86f, 9f)
        // This corner ends at (2.62, 7.39), 0.01 from the (2.63, 7.38) start, and close bridges
        // that gap.
        pathBuilder.relativeArcTo(1.5f, 1.5f, 0f, false, true, -0.24f, -1.61f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(17.15f, 17.28f)
        // This step's slope, 14.62 / 4.62 ≈ 3.16, nearly matches the first contour's 18.7 / 5.9 ≈
        // 3.17, so those edges run almost parallel.
        pathBuilder.relativeLineTo(4.62f, 14.62f)
        pathBuilder.lineTo(41.42f, 9.5f)
        IconPathDrawer.drawMidLine3(pathBuilder)
        pathBuilder.relativeLineTo(10.98f, 12.56f)
        pathBuilder.relativeLineTo(12.5f, -7.7f)
        IconPathDrawer.drawGlyph445(pathBuilder)
        IconPathDrawer.drawSlantUp(pathBuilder)
        IconPathDrawer.drawArrowTailJoin(pathBuilder)
        // The step (-12.58, 7.73) almost reverses the earlier (12.5, -7.7) step, returning the pen
        // near that line before close.
        pathBuilder.relativeLineTo(-12.58f, 7.73f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(4297)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4397)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4397)
    }
}
