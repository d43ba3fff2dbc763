package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconDocument2 : PathDrawable() {
    private val path get() = pathBuilder
    init {
        MethodCollector.i(4679)
        path.moveTo(11.4F, 5.99F)
        PathSegments.`单边线`(path)
        PathSegments.`图标部分22`(path)
        PathSegments.`绘制方块`(path)
        path.relativeLineTo(25.22F, 0.02F)
        PathSegments.`绘制斜杠`(path)
        PathSegments.`绘制图标512`(path)
        PathSegments.`绘制图标路径462`(path)
        path.lineTo(11.4F, 5.99F)
        path.close()
        PathSegments.`绘制打勾标记`(path)
        // 36.62 and 11.38 lie 12.62 either side of x = 24, so the two sides mirror each other.
        path.lineTo(36.62F, 8F)
        PathSegments.`绘制小弧线扫7`(path)
        // `图标部分22` and `绘制图标512` are each added twice, so a change to either one shows up in both
        // places.
        PathSegments.`图标部分22`(path)
        PathSegments.`绘制小曲线4`(path)
        path.lineTo(11.38F, 40F)
        PathSegments.`路径绘制72`(path)
        PathSegments.`绘制图标512`(path)
        path.close()
        path.relativeMoveTo(13.9F, 9.1F)
        path.relativeLineTo(2.52F, 7.64F)
        PathSegments.`形状285`(path)
        path.relativeLineTo(2.68F, -7.65F)
        PathSegments.`绘制形状2`(path)
        path.relativeHorizontalTo(7.29F)
        path.relativeLineTo(1.65F, 5.06F)
        PathSegments.`图形绘制6`(path)
        // WINDING makes overlapping contours add instead of cancelling.
        path.fillType = Path.FillType.WINDING
        MethodCollector.o(4679)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4680)
        drawScaled(canvas, 48F)
        canvas.drawPath(path.path, paint)
        MethodCollector.o(4680)
    }
}
