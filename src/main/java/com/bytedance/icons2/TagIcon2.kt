/*
 * Draws two paths built in the constructor. The inherited pathBuilder, filled by drawSegment15,
 * uses the inherited paint. A private PathBuilder started at (23, 14) and extended by
 * appendLoopFigure is drawn over it with its own paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class TagIcon2 : PathDrawable(){
    /**
     * These fields precede init, so they are already set when init writes to them.
     */
    private val paint200 = Paint()
    private val path = PathBuilder()

    init {
        pathBuilder.apply {
            // 主路径
            drawSegment15(pathBuilder)

            setFillType(Path.FillType.WINDING)

            // 第二条路径，使用单独的画笔
            this@TagIcon2.path.apply {

                moveTo(23f,14f)
                appendLoopFigure(this)

                setFillType(Path.FillType.WINDING)
            }
            paints.add(paint200)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        // 绘制复杂轮廓
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint200)
    }
}
