/*
 * Draws two layers: the shared badge contour in the base path with paint, then the shared droplet
 * contour in a second builder with overlayPaint on top. The MethodCollector span tagged 2032 opens
 * in the first init and closes in the last, so it also covers the property initializers between
 * them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class FilledPathIcon : PathDrawable() {
    init {
        MethodCollector.i(2032)
        pathBuilder.apply {
        IconPathDrawer.drawBadgeShape(this)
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
        MethodCollector.o(2032)
    }

    protected override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2134)
        drawScaled(canvas, 48.0f)
        canvas.drawPath(pathBuilder.path, paint)
                canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(2134)
            }
}
