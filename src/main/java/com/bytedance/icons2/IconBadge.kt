/*
 * Draws a 48-unit icon in two filled layers: IconPathDrawer's badge outline in the inherited
 * paint, then its spiral in overlayPaint on top. Paths and paints are built once in init and
 * replayed by drawContent.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconBadge : PathDrawable() {

    private val overlayPaint = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(3520)

        IconPathDrawer.appendBadgeOutline(pathBuilder)
        // With EVEN_ODD, subpaths nested inside the outline cut holes rather than filling solid.
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.style = Paint.Style.FILL
        paint.color = -15592942

        IconPathDrawer.drawSpiral(path)
        path.setFillType(Path.FillType.EVEN_ODD)
        overlayPaint.style = Paint.Style.FILL
        overlayPaint.color = -50340
        paints.add(overlayPaint)
        MethodCollector.o(3520)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3591)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(3591)
    }
}
