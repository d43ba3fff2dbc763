/*
 * Builds a single outline of several closed subpaths in init and draws it scaled to a 48-unit box.
 * The subpaths are an outer rounded body, a rectangle and a round dot inside it, and a bottom
 * band. Inline commands are mixed with IconPathDrawer helpers that continue from wherever the
 * previous command left the current point, so their order cannot be shuffled.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ChatBubbleIcon4 : PathDrawable() {

    init {
        with(pathBuilder) {
            // 应用工具函数绘制线条图形
            moveTo(43.77f, 28f)
            relativeCubicTo(0.15f, -0.12f, 0.23f, -0.3f, 0.23f, -0.5f);
            IconPathDrawer.drawIconShape27(this);
            relativeArcTo(
                2.81f,
                2.81f,
                0f,
                false,
                false,
                -2.86f,
                -2.77f
            )
            relativeHorizontalTo(-5.71f);
            IconPathDrawer.drawHorizontalLine(this);
            // The top edge runs from 32.57 to 15.43, each 8.57 from x = 24, so this part of the
            // outline is centred horizontally.
            arcTo(2.81f, 2.81f, 0f, false, false, 32.57f, 5f)
            horizontalTo(15.43f)
            relativeArcTo(2.81f, 2.81f, 0f, false, false, -2.86f, 2.77f);
            IconPathDrawer.drawIconPart632(this);
            horizontalTo(6.86f)
            arcTo(2.81f, 2.81f, 0f, false, false, 4f, 16.08f);
            IconPathDrawer.drawGlyph47(this);
            relativeCubicTo(0f, 0.2f, 0.08f, 0.38f, 0.23f, 0.5f)
            relativeArcTo(8.7f, 8.7f, 0f, false, false, 5.48f, 1.92f)
            horizontalTo(38.3f)
            relativeCubicTo(2.08f, 0f, 4f, -0.72f, 5.48f, -1.92f)
            close()
            moveTo(16.86f, 13.3f)
            verticalTo(9.16f)
            // 16.86 + 14.28 = 31.14, which leaves the rectangle 7.14 either side of x = 24.
            relativeHorizontalTo(14.28f);
            IconPathDrawer.drawPart1(this);
            horizontalTo(16.86f)
            close()
            relativeMoveTo(4.28f, 11.08f)
            arcTo(2.81f, 2.81f, 0f, false, true, 24f, 21.62f)
            relativeArcTo(2.81f, 2.81f, 0f, false, true, 2.86f, 2.76f)
            // The relative legs of +2.86 and -2.86 put the loop's sides at x 26.86 and 21.14,
            // mirrored about x = 24. The last arc lands at (21.14, 24.38), closing a round dot.
            arcTo(2.81f, 2.81f, 0f, false, true, 24f, 27.15f)
            relativeArcTo(2.81f, 2.81f, 0f, false, true, -2.86f, -2.77f)
            close()
            moveTo(44f, 31.21f)
            relativeArcTo(11.66f, 11.66f, 0f, false, true, -5.71f, 1.48f)
            horizontalTo(9.7f)
            relativeCubicTo(-2.08f, 0f, -4.03f, -0.54f, -5.71f, -1.48f)
            // 31.21 + 7.02 = 38.23 is the height where the arcs through (6.86, 41) and (44, 38.23)
            // meet the band's sides. The closing relativeVerticalTo(-7.02) steps back down by the
            // same amount.
            relativeVerticalTo(7.02f)
            arcTo(2.81f, 2.81f, 0f, false, false, 6.86f, 41f)
            IconPathDrawer.drawGlyph153(this);
            arcTo(2.81f, 2.81f, 0f, false, false, 44f, 38.23f)
            relativeVerticalTo(-7.02f)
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
