/*
 * Builds one filled path in init, made of an inner contour, an outer contour and three
 * helper-drawn marks, then draws it scaled to a 48-unit box.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class HomeIcon14 : PathDrawable() {

    init {
        with(pathBuilder) {
            // 应用工具函数绘制线条图形
            moveTo(8f, 22f)
            // Starting from (8, 22), this curve reaches (24, 9) and the smooth curve reaches (40,
            // 22), so the inner contour spans x 8 to 40.
            relativeCubicTo(0f, -6.85f, 6.8f, -13f, 16f, -13f)
            relativeSmoothCubicTo(16f, 6.15f, 16f, 13f, true);
            relativeCubicTo(0f, 4.3f, -2.14f, 8.07f, -5.2f, 11.24f)
            arcTo(34.6f, 34.6f, 0f, false, true, 28f, 38.6f)
            IconPathDrawer.drawTiltedLine2(this);
            relativeCubicTo(-9.2f, 0f, -16f, -6.15f, -16f, -13f)
            close()
            IconPathDrawer.drawIcon32(this);
            // The outer contour spans x 4 to 44, and its last relative cubic ends at 44 - 20 = 24,
            // 22 - 17 = 5. That leaves a 4-unit wall around the inner contour. The inner contour
            // runs left, top, right, while this one runs right, top, left; WINDING needs these
            // opposite senses to leave the inner area unfilled.
            cubicTo(13.31f, 5f, 4f, 12.29f, 4f, 22f)
            relativeSmoothCubicTo(9.31f, 17f, 20f, 17f, true);
            IconPathDrawer.drawGlyph576(this);
            relativeArcTo(2f, 2f, 0f, false, false, 2.9f, 1.79f)
            arcTo(40.65f, 40.65f, 0f, false, false, 37.7f, 36f)
            cubicTo(41.13f, 32.43f, 44f, 27.71f, 44f, 22f)
            relativeCubicTo(0f, -9.71f, -9.31f, -17f, -20f, -17f)
            close()
            relativeMoveTo(-6f, 17.5f)
            IconPathDrawer.drawPart62(this);
            // Reuses drawPart62 after a horizontal shift of 8.5, so two copies of the same mark
            // sit side by side.
            relativeMoveTo(8.5f, 0f)
            IconPathDrawer.drawPart62(this);
            relativeMoveTo(6f, 2.5f)
            IconPathDrawer.drawShape566(this);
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
