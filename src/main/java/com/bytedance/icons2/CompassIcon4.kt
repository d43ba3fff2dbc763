/*
 * Builds one closed filled outline from helper segments and two radius-2 rounded corners, and
 * draws it with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class CompassIcon4 : PathDrawable() {
    init {
        pathBuilder.moveTo(16.2f, 16f)
        pathBuilder.drawGlyph074()
        pathBuilder.drawSharpTurn()
        pathBuilder.drawGlyph626()
        pathBuilder.drawSquareMark()
        pathBuilder.drawGlyph255()
        pathBuilder.drawLineLong11()
        pathBuilder.appendCornerFrame()
        pathBuilder.drawTailTick()
        pathBuilder.relativeLineTo(18.13f, 8.77f)
        // The radius-2 arcs round two corners; lineTo(16.2f, 16f) then returns to the starting
        // point, so close() adds no segment.
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, 2.87f, -1.8f)
        pathBuilder.verticalTo(7.19f)
        pathBuilder.relativeArcTo(2f, 2f, 0f, false, false, -2.87f, -1.8f)
        pathBuilder.lineTo(16.2f, 16f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
