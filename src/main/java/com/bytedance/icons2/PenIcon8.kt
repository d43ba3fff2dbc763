/*
 * Draws a check-shaped contour in the base path and the shared droplet contour as an overlay with
 * its own paint. The droplet is drawn last, so it sits on top.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class PenIcon8 : PathDrawable() {
    init {
        MethodCollector.i(2030)
        pathBuilder.apply {
                // The first command is a relative move, so where the check lands depends on the
                // pen position the builder holds before this block runs.
                relativeMoveTo(32.26f, 16.62f)
                relativeLineTo(-1.7f, -1.07f)
                relativeArcTo(1.02f, 1.02f, 0.0f, false, false, -1.4f, 0.33f)
                relativeLineTo(-6.65f, 10.66f)
                relativeLineTo(-3.6f, -4.1f)
                relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.42f, -0.11f)
                relativeLineTo(-1.52f, 1.33f)
                relativeArcTo(1.01f, 1.01f, 0.0f, false, false, -0.1f, 1.42f)
                relativeLineTo(5.38f, 6.15f)
                relativeArcTo(2.0f,2.0f,0.0f,false,false, 3.23f, -0.26f)
                relativeLineTo(8.1f, -12.96f)
                relativeCubicTo(0.29f, -0.48f, 0.15f, -1.1f, -0.32f, -1.4f)
                // The relative offsets sum to (0, -0.01), so the contour already ends within a
                // hundredth of a unit of its start and close() only seals that gap.
                close()
                setFillType(Path.FillType.WINDING)
            }
    }
    private val overlayPaint = Paint()

    // Second layer, drawn over the base path with its own paint.
    private val path: PathBuilder = PathBuilder().apply {
        IconPathDrawer.drawDropletShape(this)
        setFillType(Path.FillType.WINDING)
    }

    init  {
        paints += overlayPaint
        MethodCollector.o(2030)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2096)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
                canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(2096)
            }
}
