/*
 * Draws a single WINDING path with the inherited paint after drawScaled(canvas, 48f). It holds an
 * outline much like CommentIcon's and a second inner subpath, both in pathBuilder, where
 * CommentIcon splits them across two builders and two paints. The outline is traced with relative
 * steps in the opposite direction to CommentIcon's. The second subpath starts with an absolute
 * move and ends with appendArcCloseFinal.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * 指南针图标
 */
class CompassIcon3 : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(36.37f, 3.61f)
            // From (36.37, 3.61), this arc moves (1.73, 0.73) to (38.10, 4.34). That is the
            // reverse of CommentIcon's first arc, which goes from (38.1, 4.34) back by (-1.72,
            // -0.73).
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 1.73f, 0.73f)
            relativeLineTo(-0.13f, 3.14f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.31f, 0.77f)
            GlyphSegments.drawSmallCurve3(this)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, -0.73f, 1.73f)
            relativeLineTo(-3.14f, -0.14f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.77f, 0.32f)
            relativeLineTo(-1.13f, 1.21f)
            relativeHorizontalTo(1.45f)
            relativeCubicTo(2.6f, 0f, 4.76f, 2.01f, 4.96f, 4.6f)
            relativeLineTo(0.23f, 3.07f)
            relativeLineTo(0.47f, 7.11f)

            // The two side lines around the bottom are mirror slopes. This one descends by (0.73,
            // 10.37); the left side climbs by (0.73, -10.37).
            relativeLineTo(0.73f, 10.37f)
            // This lands at (37.7, 44.0), the right end of the bottom edge that CommentIcon draws
            // from x 10.3. Here it is reached from the right side.
            arcTo(4.97f, 4.97f, 0.0f, false, true, 37.7f, 44.0f)
            GlyphSegments.drawIcon15(this)
            relativeArcTo(4.97f, 4.97f, 0.0f, false, true, -4.96f, -5.33f)
            relativeLineTo(0.73f, -10.37f)

            relativeLineTo(0.76f, -10.17f)
            relativeCubicTo(0f, -0.07f, 0f, -0.14f, 0.02f, -0.20f)
            relativeLineTo(0.52f, -7.16f)
            relativeArcTo(4.97f, 4.97f, 0.0f, false, true, 4.96f, -4.61f)

            GlyphSegments.drawPath66(this)
            GlyphSegments.drawSmallArc7(this)
            relativeVerticalTo(1.98f)
            GlyphSegments.drawTinyCurve4(this)
            GlyphSegments.drawIconPart752(this)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -1.0f, 0.92f)
            relativeLineTo(-0.18f, 2.50f)
            relativeCubicTo(0.21f, -0.02f, 0.64f, -0.03f, 0.64f, -0.03f)
            horizontalTo(32.08f)
            relativeLineTo(0.12f, -2.80f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, -0.32f, -0.76f)
            GlyphSegments.drawAngleCut(this)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, true, 0.73f, -1.73f)
            relativeLineTo(3.14f, 0.13f)
            relativeArcTo(1.0f, 1.0f, 0.0f, false, false, 0.78f, -0.31f)
            relativeLineTo(2.14f, -2.30f)
            close()

            moveTo(18.73f, 21.23f)
            GlyphSegments.drawShape496(this)
            // The two points are 15.92 apart, which is the diameter for radius 7.96, so any such
            // arc is a half circle. Setting the large-arc flag here, where CommentIcon passes
            // false, does not change the arc's size.
            relativeArcTo(7.96f, 7.96f, 0f, true, false, 15.92f, 0f)
            GlyphSegments.drawZigzagRight(this)
            GlyphSegments.appendArcCloseFinal(this)

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
