/*
 * Builds its whole outline from helper calls on the inherited pathBuilder, with moveTo only at (9,
 * 17), (26, 14) and (34, 8), and draws it after drawScaled(canvas, 48f). Every helper gets the
 * same builder, so call order decides how segments join; the blocks at (26, 14) and (34, 8) both
 * begin with drawGlyph523.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ChartIcon5 : PathDrawable() {
    init {
        pathBuilder.apply {
            drawIconPath742(pathBuilder)

            drawUpperHook(pathBuilder)
            drawCrossArrow(pathBuilder)

            moveTo(9f, 17f)
            drawPart60(pathBuilder)

            drawGlyph7Arc(pathBuilder)
            drawLineEnd(pathBuilder)

            moveTo(26f, 14f)
            drawGlyph523(pathBuilder)
            drawRightStep(pathBuilder)

            drawGlyph054(pathBuilder)
            close()

            drawRect17x11(pathBuilder)
            drawIcon07(pathBuilder)
            drawArcDiagonal(pathBuilder)
            drawIconPart662(pathBuilder)
            traceFlute(pathBuilder)



            moveTo(34f, 8f)
            drawGlyph523(pathBuilder)
            drawIconPath013(pathBuilder)

            drawArcStepDown(pathBuilder)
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
