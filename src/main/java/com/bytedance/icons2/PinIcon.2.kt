/*
 * Builds one filled path in init, mostly from IconPathDrawer helpers with a few local segments
 * between them, and drawContent fills it with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class PinIcon : PathDrawable() {

    init {
        MethodCollector.i(2330)
        IconPathDrawer.drawLoopedBubble(pathBuilder)

        pathBuilder.relativeCubicTo(2.96f, 0.0f, 5.6f, 0.58f, 7.87f, 1.65f)
        // Relative line back 3.07 and down 3.06, close to a 45-degree diagonal.
        pathBuilder.relativeLineTo(-3.07f, 3.06f)

        pathBuilder.relativeArcTo(15.38f, 15.38f, 0.0f, false, false, -4.8f, -0.71f)
        IconPathDrawer.drawShape742(pathBuilder)
        pathBuilder.moveTo(35.7f, 42.88f)
        // From (35.7, 42.88) to (31.82, 39.0) is 3.88 along each axis, an exact 45-degree
        // diagonal.
        pathBuilder.lineTo(31.82f, 39.0f)
        IconPathDrawer.drawPart25(pathBuilder)
        // This returns x to 31.82, the same x the diagonal ended on, whatever horizontal shift
        // drawPart25 made.
        pathBuilder.horizontalTo(31.82f)

        IconPathDrawer.drawCornerFe(pathBuilder)
        IconPathDrawer.drawPath74(pathBuilder)
        IconPathDrawer.drawIcon79(pathBuilder)
        IconPathDrawer.traceIconPath19(pathBuilder)
        IconPathDrawer.traceDial(pathBuilder)
        IconPathDrawer.traceQuill(pathBuilder)
        IconPathDrawer.drawCornerClose(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        MethodCollector.o(2330)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2435)
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2435)
    }
}
