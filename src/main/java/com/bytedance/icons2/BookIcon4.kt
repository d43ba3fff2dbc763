/*
 * Builds a vector figure once, in the constructor, and draws it on every drawContent call. The
 * init block writes into the inherited pathBuilder, mixing direct commands with GlyphSegments
 * helpers that append to the same builder. It records one closed outline and then two open
 * subpaths, each started by an absolute moveTo. drawContent calls drawScaled with 48 before
 * drawing the path with the inherited paint.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

/**
 * 书籍图标
 */
class BookIcon4 : PathDrawable() {

    init {
        pathBuilder.apply {
            moveTo(3.0f, 8.0f)
            GlyphSegments.drawLine3_9(this)
            relativeLineTo(5.65f, 25.43f)
            arcTo(2f, 2f, 0f, false, false, 14.5f, 35f)
            GlyphSegments.drawGlyph37(this)
            GlyphSegments.appendBracketUp(this)
            horizontalTo(16.1f)
            lineTo(15.0f, 26f)
            GlyphSegments.traceWeir(this)
            relativeArcTo(2f, 2f, 0f, false, false, 1.9f, -1.37f)
            relativeLineTo(4.0f, -12.0f)
            arcTo(2f, 2f, 0f, false, false, 42.0f, 10.0f)
            horizontalTo(11.44f)
            // horizontalTo keeps y at 10.0, where the arc ending at (42, 10) left it, so this step
            // lands at (10.45, 5.57). The next arc moves (-1.95, -1.57) to (8.5, 4.0). This is the
            // same corner ContactIcon traces in the opposite direction.
            relativeLineTo(-0.99f, -4.43f)
            arcTo(2f, 2f, 0f, false, false, 8.5f, 4.0f)
            GlyphSegments.drawTurnedArrowC(this)
            close()

            moveTo(16.0f, 45.0f)
            GlyphSegments.drawDiamondTip(this)
            moveTo(39.0f, 41.0f)
            GlyphSegments.drawIconShape382(this)

            fillType = Path.FillType.WINDING
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.toPath(), paint)
    }
}
