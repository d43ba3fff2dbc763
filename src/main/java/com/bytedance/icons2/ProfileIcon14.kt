/*
 * Builds one filled path in init and draws it scaled to a 48-unit box. The path holds a top
 * contour, a main contour from (9, 43) made mostly of helpers, and a short tail stroke.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ProfileIcon14 : PathDrawable() {

    init {
        with(pathBuilder) {
            // 应用工具函数绘制线条图形
            moveTo(5.7f, 12.81f)
            relativeCubicTo(-0.37f, 0.55f, 0.1f, 1.19f, 0.77f, 1.19f)
            // 6.47 + 35.02 = 41.49, so the lower edge sits 17.53 left and 17.49 right of x = 24.
            relativeHorizontalTo(35.02f)
            relativeCubicTo(0.67f, 0f, 1.15f, -0.66f, 0.76f, -1.2f)
            relativeArcTo(4f, 4f, 0f, false, false, -1.03f, -0.99f)
            IconPathDrawer.drawPathStep27(this);
            relativeArcTo(4f, 4f, 0f, false, false, -1f, 1f)
            close()
            moveTo(9f, 43f)
            IconPathDrawer.drawArcCorner(this);
            IconPathDrawer.drawSideSegment(this);
            IconPathDrawer.drawIconShape46(this);
            IconPathDrawer.drawGlyph594(this);
            IconPathDrawer.drawGlyphTailG(this);
            // ShoppingBagCheckIcon's pathBuilder uses the same relativeLineTo(-2.8, -2.8) and
            // drawTailSegment, so changing drawTailSegment alters both icons.
            relativeMoveTo(13.38f, -9.05f)
            relativeLineTo(-2.8f, -2.8f)
            IconPathDrawer.drawTailSegment(this);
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
