/*
 * Draws a 48-unit icon: a filled ring-with-bar base from IconPathDrawer in paint, then an overlay
 * in overlayPaint. The overlay is made of a rounded rectangle outline and a V-shaped band, both
 * filled with EVEN_ODD.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconInfoCircle2 : PathDrawable() {

    private val overlayPaint = Paint()
    private val path = PathBuilder()

    init {
        MethodCollector.i(3502)

        IconPathDrawer.drawRingWithBar(pathBuilder)
        pathBuilder.setFillType(Path.FillType.EVEN_ODD)
        paint.style = Paint.Style.FILL
        paint.color = -15876365

        path.moveTo(13.63F, 14.9F)
        // The corner arcs use radius 2.1. The top edge ends at horizontalTo(13.64), next to the
        // 13.63 start, before close.
        path.relativeArcTo(2.1F, 2.1F, 0F, false, false, -2.09F, 2.09F)
        IconPathDrawer.appendLeftEdge(path)
        path.relativeCubicTo(0F, 1.16F, 0.94F, 2.1F, 2.1F, 2.1F)
        path.relativeHorizontalTo(20.73F)
        path.relativeArcTo(2.1F, 2.1F, 0F, false, false, 2.09F, -2.1F)
        IconPathDrawer.drawRowSeventeen(path)
        path.relativeArcTo(2.1F, 2.1F, 0F, false, false, -2.1F, -2.1F)
        path.horizontalTo(13.64F)
        path.close()
        // This move is relative to the subpath start after close: (13.63 + 20.1, 14.9 + 2.48) =
        // (33.73, 17.38). The legs through x = 24 are mirrored: 33.73 − 24 = 9.73 to the right,
        // and 24 − 9.72 = 14.28 to the left, both at y 17.38.
        path.relativeMoveTo(20.1F, 2.48F)
        path.lineTo(24F, 24.11F)
        path.relativeLineTo(-9.72F, -6.73F)
        path.relativeArcTo(0.52F, 0.52F, 0F, false, false, -0.82F, 0.43F)
        path.relativeVerticalTo(1.28F)
        path.lineTo(24F, 26.4F)
        path.relativeLineTo(10.54F, -7.3F)
        IconPathDrawer.drawLineTinyB(path)
        path.relativeArcTo(0.52F, 0.52F, 0F, false, false, -0.82F, -0.43F)
        path.close()
        path.setFillType(Path.FillType.EVEN_ODD)
        overlayPaint.style = Paint.Style.FILL
        overlayPaint.color = -1
        paints.add(overlayPaint)
        MethodCollector.o(3502)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3621)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, overlayPaint)
        MethodCollector.o(3621)
    }
}
