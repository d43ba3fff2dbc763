package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.icons.PathDrawable

class IconPlus : PathDrawable() {
    private val path get() = pathBuilder
    init {
        MethodCollector.i(4582)
        PathSegments.`形状32`(path)
        PathSegments.`符号绘制424`(path)
        PathSegments.`绘制高方块`(path)
        path.close()
        PathSegments.`部分绘制33`(path)
        PathSegments.`绘制弯点`(path)
        PathSegments.`绘制长线24`(path)
        PathSegments.`绘制方形凸起`(path)
        PathSegments.`图标形状35`(path)
        path.relativeMoveTo(4F, 15.5F)
        // Each relative move starts from wherever the step before it ended, so the second copy's
        // position depends on where the first copy finishes.
        PathSegments.`绘制重复单元`(path)
        path.relativeMoveTo(10F, 5F)
        PathSegments.`绘制重复单元`(path)
        path.relativeMoveTo(5.5F, -5.5F)
        PathSegments.`绘制方括号2`(path)
        // The absolute move re-anchors the rest of the outline no matter where the steps above
        // end.
        path.moveTo(13F, 32.5F)
        PathSegments.`绘制下部图形`(path)
        PathSegments.`绘制鼓形曲线2`(path)
        PathSegments.`绘制负线6`(path)
        PathSegments.`绘制路径89`(path)
        path.fillType = Path.FillType.WINDING
        MethodCollector.o(4582)
    }

    override fun drawContent(canvas: Canvas) {
        MethodCollector.i(4683)
        drawScaled(canvas, 48F)
        canvas.drawPath(path.path, paint)
        MethodCollector.o(4683)
    }
}
