/*
 * Builds two separate paths in init and draws each with its own paint after scaling to a 48-unit
 * box. pathBuilder is drawn with the inherited paint and holds the main outline plus a small
 * separate contour near the left edge. shapePath is drawn with paint271 and holds a contour that
 * starts at (39, 28). Helpers such as drawClosingSegment, drawLineNeg3 and drawIconPath122 are
 * shared with other icons in this package, so editing them changes those icons too.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class FolderIcon12 : PathDrawable() {
    /**
     * A default Paint, registered in the inherited paints list during init and used only for
     * shapePath.
     */
    private val paint271 = Paint()
    // 定义第二个路径构造器，用于绘制形状部分
    private val shapePath = PathBuilder()

    init {
        with(pathBuilder) {
            // 应用工具函数绘制线条图形
            moveTo(15f, 5f)
            IconPathDrawer.drawShape672(this);
            IconPathDrawer.drawGlyph074(this);
            IconPathDrawer.traceIconPath32(this);
            IconPathDrawer.drawIconPart71(this);
            IconPathDrawer.drawGlyph7Arc(this);
            relativeVerticalTo(-9.88f)
            arcTo(41f, 41f, 0f, false, false, 21f, 28f)
            relativeCubicTo(7.57f, 0f, 13.5f, -2.18f, 16.25f, -3.4f)
            arcTo(4.7f, 4.7f, 0f, false, false, 40f, 20.25f);
            IconPathDrawer.traceIconPath68(this);
            IconPathDrawer.drawLineNeg3(this);
            IconPathDrawer.drawNarrowLoop(this);
            IconPathDrawer.drawClosingSegment(this);
            // This is a relative move made right after a helper-built contour, so the new
            // subpath's origin depends on where drawClosingSegment leaves the current point.
            relativeMoveTo(13f, 7f)
            IconPathDrawer.drawGlyph14(this);
            IconPathDrawer.hookShape(this);
            IconPathDrawer.drawPlusTab(this);
            moveTo(6.09f, 20.8f)
            lineTo(6f, 20.78f)
            IconPathDrawer.drawShape082(this);
            IconPathDrawer.drawStripTop(this);
            relativeVerticalTo(3.26f)
            relativeCubicTo(0f, 0.37f, -0.19f, 0.6f, -0.38f, 0.68f)
            arcTo(36.66f, 36.66f, 0f, false, true, 9.38f, 22.1f)
            // The arc ends at 9.38 - 3.3 = 6.08 and 22.1 - 1.3 = 20.8, beside the (6.09, 20.8)
            // start, and close() draws the remaining join.
            relativeArcTo(32.28f, 32.28f, 0f, false, true, -3.3f, -1.3f)
            close()
            setFillType(Path.FillType.WINDING)
        }

        // 初始化第二个路径
        with(shapePath) {
            moveTo(39f, 28f)
            IconPathDrawer.drawZigzagMark(this);
            IconPathDrawer.drawLineNeg7(this);
            IconPathDrawer.drawIconPath122(this);
            IconPathDrawer.traceAnchor(this);
            IconPathDrawer.drawLineSeven(this);
            IconPathDrawer.drawIconPath472(this);
            IconPathDrawer.drawIconPart032(this);
            close()
            setFillType(Path.FillType.WINDING)
        }

        // 将第二个画笔添加到画笔列表
        paints.add(paint271)
    }

    /**
     * 绘制图标内容
     */
    override fun drawContent(canvas: Canvas) {
        // 设置基础尺寸为48x48
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        // 绘制路径2
        canvas.drawPath(shapePath.path, paint271)
    }
}
