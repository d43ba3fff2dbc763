/*
 * Builds one even-odd outline when the object is created, from shared helpers plus one direct
 * contour, and draws it with the inherited paint after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class LayerIcon : PathDrawable() {

    init {
        pathBuilder.apply {
            drawGlyph307(pathBuilder)
            drawIconPart07(pathBuilder)
            drawLoopCurve2(pathBuilder)
            drawGlyph502(pathBuilder)
            drawMultiArcLoop(pathBuilder)

            // This contour runs from (7, 29.29) down to (7, 34.1), through a helper, 19.69 units
            // right, and up to (17.67, 24.45). A radius-4 arc then takes it to (11.96, 24.37), and
            // it returns to the start.
            moveTo(7f, 29.29f)
            relativeVerticalTo(4.81f)
            drawIconPath143(pathBuilder)
            relativeHorizontalTo(19.69f)
            lineTo(17.67f, 24.45f)
            relativeArcTo(4f, 4f, 0f, false, false, -5.71f, -0.08f)
            lineTo(7f, 29.29f)
            close()
            drawClosingPart(pathBuilder)
            fillType = Path.FillType.EVEN_ODD
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas,48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}
