/*
 * Fills a single outline, written entirely by drawComplexOutline into the inherited pathBuilder,
 * with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class StarIcon9 : PathDrawable() {
    init {
        pathBuilder.apply {
            // 主路径
            drawComplexOutline(pathBuilder)


            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        // 绘制复杂轮廓
        canvas.drawPath(pathBuilder.path, paint)
    }
}
