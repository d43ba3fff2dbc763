package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconMoon2 : PathDrawable() {
    private val path get() = pathBuilder
    init {
        MethodCollector.i(1947)
        // Rounded square from 5.25 to 42.75 on both axes. Each corner adds 3.34 + 2.45 + 2.73 +
        // 0.6 + 0.08 = 9.2, so 14.45 + 19.1 + 9.2 = 42.75. Every corner must sum to the same
        // amount for the shape to stay square.
        path.moveTo(14.45F, 5.25F)
        path.relativeHorizontalTo(19.1F)
        path.relativeCubicTo(1.36F, 0.0F, 2.45F, 0.0F, 3.34F, 0.07F)
        path.relativeArcTo(6.4F, 6.4F, 0.0F, false, true, 2.45F, 0.61F)
        path.relativeArcTo(6.25F, 6.25F, 0.0F, false, true, 2.73F, 2.73F)
        path.relativeCubicTo(0.38F, 0.74F, 0.53F, 1.54F, 0.6F, 2.45F)
        path.relativeCubicTo(0.08F, 0.89F, 0.08F, 1.98F, 0.08F, 3.34F)
        path.relativeVerticalTo(19.1F)
        path.relativeCubicTo(0.0F, 1.36F, 0.0F, 2.45F, -0.07F, 3.34F)
        path.relativeArcTo(6.4F, 6.4F, 0.0F, false, true, -0.61F, 2.45F)
        path.relativeArcTo(6.25F, 6.25F, 0.0F, false, true, -2.73F, 2.73F)
        path.relativeArcTo(6.4F, 6.4F, 0.0F, false, true, -2.45F, 0.6F)
        path.relativeCubicTo(-0.89F, 0.08F, -1.98F, 0.08F, -3.34F, 0.08F)
        path.relativeHorizontalTo(-19.1F)
        path.relativeCubicTo(-1.36F, 0.0F, -2.45F, 0.0F, -3.34F, -0.07F)
        path.relativeArcTo(6.4F, 6.4F, 0.0F, false, true, -2.45F, -0.61F)
        path.relativeArcTo(6.25F, 6.25F, 0.0F, false, true, -2.73F, -2.73F)
        path.relativeArcTo(6.4F, 6.4F, 0.0F, false, true, -0.6F, -2.45F)
        path.relativeCubicTo(-0.08F, -0.89F, -0.08F, -1.98F, -0.08F, -3.34F)
        path.relativeVerticalTo(-19.1F)
        path.relativeCubicTo(0.0F, -1.36F, 0.0F, -2.45F, 0.07F, -3.34F)
        path.relativeArcTo(6.4F, 6.4F, 0.0F, false, true, 0.61F, -2.45F)
        path.relativeArcTo(6.25F, 6.25F, 0.0F, false, true, 2.73F, -2.73F)
        path.relativeArcTo(6.4F, 6.4F, 0.0F, false, true, 2.45F, -0.6F)
        path.relativeCubicTo(0.89F, -0.08F, 1.98F, -0.08F, 3.34F, -0.08F)
        path.close()
        // This is the same segment as IconSettings4's base path. The EVEN_ODD rule below cuts it
        // out where it overlaps the square.
        PathSegments.`符号绘制632`(path)
        path.fillType = Path.FillType.EVEN_ODD
        MethodCollector.o(1947)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(2060)
        // 48F matches the 0 to 48 box the square is centred in, since 5.25 + 42.75 = 48.
        drawScaled(canvas, 48F)
        canvas.drawPath(path.path, paint)
        MethodCollector.o(2060)
    }
}
