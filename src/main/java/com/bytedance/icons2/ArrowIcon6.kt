/*
 * Builds one filled outline in the constructor from pathBuilder commands and helper calls, then
 * paints it with the inherited paint after drawScaled(canvas, 48f); every coordinate it uses stays
 * within 0 to 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ArrowIcon6 : PathDrawable() {
    init {
        pathBuilder.moveTo(15.5f, 5f)
        pathBuilder.drawStepPattern15()
        pathBuilder.drawRiseFifteen()
        pathBuilder.drawHandle2()
        pathBuilder.moveTo(10f, 15f)
        pathBuilder.drawLetterBar()
        pathBuilder.drawArcWideStep()
        pathBuilder.drawLineNeg3()
        // Together with the later relativeLineTo(-2f, -26f), this goes out and back over the same
        // 26-unit height.
        pathBuilder.relativeLineTo(-2f, 26f)
        pathBuilder.traceIconPath03()
        pathBuilder.relativeLineTo(-2f, -26f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(7.5f, 6f)
        pathBuilder.drawGlyph455()
        pathBuilder.relativeMoveTo(9f, 0f)
        pathBuilder.drawGlyph455()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
