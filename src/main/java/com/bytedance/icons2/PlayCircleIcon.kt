/*
 * Builds one filled path in init from a helper-drawn outline, a circle and an inner mark, and
 * draws it scaled to a 48-unit box. The first command is a helper call with no moveTo here, so the
 * first contour's start point comes from drawIconShape252 or from the builder's initial point.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class PlayCircleIcon : PathDrawable() {

    init {
        with(pathBuilder) {
            IconPathDrawer.drawIconShape252(this);
            IconPathDrawer.drawShapeRai(this);
            IconPathDrawer.traceHinge(this);
            IconPathDrawer.drawGlyph176(this);
            IconPathDrawer.drawClosingSegment(this);
            relativeMoveTo(21f, 0f)
            IconPathDrawer.drawLineNeg3(this);
            IconPathDrawer.drawSquareCorner6(this);
            IconPathDrawer.drawArcSegment(this);
            IconPathDrawer.drawGlyph684(this);
            IconPathDrawer.drawCornerCurve(this);
            IconPathDrawer.drawLineLong17(this);
            IconPathDrawer.drawIcon282(this);
            relativeHorizontalTo(10.23f)
            relativeCubicTo(0.66f, 0f, 1.14f, -0.63f, 1.02f, -1.28f)
            arcTo(15f, 15f, 0f, false, true, 39.5f, 20.04f)
            relativeCubicTo(0.7f, 0.27f, 1.5f, -0.22f, 1.5f, -0.97f)
            IconPathDrawer.drawIconShape012(this);
            close()
            relativeMoveTo(9f, 23f)
            // The radius of 11 equals half the 22-unit chord, so both arcs are half circles
            // centred 11 to the left of the start point and together trace a full circle.
            relativeArcTo(11f, 11f, 0f, true, false, -22f, 0f)
            relativeArcTo(11f, 11f, 0f, false, false, 22f, 0f)
            close()
            // Measured from that circle's start point, this move lands 1 unit left of and 7 units
            // above its centre, which is inside the circle.
            relativeMoveTo(-12f, -7f)
            IconPathDrawer.drawIcon42(this);
            IconPathDrawer.drawRingSegments(this);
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
