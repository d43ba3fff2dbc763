/*
 * Builds one filled outline at construction and fills it with the inherited paint on each draw.
 * Absolute anchor points and relative steps are interleaved with IconPathDrawer helpers on the
 * same builder, so the order of the calls determines the result.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class UserEditIcon2 : PathDrawable() {

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4149)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4149)
    }

    init {
        MethodCollector.i(4035)
        pathBuilder.moveTo(7.1f, 9.1f)
        // This cubic goes from (7.1, 9.1) to (9.1, 7.1). It starts heading straight up and ends
        // heading right, which turns a corner about 2 units in size.
        pathBuilder.relativeCubicTo(0f, -1.11f, 0.89f, -2f, 2f, -2f)
        IconPathDrawer.drawDoubleBar(pathBuilder)
        IconPathDrawer.drawCornerTurn(pathBuilder)
        // This step moves 16.8 units left and keeps the current y.
        pathBuilder.relativeHorizontalTo(-16.8f)
        pathBuilder.lineTo(40.2f, 37.37f)
        IconPathDrawer.drawIconPath424(pathBuilder)
        // From (40.2, 37.37) to this point the change is 1.4 in x and 2.83 in y.
        pathBuilder.lineTo(38.8f, 40.2f)
        IconPathDrawer.appendArcLeftSmall(pathBuilder)
        pathBuilder.lineTo(11.09f, 13.92f)
        IconPathDrawer.drawTailCorner(pathBuilder)
        IconPathDrawer.drawGlyph533(pathBuilder)
        IconPathDrawer.drawSlantedBar3(pathBuilder)
        pathBuilder.setFillType(Path.FillType.WINDING)
        MethodCollector.o(4035)
    }

}
