/*
 * Builds one filled outline in init and paints it scaled to a 48-unit box. Most of the outline
 * comes from shared IconPathDrawer helpers, with a few inline segments between them, and
 * drawContent only replays the finished path.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CartIcon8 : PathDrawable() {

    init {
        with(pathBuilder) {
            // 应用工具函数绘制线条图形
            IconPathDrawer.drawWideBar(this);
            IconPathDrawer.drawDiagonalArc5(this);
            IconPathDrawer.drawLongStub2(this);
            relativeArcTo(2f, 2f, 0f, false, false, 3.26f, 1.55f)
            relativeLineTo(12.1f, -9.84f)
            // A 1-radius arc with offset (1.27, 0) joins the two 12.1-long legs. One leg rises by
            // 9.84 and the other falls by 9.84, so they meet at a rounded peak and end level with
            // where they began.
            relativeArcTo(1f, 1f, 0f, false, true, 1.27f, 0f)
            relativeLineTo(12.1f, 9.84f)
            arcTo(2f, 2f, 0f, false, false, 40f, 41.8f)
            IconPathDrawer.drawArrowHead4(this);
            IconPathDrawer.drawTrailingSegment(this);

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
