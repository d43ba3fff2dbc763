/*
 * Builds two paths in init and draws them scaled to a 48-unit box. pathBuilder is written fully
 * inline and drawn with the inherited paint. shapePath is produced entirely by drawIcon082 and
 * drawn second, with paint272, over the first.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class SearchIcon15 : PathDrawable() {
    private val paint272 = Paint()
    // 定义第二个路径构造器，用于绘制形状部分
    private val shapePath = PathBuilder()

    init {
        with(pathBuilder) {
            // 应用工具函数绘制线条图形
            moveTo(29.51f, 23.45f)
            // One edge of a curved strip runs through the 8.42 and 9.81 arcs with sweep true, and
            // the return edge uses the 13.8 arc with sweep false. The short 1.46 and 1.63 steps,
            // with their small arcs, form the strip's two rounded ends.
            relativeArcTo(8.42f, 8.42f, 0f, false, true, -2.06f, 1.6f)
            relativeCubicTo(-2.23f, 1.27f, -4.0f, 1.3f, -5.49f, 0.8f)
            relativeArcTo(9.81f, 9.81f, 0f, false, true, -3.77f, -2.54f)
            relativeArcTo(1.03f, 1.03f, 0f, false, false, -1.4f, -0.07f)
            relativeLineTo(-1.46f, 1.27f)
            relativeArcTo(0.92f, 0.92f, 0f, false, false, -0.07f, 1.34f)
            relativeArcTo(13.8f, 13.8f, 0f, false, false, 5.47f, 3.66f)
            relativeCubicTo(2.62f, 0.86f, 5.55f, 0.65f, 8.67f, -1.13f)
            relativeCubicTo(1.42f, -0.8f, 2.55f, -1.75f, 3.41f, -2.82f)
            relativeCubicTo(0.34f, -0.41f, 0.2f, -1.01f, -0.25f, -1.3f)
            relativeLineTo(-1.63f, -1.05f)
            relativeCubicTo(-0.46f, -0.29f, -1.06f, -0.15f, -1.42f, 0.24f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        // 初始化第二个路径
        with(shapePath) {
            // No moveTo comes before the helper, so the contour's start point comes from
            // drawIcon082 itself.
            IconPathDrawer.drawIcon082(this);
            setFillType(Path.FillType.WINDING)
        }

        // 将第二个画笔添加到画笔列表
        paints.add(paint272)
    }

    /**
     * 绘制图标内容
     */
    override fun drawContent(canvas: Canvas) {
        // 设置基础尺寸为48x48
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // 绘制路径2
        canvas.drawPath(shapePath.path, paint272)
    }
}
