package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconUserCheck : PathDrawable() {
    private val path get() = pathBuilder
    init {
        MethodCollector.i(1854)
        path.relativeMoveTo(12.05F, 22.89F)
        path.relativeLineTo(2.36F, -2.18F)
        path.relativeArcTo(1.0F, 1.0F, 0.0F, false, true, 1.41F, 0.06F)
        path.relativeLineTo(1.35F, 1.45F)
        path.relativeArcTo(1.0F, 1.0F, 0.0F, false, true, -0.07F, 1.43F)
        path.relativeLineTo(-5.74F, 5.15F)
        path.relativeArcTo(2.0F, 2.0F, 0.0F, false, true, -2.77F, 0.0F)
        // This absolute point fixes where the outline goes next, so edits to the relative steps
        // before it don't move what follows.
        path.lineTo(3.3F, 23.62F)
        path.relativeArcTo(1.0F, 1.0F, 0.0F, false, true, -0.01F, -1.42F)
        PathSegments.`追踪图标路径20`(path)
        PathSegments.`绘制小弧线扫`(path)
        path.relativeLineTo(1.93F, 1.92F)
        // Radii 16 and 12 are the outer and inner edges of a band 4 units wide; keep them in step
        // if the band is resized.
        path.relativeArcTo(16.0F, 16.0F, 0.0F, true, true, 5.56F, 13.45F)
        path.relativeArcTo(0.95F, 0.95F, 0.0F, false, true, -0.04F, -1.4F)
        path.relativeLineTo(1.39F, -1.43F)
        path.relativeCubicTo(0.38F, -0.4F, 1.01F, -0.4F, 1.44F, -0.05F)
        path.relativeArcTo(12.0F, 12.0F, 0.0F, true, false, -4.35F, -10.4F)
        path.close()
        path.fillType = Path.FillType.EVEN_ODD
        MethodCollector.o(1854)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1959)
        drawScaled(canvas, 48F)
        canvas.drawPath(path.path, paint)
        MethodCollector.o(1959)
    }
}
