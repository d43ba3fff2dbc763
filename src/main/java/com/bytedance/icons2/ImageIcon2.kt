/*
 * Records two subpaths into pathBuilder during construction and draws them with the inherited
 * paint after drawScaled(canvas, 48f). The first is a closed outline built around GlyphSegments
 * helpers. The second starts at (19.83, 7.8) and uses drawTopOutline, drawShape295 and
 * drawBellShape, which PenToolIcon's second path also uses.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * 图片图标V2
 */
class ImageIcon2 : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(33.30f, 11.47f)
            GlyphSegments.drawPathStep30(this)
            relativeCubicTo(1.28f, 0f, 2.35f, .94f, 2.5f, 2.17f)
            relativeLineTo(3.04f, 25.43f)
            GlyphSegments.drawBellShape(this)
            GlyphSegments.drawShape295(this)
            close()

            moveTo(19.83f, 7.8f)
            GlyphSegments.drawTopOutline(this)
            relativeMoveTo(12.1f, 15.3f)
            // With radius 2, a chord of 2.83 (about 2 × √2) spans a quarter circle.
            relativeArcTo(2f, 2f, 0f, false, false, -2.83f, 0f)
            lineTo(22f, 30.17f)
            GlyphSegments.appendTwinArc(this)
            GlyphSegments.drawTrailingSegment(this)
            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
