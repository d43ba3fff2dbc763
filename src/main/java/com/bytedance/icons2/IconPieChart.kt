package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconPieChart : PathDrawable() {
    private val path get() = pathBuilder
    init {
        MethodCollector.i(1952)
        PathSegments.`绘制高矩形`(path)
        PathSegments.`双弧绘制4`(path)
        path.moveTo(37F, 24.5F)
        // Circle of radius 7.5 centred at (37, 17): it runs from y 24.5 up 15 to 9.5 and back. It
        // is drawn as two semicircles because one arc ending at its start draws nothing.
        path.relativeArcTo(7.5F, 7.5F, 0F, true, true, 0F, -15F)
        path.relativeArcTo(7.5F, 7.5F, 0F, false, true, 0F, 15F)
        path.close()
        path.moveTo(17.37F, 27.75F)
        path.relativeCubicTo(1.51F, 0F, 2.44F, 0F, 3.24F, 0.14F)
        // The 9.25 radius arcs round the top corners, and the cubics either side ease into them.
        path.relativeArcTo(9.25F, 9.25F, 0F, false, true, 7.5F, 7.5F)
        path.relativeCubicTo(0.14F, 0.8F, 0.14F, 1.73F, 0.14F, 3.24F)
        PathSegments.`图标形状02`(path)
        path.relativeCubicTo(0F, 0.16F, 0F, 0.37F, -0.03F, 0.57F)
        path.relativeCubicTo(-0.17F, 0.93F, -0.9F, 1.66F, -1.83F, 1.83F)
        path.relativeCubicTo(-0.2F, 0.03F, -0.41F, 0.03F, -0.57F, 0.03F)
        // This absolute x fixes the bottom-left edge at 5.18 whatever the relative steps before it
        // add up to.
        path.horizontalTo(5.18F)
        path.relativeCubicTo(-0.16F, 0F, -0.37F, 0F, -0.57F, -0.03F)
        path.relativeArcTo(2.25F, 2.25F, 0F, false, true, -1.86F, -2.4F)
        PathSegments.`小型缺口2`(path)
        path.relativeCubicTo(0F, -1.51F, 0F, -2.44F, 0.14F, -3.24F)
        path.relativeArcTo(9.25F, 9.25F, 0F, false, true, 7.5F, -7.5F)
        path.relativeCubicTo(0.8F, -0.14F, 1.73F, -0.14F, 3.24F, -0.14F)
        PathSegments.`短线绘制末段`(path)
        path.close()
        path.moveTo(32.5F, 29.01F)
        path.relativeCubicTo(-0.73F, 0.2F, -1.4F, 0.5F, -2.03F, 0.87F)
        // This 13.48 arc curves the edge this shape shares with the first body, following that
        // body's 9.25 corner.
        path.relativeArcTo(13.48F, 13.48F, 0F, false, true, 1.82F, 4.78F)
        path.relativeCubicTo(0.21F, 1.18F, 0.21F, 2.48F, 0.21F, 3.78F)
        PathSegments.`图标部分55`(path)
        path.relativeArcTo(6.52F, 6.52F, 0F, false, true, -0.4F, 2.06F)
        path.relativeHorizontalTo(12.63F)
        path.relativeCubicTo(0.23F, 0F, 0.56F, 0F, 0.85F, -0.08F)
        path.relativeCubicTo(0.78F, -0.2F, 1.39F, -0.81F, 1.6F, -1.59F)
        path.relativeCubicTo(0.07F, -0.3F, 0.07F, -0.62F, 0.07F, -0.85F)
        path.relativeVerticalTo(-0.27F)
        path.relativeCubicTo(0F, -1.82F, 0F, -2.98F, -0.26F, -3.97F)
        path.relativeArcTo(7.75F, 7.75F, 0F, false, false, -5.48F, -5.48F)
        path.relativeCubicTo(-1F, -0.26F, -2.15F, -0.26F, -3.97F, -0.26F)
        PathSegments.`左侧竖线2`(path)
        path.relativeCubicTo(-1.82F, 0F, -2.98F, 0F, -3.97F, 0.26F)
        path.close()
        // WINDING makes this path's contours add where they overlap instead of cancelling.
        path.fillType = Path.FillType.WINDING
        MethodCollector.o(1952)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(1953)
        drawScaled(canvas, 48F)
        canvas.drawPath(path.path, paint)
        MethodCollector.o(1953)
    }
}
