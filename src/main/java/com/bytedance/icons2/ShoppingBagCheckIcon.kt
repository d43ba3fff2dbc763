/*
 * Builds two paths in init and draws them scaled to a 48-unit box. pathBuilder holds only a short
 * tail stroke drawn with the inherited paint. shapePath holds the main outline, an inner contour
 * and a top band, drawn with paint270. drawPathStep27, drawGlyph594 and drawTailSegment are shared
 * with ProfileIcon14.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ShoppingBagCheckIcon : PathDrawable() {
    private val paint270 = Paint()
    // 定义第二个路径构造器，用于绘制形状部分
    private val shapePath = PathBuilder()

    init {
        with(pathBuilder) {
            // 应用工具函数绘制线条图形
            relativeMoveTo(22.38f, 31.95f)
            relativeLineTo(-2.8f, -2.8f)
            IconPathDrawer.drawTailSegment(this);

            setFillType(Path.FillType.WINDING)
        }

        // 初始化第二个路径
        with(shapePath) {
            moveTo(5f, 39f)
            IconPathDrawer.drawCrossArm(this);
            IconPathDrawer.drawPathPart42(this);
            IconPathDrawer.drawGlyph4Arc(this);
            IconPathDrawer.drawPathStep27(this);
            arcTo(4f, 4f, 0f, false, false, 5f, 15.08f)
            IconPathDrawer.drawDiagonalThirtyNine(this);
            relativeMoveTo(3.8f, 0f)
            verticalTo(17.8f)
            IconPathDrawer.drawGlyph08(this);
            IconPathDrawer.drawGlyph594(this);
            // The 0.2-radius arcs, turning by (-0.2, 0.2) and then (-0.2, -0.2), give the inner
            // contour rounded corners.
            relativeArcTo(0.2f, 0.2f, 0f, false, true, -0.2f, 0.2f)
            IconPathDrawer.drawGlyph094(this);
            relativeArcTo(0.2f, 0.2f, 0f, false, true, -0.2f, -0.2f)
            close()
            moveTo(31.4f, 9.83f)
            lineTo(37.65f, 14f)
            // Runs from (37.65, 14) back to x = 10.2. ShoppingBagIcon10 traces the same band 0.5
            // units higher and in the opposite direction.
            horizontalTo(10.2f)
            relativeLineTo(5.95f, -4.16f)
            relativeArcTo(0.2f, 0.2f, 0f, false, true, 0.11f, -0.04f)
            IconPathDrawer.tracePommel(this);
            relativeArcTo(0.2f, 0.2f, 0f, false, true, 0.11f, 0.03f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        // 将第二个画笔添加到画笔列表
        paints.add(paint270)
    }

    /**
     * 绘制图标内容
     */
    override fun drawContent(canvas: Canvas) {
        // 设置基础尺寸为48x48
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // 绘制路径2
        canvas.drawPath(shapePath.path, paint270)
    }
}
