/*
 * Builds one closed contour in a 48-unit space, interleaving inline absolute and relative segments
 * with shared IconPathDrawer helpers. It is drawn with the inherited paint after 48 is passed to
 * drawScaled. Inline relative segments continue from wherever the previous call stopped, so the
 * order of the helper calls matters.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShapeIconOne2 : PathDrawable() {
    /**
     * Raw icon size: 48
     */
    init {
        pathBuilder.run {
            // On a builder with no points yet, this move is measured from the origin and lands at
            // (43.41, 17.41). The line after it then reaches (30.12, 30.71).
            relativeMoveTo(43.41f, 17.41f)
            relativeLineTo(-13.29f, 13.3f)
            IconPathDrawer.drawGlyphTailB(this)
            IconPathDrawer.appendVerticalTwentyFive(this)
            relativeCubicTo(-3.4f, 0.0f, -5.82f, 0.0f, -7.72f, 0.16f)
            relativeCubicTo(-1.88f, 0.15f, -3.07f, 0.44f, -4.02f, 0.93f)
            IconPathDrawer.drawArcTick(this)
            relativeCubicTo(-0.49f, 0.95f, -0.78f, 2.14f, -0.93f, 4.02f)
            cubicTo(8.0f, 29.38f, 8.0f, 31.81f, 8.0f, 35.2f)
            IconPathDrawer.drawArcFromOffset43(this)
            IconPathDrawer.drawInnerHook(this)
            IconPathDrawer.drawSegment22(this)
            relativeCubicTo(0.0f, -3.28f, 0.0f, -5.87f, 0.17f, -7.95f)
            relativeCubicTo(0.17f, -2.13f, 0.53f, -3.9f, 1.36f, -5.52f)
            relativeArcTo(14.0f, 14.0f, 0.0f, false, true, 6.11f, -6.11f)
            relativeArcTo(14.4f, 14.4f, 0.0f, false, true, 5.52f, -1.36f)
            cubicTo(19.24f, 14.0f, 21.83f, 14.0f, 25.1f, 14.0f)
            // The absolute cubic ends at (25.1, 14.0), so this run reaches (37.16, 14.0) before
            // lineTo(27.3, 4.12).
            relativeHorizontalTo(12.06f)
            lineTo(27.3f, 4.12f)
            IconPathDrawer.drawDiamondPoint(this)
            IconPathDrawer.drawGlyph276(this)
            IconPathDrawer.drawArcDrop(this)
            close()

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) = canvas.run {
        drawScaled(this, 48f)
        drawPath(
                pathBuilder.path,
                paint
        )
    }
}
