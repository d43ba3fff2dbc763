/*
 * Records three figures into pathBuilder during construction and draws them with the inherited
 * paint after drawScaled(canvas, 48f). The first is a closed outline that returns to its start
 * (6.9, 8.0). The second is a trapezoid placed by a relative move. The last two open subpaths
 * reuse the same two GlyphSegments helpers as BookIcon4, at different positions.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * 联系人图标
 */
class ContactIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(6.9f, 8.0f)
            GlyphSegments.drawCardCorner(this)
            GlyphSegments.drawCardNotch(this)
            GlyphSegments.drawShape403(this)
            relativeArcTo(2f, 2f, 0f, false, true, 1.95f, 1.57f)
            relativeLineTo(0.99f, 4.43f)
            GlyphSegments.drawGlyph42(this)
            relativeArcTo(2f, 2f, 0f, false, true, 1.9f, 2.63f)
            relativeLineTo(-4.0f, 12.0f)
            arcTo(2f, 2f, 0f, false, true, 38.0f, 26.0f)
            GlyphSegments.drawGlyph15(this)
            relativeLineTo(1.1f, 5.0f)
            GlyphSegments.drawGlyphSmallT(this)
            GlyphSegments.drawFlatBar(this)
            relativeArcTo(2f, 2f, 0f, false, true, -1.95f, -1.57f)
            // The path returns explicitly to the start point, so close() adds no extra edge.
            lineTo(6.9f, 8.0f)
            close()

            // The four steps that follow sum to zero in x (22.46 + 2.67 - 26.9 + 1.77) and in y
            // (-8 + 8). The trapezoid therefore closes exactly where this move lands.
            relativeMoveTo(7.2f, 14.0f)
            relativeHorizontalTo(22.46f)
            relativeLineTo(2.67f, -8.0f)
            relativeHorizontalTo(-26.9f)
            relativeLineTo(1.77f, 8.0f)
            close()

            moveTo(20.0f, 41.0f)
            GlyphSegments.drawIconShape382(this)
            relativeMoveTo(15.0f, 4.0f)
            GlyphSegments.drawDiamondTip(this)

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
