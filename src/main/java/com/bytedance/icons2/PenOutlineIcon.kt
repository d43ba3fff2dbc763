/*
 * Traces one WINDING path: the shared long-tail contour, then a check contour placed by a relative
 * move from wherever the long-tail helper leaves the pen.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

public class PenOutlineIcon : PathDrawable() {
    init {
        MethodCollector.i(2097)
        pathBuilder.apply {
        IconPathDrawer.drawLongTailShape(this)
                relativeMoveTo(9.66f, 15.38f)
                // These segments are PenIcon8's check walked in reverse, so the check winds the
                // opposite way. It shows as a hole only where the contour around it winds in the
                // other direction.
                relativeCubicTo(0.47f, 0.3f, 0.61f, 0.91f, 0.32f, 1.39f)
                relativeLineTo(-8.1f, 12.96f)
                relativeArcTo(2.0f,2.0f,0.0f,false,true, -3.22f, 0.26f)
                relativeLineTo(-5.39f, -6.15f)
                relativeArcTo(1.01f, 1.01f, 0.0f, false, true, 0.1f, -1.42f)
                relativeLineTo(1.52f, -1.33f)
        IconPathDrawer.drawCheckCorner(this)
                relativeLineTo(3.6f, 4.11f)
                relativeLineTo(6.66f, -10.66f)
                relativeCubicTo(0.3f, -0.48f, 0.92f, -0.62f, 1.4f, -0.33f)
                relativeLineTo(1.7f, 1.07f)
                close()
                setFillType(Path.FillType.WINDING)
            }
        MethodCollector.o(2097)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2204)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(2204)
            }
}
