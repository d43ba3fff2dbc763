/*
 * Builds two paths in init and draws them scaled to a 48-unit box. pathBuilder holds a contour
 * with a right-pointing chevron and is drawn with the inherited paint. shapePath holds a body with
 * rounded upper corners, an inner contour and a top band, drawn with paint269. Inline commands are
 * interleaved with IconPathDrawer helpers that continue from the current point, so each helper's
 * end position decides where the next relative command lands. drawArcCorner, drawGlyphTailG and
 * drawClosingSegment are also used by other icons here.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShoppingBagIcon10 : PathDrawable() {
    private val paint269 = Paint()
    // 定义第二个路径构造器，用于绘制形状部分
    private val shapePath = PathBuilder()

    init {

        with(pathBuilder) {
            // 应用工具函数绘制线条图形
            moveTo(15f, 26.4f);
            IconPathDrawer.drawIconPath122(this);
            IconPathDrawer.drawPathPart34(this);
            relativeLineTo(-2.98f, 3.43f)
            relativeArcTo(1f, 1f, 0f, false, false, 0.1f, 1.41f)
            relativeLineTo(1.52f, 1.31f)
            relativeArcTo(1f, 1f, 0f, false, false, 1.4f, -0.1f)
            // The (6.42, -7.4) and (-6.41, -7.4) legs meet at the 1-radius arc with offset (0,
            // -1.3), which makes a rounded tip on the right. The 1.52 steps and their 1-radius
            // arcs form the chevron's short ends.
            relativeLineTo(6.42f, -7.4f)
            relativeArcTo(1f, 1f, 0f, false, false, 0f, -1.3f)
            relativeLineTo(-6.41f, -7.4f)
            IconPathDrawer.drawRoundDot(this);
            relativeLineTo(-1.52f, 1.3f)
            relativeArcTo(1f, 1f, 0f, false, false, -0.1f, 1.41f)
            relativeLineTo(2.98f, 3.44f)
            IconPathDrawer.drawClosingSegment(this);

            setFillType(Path.FillType.WINDING)
        }

        // 初始化第二个路径
        with(shapePath) {
            moveTo(9f, 42.5f)
            IconPathDrawer.drawArcCorner(this);
            IconPathDrawer.drawBowlTop(this);
            // The 4-radius arcs, the 15.02 straight between them, and the slanted 7.27 and 7.7
            // legs shape the contour's rounded upper corners.
            relativeArcTo(4f, 4f, 0f, false, true, 1.7f, -3.27f)
            relativeLineTo(7.27f, -5.09f)
            relativeArcTo(4f, 4f, 0f, false, true, 2.3f, -0.72f)
            relativeHorizontalTo(15.02f)
            relativeArcTo(4f, 4f, 0f, false, true, 2.22f, 0.67f)
            relativeLineTo(7.7f, 5.14f)
            arcTo(4f, 4f, 0f, false, true, 43f, 14.64f)
            IconPathDrawer.drawMoveIcon(this);
            IconPathDrawer.drawGlyphTailG(this);
            relativeMoveTo(-0.2f, -25.2f)
            IconPathDrawer.drawLine21_2(this);
            relativeCubicTo(0f, 0.11f, 0.09f, 0.2f, 0.2f, 0.2f)
            IconPathDrawer.drawGlyph175(this);
            relativeArcTo(0.2f, 0.2f, 0f, false, false, 0.2f, -0.2f)
            IconPathDrawer.drawTopLine173(this);
            IconPathDrawer.drawGlyphS(this);
            relativeMoveTo(28.85f, -3.8f)
            lineTo(31.4f, 9.33f)
            relativeArcTo(0.2f, 0.2f, 0f, false, false, -0.11f, -0.03f)
            IconPathDrawer.drawIconPart04(this);
            relativeArcTo(0.2f, 0.2f, 0f, false, false, -0.11f, 0.04f)
            lineTo(10.2f, 13.5f)
            // 10.2 + 27.45 = 37.65, the right end of this band. ShoppingBagCheckIcon runs the same
            // band 0.5 units lower and from right to left.
            relativeHorizontalTo(27.45f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        // 将第二个画笔添加到画笔列表
        paints.add(paint269)
    }

    /**
     * 绘制图标内容
     */
    override fun drawContent(canvas: Canvas) {
        // 设置基础尺寸为48x48
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // 绘制路径2
        canvas.drawPath(shapePath.path, paint269)
    }
}
