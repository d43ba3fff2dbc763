package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconInfoCircle : PathDrawable() {
    private val path get() = pathBuilder
    init {
        // i and o take the same id and bracket the whole block; keep them paired if steps are
        // added or the block gains an early exit.
        MethodCollector.i(1860)
        PathSegments.`起始路径段`(path)
        // Two semicircles of radius 8.5 make one circle 17 across, because a single arc ending
        // where it started would draw nothing.
        path.relativeArcTo(8.5F, 8.5F, 0.0F, isMoreThanHalf = true, isPositiveArc = false, 0.0F, 17.0F)
        path.relativeArcTo(8.5F, 8.5F, 0.0F, isMoreThanHalf = false, isPositiveArc = false, 0.0F, -17.0F)
        path.close()
        PathSegments.`路径绘制05`(path)
        path.relativeCubicTo(-6.18F, 0.0F, -10.98F, 3.87F, -13.0F, 9.38F)
        path.relativeArcTo(1.98F, 1.98F, 0.0F, false, false, 1.88F, 2.66F)
        PathSegments.`符号绘制60`(path)
        path.relativeArcTo(1.98F, 1.98F, 0.0F, false, false, 1.87F, -2.66F)
        path.relativeCubicTo(-2.01F, -5.5F, -6.81F, -9.38F, -12.99F, -9.38F)
        path.close()
        // EVEN_ODD makes overlapping contours cut holes instead of adding.
        path.fillType = Path.FillType.EVEN_ODD
        MethodCollector.o(1860)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1940)
        drawScaled(canvas, 48F)
        canvas.drawPath(path.path, paint)
        MethodCollector.o(1940)
    }
}
