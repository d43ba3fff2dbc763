/*
 * Builds one filled path in init and draws it scaled to a 48-unit box. The path holds a first
 * contour from (11.5, 6), an outer outline with a peak near (24, 11.6), and an inner outline that
 * WINDING can leave hollow.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class StarIcon12 : PathDrawable() {

    init {
        with(pathBuilder) {
            // 应用工具函数绘制线条图形
            moveTo(11.5f, 6f)
            IconPathDrawer.drawIconPart66(this);
            IconPathDrawer.drawGlyph045(this);
            IconPathDrawer.drawTinyZigZag(this);
            IconPathDrawer.downStep(this);
            moveTo(25.46f, 11.6f)
            // A 2-radius arc from x 25.46 to 22.54 rounds the peak, symmetric about x = 24.
            relativeArcTo(2f, 2f, 0f, false, false, -2.92f, 0f)
            lineTo(9.84f, 25.12f)
            relativeArcTo(2f, 2f, 0f, false, false, 1.47f, 3.37f);
            IconPathDrawer.drawPath48(this);
            IconPathDrawer.drawLineLong11(this);
            IconPathDrawer.drawShape734(this);
            IconPathDrawer.drawShape353(this);
            IconPathDrawer.drawShape443(this);
            relativeArcTo(2f, 2f, 0f, false, false, 1.45f, -3.37f)
            lineTo(25.45f, 11.6f)
            close()
            moveTo(11.3f, 26.5f)
            // The inner outline's feet at 11.3 and 36.7 sit 12.7 either side of the apex at x =
            // 24. This outline climbs from the left foot to the apex, while the outer one leaves
            // its apex leftward; WINDING needs these opposite senses to leave the inner area
            // unfilled.
            lineTo(24f, 12.96f)
            lineTo(36.7f, 26.5f);
            IconPathDrawer.drawPath72(this);
            IconPathDrawer.drawLineLong13(this);
            IconPathDrawer.drawPath49(this);
            IconPathDrawer.drawBaseSegment(this);
            relativeHorizontalTo(-7.7f)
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
