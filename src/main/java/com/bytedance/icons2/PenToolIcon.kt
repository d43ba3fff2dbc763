/*
 * Draws two paths with separate paints. pathBuilder is WINDING and drawn with the inherited paint.
 * tipPathBuilder is EVEN_ODD and drawn with fillPaint, which is added to paints. Properties and
 * init blocks run in declaration order, so fillPaint and tipPathBuilder exist before the second
 * init block fills them. drawContent calls drawScaled with 48, then draws pathBuilder first, so
 * tipPathBuilder is painted over it.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * 钢笔工具图标
 */
class PenToolIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            // The path opens with a relative move instead of moveTo, so its start point depends on
            // how PathBuilder handles a relative move on an empty builder.
            relativeMoveTo(24.37f, 19.35f)
            relativeLineTo(1.58f, 4.88f)
            GlyphSegments.drawComplexCurve(this)
            relativeArcTo(0.91f, 0.91f, 0f, false, true, -1.4f, 1.02f)
            GlyphSegments.drawDoubleCurve(this)
            lineTo(19.0f, 30.53f)
            GlyphSegments.drawHookCurve5(this)
            fillType = Path.FillType.WINDING
        }
    }

    /**
     * The second init block uses this field and tipPathBuilder, so both must stay declared above
     * that block.
     */
    private val fillPaint = Paint()
    private val tipPathBuilder = PathBuilder()

    init {
        tipPathBuilder.apply {
            moveTo(31.47f, 5.48f)
            GlyphSegments.drawShape295(this)
            GlyphSegments.drawLine3_6(this)
            relativeCubicTo(1.29f, 0f, 2.36f, .93f, 2.5f, 2.16f)
            relativeLineTo(3.05f, 25.43f)
            GlyphSegments.drawBellShape(this)
            close()

            moveTo(19.82f, 7.8f)
            GlyphSegments.drawTopOutline(this)
            relativeMoveTo(11.46f, 11.18f)
            arcTo(2f, 2f, 0f, false, true, 29.26f, 17f)
            GlyphSegments.drawLineShortA(this)
            GlyphSegments.appendMoveEighteen(this)
            GlyphSegments.drawRowSeventeen(this)
            relativeArcTo(2f, 2f, 0f, false, true, -2.02f, 1.97f)
            arcTo(2f, 2f, 0f, false, true, 14.69f, 17f)
            GlyphSegments.drawLineShortA(this)
            GlyphSegments.drawIconShape192(this)
            lineTo(9.56f, 39.5f)
            // The two bottom corners mirror each other. This arc moves (2.33, 2.54), and the cubic
            // two lines below ends at (2.33, -2.54).
            relativeArcTo(2.31f, 2.31f, 0f, false, false, 2.33f, 2.54f)
            GlyphSegments.drawPathPart14(this)
            relativeCubicTo(1.4f, 0f, 2.48f, -1.18f, 2.33f, -2.54f)
            relativeLineTo(-2.9f, -24.1f)
            GlyphSegments.drawIconShape192(this)
            GlyphSegments.drawRowSeventeen(this)
            relativeArcTo(2f, 2f, 0f, false, true, -2.03f, 1.97f)
            close()
            // Each builder carries its own fill type: this one is EVEN_ODD, while pathBuilder
            // stays WINDING.
            fillType = Path.FillType.EVEN_ODD
        }

        // 第二条路径使用独立画笔，登记到 paints 中
        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
        canvas.drawPath(tipPathBuilder.toPath(), fillPaint)
    }
}
