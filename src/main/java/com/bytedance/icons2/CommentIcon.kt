/*
 * Draws two separately painted paths. pathBuilder holds a small closed shape drawn with the
 * inherited paint. outlinePathBuilder holds a larger outline plus an inner closed panel, drawn
 * with fillPaint. Properties and init blocks run in declaration order: the first init block fills
 * pathBuilder, then fillPaint and outlinePathBuilder are created, then the second init block fills
 * the outline and adds fillPaint to paints. drawContent calls drawScaled with 48, then draws the
 * small path before the outline, so the outline covers it wherever the two overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

/**
 * 评论图标
 */
class CommentIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(19.73f, 22.23f)
            GlyphSegments.drawShape210(this)
            // The end point is 15.92 to the right, exactly twice the 7.96 radius. Any arc of that
            // radius between two points that far apart is a half circle.
            relativeArcTo(7.96f, 7.96f, 0f, false, false, 15.92f, 0.0f)
            GlyphSegments.drawZigzagRight(this)
            close()

            fillType = Path.FillType.WINDING
        }
    }

    /**
     * The second init block reads this field and outlinePathBuilder, so both must stay declared
     * above that block for initialization order to hold.
     */
    private val fillPaint = Paint()
    private val outlinePathBuilder = PathBuilder()

    init {
        outlinePathBuilder.apply {
            moveTo(38.1f, 4.34f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.72f, -.73f)
            relativeLineTo(-2.15f, 2.3f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.78f, 0.31f)
            relativeLineTo(-3.14f, -0.13f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.72f, 1.73f)
            GlyphSegments.drawSmallCurve3(this)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.3f, 0.77f)
            relativeLineTo(-0.11f, 2.78f)
            horizontalTo(11.78f)
            relativeSmoothCubicTo(-0.43f, 0.02f, -0.64f, 0.05f, false)
            relativeLineTo(0.19f, -2.51f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.99f, -0.92f)
            GlyphSegments.drawIconPath464(this)
            verticalTo(7.16f)
            GlyphSegments.drawDiagonalNub(this)
            GlyphSegments.drawIconPart752(this)
            relativeArcTo(4.97f, 4.97f, 0.0f, false, false, -4.96f, 4.61f)
            // These three steps drop 7.15 + 0.21 + 10.17 = 17.53 in y while moving 0.52 + 0.02 +
            // 0.76 = 1.30 left, forming the upper left side as a shallow slant.
            relativeLineTo(-0.52f, 7.15f)
            relativeLineTo(-0.02f, 0.21f)
            relativeLineTo(-0.76f, 10.17f)
            GlyphSegments.drawSideCurve(this)
            relativeLineTo(-0.76f, 10.37f)
            // The bottom edge runs from x 10.3 to 10.3 + 27.4 = 37.7. That puts it 13.7 either
            // side of x 24, half the 48 passed to drawScaled.
            arcTo(4.97f, 4.97f, 0.0f, false, false, 10.3f, 44.0f)
            relativeHorizontalTo(27.4f)
            relativeArcTo(4.97f, 4.97f, 0.0f, false, false, 4.97f, -5.33f)
            lineTo(41.9f, 28.3f)
            GlyphSegments.drawSideCurve(this)
            relativeLineTo(-0.53f, -7.1f)
            GlyphSegments.drawSideStep(this)
            relativeLineTo(-0.23f, -3.07f)
            relativeArcTo(4.97f, 4.97f, 0.0f, false, false, -4.96f, -4.6f)
            horizontalTo(34.8f)
            relativeLineTo(1.13f, -1.22f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.77f, -0.32f)
            relativeLineTo(3.15f, 0.14f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.72f, -1.73f)
            GlyphSegments.drawAngleCut(this)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.31f, -0.77f)
            relativeLineTo(0.14f, -3.14f)
            close()

            // The inner panel starts at (11.79, 17.5), and its top edge runs 24.41 units to x
            // 36.2. Both subpaths here use WINDING, so whether the panel shows as a hole depends
            // on its direction compared with the outer outline.
            moveTo(11.79f, 17.5f)
            horizontalTo(36.2f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 1.0f, 0.92f)
            relativeLineTo(0.18f, 2.48f)
            GlyphSegments.drawNickMinute(this)
            relativeLineTo(1.3f, 18.04f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.98f, 1.07f)
            GlyphSegments.drawIcon15(this)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -1.0f, -1.07f)
            relativeLineTo(1.5f, -20.62f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.98f, -0.82f)
            close()
            fillType = Path.FillType.WINDING
        }

        // 第二条路径使用独立画笔，登记到 paints 中
        paints.add(fillPaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
        canvas.drawPath(outlinePathBuilder.toPath(), fillPaint)
    }
}
