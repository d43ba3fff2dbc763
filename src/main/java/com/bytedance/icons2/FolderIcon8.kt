/*
 * Assembles its outline entirely from helper calls on the inherited pathBuilder and draws it after
 * drawScaled(canvas, 48f). The two relativeMoveTo steps are measured from wherever the preceding
 * helper stops. It opens with drawShape652 as LinkIcon34 does, and shares drawGlyph094,
 * drawRidgeShape, drawGlyph045 and drawLineShortClose with GridIcon7, which calls the first three
 * in reverse order.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class FolderIcon8 : PathDrawable() {
    init {
        pathBuilder.apply {
            // 主路径
            drawShape652(pathBuilder)
            traceEdge(pathBuilder)

            drawShape782(pathBuilder)
            relativeMoveTo(1f, 34f)
            drawRowSixteen(pathBuilder)

            drawGlyph175(pathBuilder)
            drawLineLong23(pathBuilder)
            drawGlyph9Close(pathBuilder)
            relativeMoveTo(25f, -27f)
            drawGlyph094(pathBuilder)
            drawRidgeShape(pathBuilder)
            drawGlyph045(pathBuilder)
            drawLineShortClose(pathBuilder)


            drawBoxNotch(pathBuilder)
            drawSlitShape(pathBuilder)
            drawIcon42(pathBuilder)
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
