/*
 * Builds one outline from a long chain of helper calls on the inherited pathBuilder, with a single
 * explicit relativeMoveTo(30, 9), and draws it after drawScaled(canvas, 48f). drawIconPart85,
 * drawPath83 and drawReturnGlyph each appear twice, and every call extends the path from wherever
 * the previous one stopped.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class GridIcon7 : PathDrawable() {
    init {
        pathBuilder.apply {
            drawOpeningShape(pathBuilder)

            // Inside pathBuilder.apply, this is pathBuilder, so passing this or pathBuilder hands
            // the helper the same object.
            drawSmallCapArc(this)

            drawGlyph065(pathBuilder)

            drawIconPart85(this)

            drawGlyph596(pathBuilder)
            drawGlyph235(pathBuilder)

            drawIconPart85(pathBuilder)
            drawLineLong25(pathBuilder)

            drawSquareCorner7(this)

            drawGlyph084(pathBuilder)

            drawIconRing57(pathBuilder)

            drawBaseBar5(pathBuilder)
            drawShape593(pathBuilder)
            drawLineLong23(pathBuilder)
            drawGlyph175(pathBuilder)
            drawNegativeStroke(pathBuilder)
            drawPath83(pathBuilder)
            drawBowl3(pathBuilder)
            drawReturnGlyph(pathBuilder)
            drawGlyph9Close(pathBuilder)



            relativeMoveTo(30.0f, 9.0f)
            drawPath83(pathBuilder)
            drawShape405(pathBuilder)
            drawReturnGlyph(pathBuilder)
            close()

            drawStartAt9x12(pathBuilder)
            drawGlyph045(pathBuilder)
            drawRidgeShape(pathBuilder)
            drawGlyph094(pathBuilder)
            drawLineShortClose(pathBuilder)

            setFillType(Path.FillType.WINDING)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        // 绘制复杂轮廓
        canvas.drawPath(pathBuilder.path, paint)
    }
}
