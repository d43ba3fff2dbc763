/*
 * Same two-layer drawing as IconBadge: the badge outline, then the spiral overlay, on a 48-unit
 * canvas. It differs only in the outline's color int and the MethodCollector ids.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconBadgeLight : PathDrawable() {

    private val overlayPaint = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(3478)

        IconPathDrawer.appendBadgeOutline(pathBuilder)
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.style = Paint.Style.FILL
        // Only this color differs from IconBadge; the spiral overlay keeps the same value.
        paint.color = -1

        IconPathDrawer.drawSpiral(path)
        path.setFillType(Path.FillType.EVEN_ODD)
        overlayPaint.style = Paint.Style.FILL
        overlayPaint.color = -50340
        paints.add(overlayPaint)
        MethodCollector.o(3478)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3522)
        drawScaled(canvas, 48F)
        // The drawing order puts the spiral over the outline.
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(3522)
    }
}
