/*
 * Traces one WINDING path from three parts: an inner contour, an outer contour about 2 units
 * outside it, and three small marks placed by relative moves inside. Inline commands and
 * IconPathDrawer helpers interleave, so each helper must end where the next command expects the
 * pen.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class CloudIcon28 : PathDrawable() {
    init {
        MethodCollector.i(4574)
        pathBuilder.apply {
                moveTo(7.0f, 21.5f)
                // The inner contour runs from (7, 21.5) over the top at (24, 8) to (41, 21.5),
                // symmetric about x = 24.
                cubicTo(7.0f, 13.97f, 14.39f, 8.0f, 24.0f, 8.0f)
                relativeCubicTo(9.62f, 0.0f, 17.0f, 5.97f, 17.0f, 13.5f)
                relativeCubicTo(0.0f, 4.63f, -2.3f, 8.26f, -5.43f, 11.14f)
                arcTo(39.57f, 39.57f, 0.0f, false, true, 27.0f, 38.37f)
        IconPathDrawer.drawBubbleTail(this)
        IconPathDrawer.drawSmallSquare(this)
        IconPathDrawer.traceCrest(this)
                relativeCubicTo(-9.61f, 0.0f, -17.0f, -5.97f, -17.0f, -13.5f)
                close()
        IconPathDrawer.drawBubbleOuterStart(this)
                // The outer contour sits 2 units outside the inner one, at x 5 and 43 with its top
                // at y 6. Its last curves run from the right side up to the top, the opposite way
                // to the inner contour, so under WINDING only the band between them fills.
                cubicTo(13.73f, 6.0f, 5.0f, 12.46f, 5.0f, 21.5f)
                smoothCubicTo(13.73f, 37.0f, 24.0f, 37.0f, true)
        IconPathDrawer.drawBubbleTailOuter(this)
        IconPathDrawer.drawBubbleTailTip(this)
        IconPathDrawer.drawBubbleTailReturn(this)
                relativeCubicTo(3.0f, -1.5f, 7.12f, -3.69f, 10.48f, -6.79f)
                cubicTo(40.3f, 30.99f, 43.0f, 26.87f, 43.0f, 21.5f)
                cubicTo(43.0f, 12.46f, 34.27f, 6.0f, 24.0f, 6.0f)
                close()
                relativeMoveTo(-7.0f, 18.5f)
        IconPathDrawer.appendLobe(this)
                relativeMoveTo(9.0f, -2.0f)
        IconPathDrawer.drawHorizontalArcPair(this)
                relativeMoveTo(5.0f, 2.0f)
        IconPathDrawer.appendLobe(this)
                setFillType(Path.FillType.WINDING)
            }
        MethodCollector.o(4574)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4765)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(4765)
            }
}
