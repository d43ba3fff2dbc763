/*
 * Builds a single closed outline from arcs, lines and IconPathDrawer stem segments, and fills it
 * in one color on a 48-unit canvas. With no second path, drawContent makes a single draw call.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Paint
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconLock : PathDrawable() {

    init {
        MethodCollector.i(3509)
        pathBuilder.moveTo(45F, 24.13F)
        // The outer edge is close to a circle: going from (45, 24.13) to the top at (24, 3) spans
        // 21 across and 21.13 down, and the 21.1 arcs keep that radius.
        pathBuilder.cubicTo(45F, 12.46F, 35.6F, 3F, 24F, 3F)
        pathBuilder.smoothCubicTo(3F, 12.46F, 3F, 24.13F, true)
        // Between this arc's end at (20.72, 45) and the closing arc back to (45, 24.13), the
        // outline turns inward through the stem and crossbar steps.
        pathBuilder.arcTo(21.1F, 21.1F, 0F, false, false, 20.72F, 45F)
        pathBuilder.verticalTo(30.24F)
        IconPathDrawer.appendStemLeftSide(pathBuilder)
        IconPathDrawer.appendStemBaseCorner(pathBuilder)
        IconPathDrawer.appendStemRightSide(pathBuilder)
        pathBuilder.relativeVerticalTo(-4.66F)
        pathBuilder.relativeCubicTo(0F, -5.3F, 3.13F, -8.22F, 7.93F, -8.22F)
        pathBuilder.relativeCubicTo(2.3F, 0F, 4.7F, 0.42F, 4.7F, 0.42F)
        pathBuilder.relativeVerticalTo(5.2F)
        pathBuilder.horizontalTo(30.7F)
        pathBuilder.relativeCubicTo(-2.6F, 0F, -3.42F, 1.62F, -3.42F, 3.3F)
        IconPathDrawer.drawShortSlantLine(pathBuilder)
        IconPathDrawer.appendCrossbarEnd(pathBuilder)
        pathBuilder.relativeLineTo(-0.94F, 6.1F)
        pathBuilder.relativeHorizontalTo(-4.89F)
        IconPathDrawer.appendStemFoot(pathBuilder)
        pathBuilder.arcTo(21.1F, 21.1F, 0F, false, false, 45F, 24.13F)
        pathBuilder.close()
        pathBuilder.setFillType(Path.FillType.WINDING)
        paint.style = Paint.Style.FILL
        paint.color = -15173646
        MethodCollector.o(3509)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(3602)
        drawScaled(canvas, 48F)
        canvas.drawPath(pathBuilder.path, paint)
        MethodCollector.o(3602)
    }
}
