/*
 * Draws two layers: a base path with a circle above a wider rounded base, then a droplet path from
 * IconPathDrawer painted on top with a second Paint. Kotlin runs init blocks and property
 * initializers in text order, so overlayPaint and path exist before the last init adds
 * overlayPaint to paints and closes the MethodCollector span tagged 2092.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class CircleOutlineIcon2 : PathDrawable() {
    init {
        MethodCollector.i(2092)
        pathBuilder.apply {
        moveTo(19.55f, 18.36f)
        // Two half-circle arcs of radius 4.45 each span 8.9 units, the full diameter, and return
        // to the start, giving a circle centred at (24.0, 18.36).
        relativeArcTo(4.45f, 4.45f, 0.0f, true, true, 8.9f, 0.0f)
        relativeArcTo(4.45f, 4.45f, 0.0f, false, true, -8.9f, 0.0f)
        close()
        moveTo(17.0f, 30.25f)
        relativeArcTo(6.74f, 6.74f, 0.0f, false, true, 7.0f, -6.16f)
        relativeCubicTo(5.14f, 0.0f, 7.0f, 4.3f, 7.0f, 6.16f)
        relativeCubicTo(0.0f, 1.48f, -0.82f, 1.48f, -3.7f, 1.48f)
        relativeHorizontalTo(-6.6f)
        relativeCubicTo(-2.88f, 0.0f, -3.7f, -0.02f, -3.7f, -1.48f)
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
        MethodCollector.o(2092)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2136)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
                canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(2136)
            }
}
