/*
 * Records one WINDING path into pathBuilder during construction and draws it with the inherited
 * paint after drawScaled(canvas, 48f). Most of the geometry comes from GlyphSegments helpers that
 * ScissorsIcon2 shares, in the same order, with nearly equal numbers between them.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * 重做图标
 */
class RedoIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            // No moveTo precedes this call, so the path's starting point is whatever
            // drawIconPath262 sets.
            GlyphSegments.drawIconPath262(this)
            relativeLineTo(2.48f, -2.48f)
            GlyphSegments.drawArcStem2(this)
            GlyphSegments.drawIconShape55(this)
            relativeLineTo(27.46f, -9.46f)
            relativeArcTo(2.0f, 2.0f, 0.0f, false, false, 0.76f, -3.3f)
            GlyphSegments.drawShape79(this)

            GlyphSegments.drawComplexOutline3(this)
            GlyphSegments.drawSmallSquare2(this)
            GlyphSegments.drawTailSegment(this)
            close()

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
