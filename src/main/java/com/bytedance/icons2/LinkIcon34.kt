/*
 * Fills one outline built from helper calls on the inherited pathBuilder, with only
 * relativeVerticalTo(-1.42) and relativeMoveTo(24.5, 20) written inline, and draws it after
 * drawScaled(canvas, 48f). Like FolderIcon8, it opens with drawShape652 and later calls
 * drawShape782.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LinkIcon34 : PathDrawable(){
    init {
        pathBuilder.apply {
            // 主路径
            drawShape652(pathBuilder)
            drawIcon17(pathBuilder)
            drawKnotDot(pathBuilder)
            relativeVerticalTo(-1.42f)
            drawSegment70(pathBuilder)
            drawGlyph38(pathBuilder)
            drawShape782(pathBuilder)
            relativeMoveTo(24.5f,20f)
            drawGlyph39(pathBuilder)
            drawShape662(pathBuilder)
            close()

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        // 绘制复杂轮廓
        canvas.drawPath(pathBuilder.path, paint)
    }
}
