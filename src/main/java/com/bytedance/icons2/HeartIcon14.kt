/*
 * Builds one filled path in init and draws it with the inherited paint in a 48-unit box. The path
 * holds an outer contour, two copies of the drawShape47 mark and a small circle.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class HeartIcon14 : PathDrawable() {

    init {
        with(pathBuilder) {
            // 应用工具函数绘制线条图形
            moveTo(3.5f, 21.44f)
            IconPathDrawer.drawPinIcon(this);
            relativeSmoothCubicTo(20.5f, 7.47f, 20.5f, 17.44f, true);
            relativeCubicTo(0f, 5.85f, -2.93f, 10.69f, -6.47f, 14.37f)
            IconPathDrawer.drawCoilBig(this);
            close()
            relativeMoveTo(11.79f, 3.07f)
            IconPathDrawer.drawShape47(this);
            // Repeats drawShape47 after a horizontal shift of 8.71. The spacing of the two copies
            // also depends on where the helper leaves the current point.
            relativeMoveTo(8.71f, 0f)
            IconPathDrawer.drawShape47(this);
            relativeMoveTo(11.27f, -2.56f)
            // Two 2.56-radius arcs with offsets -5.12 and then +5.12 return to their start,
            // tracing a full circle 5.12 across.
            relativeArcTo(2.56f, 2.56f, 0f, true, false, -5.12f, 0f)
            relativeArcTo(2.56f, 2.56f, 0f, false, false, 5.12f, 0f)
            close()
            setFillType(Path.FillType.WINDING)
        }
    }

    /**
     * 绘制图标内容
     */
    override fun drawContent(canvas: Canvas) {
        // 设置基础尺寸为48x48
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
