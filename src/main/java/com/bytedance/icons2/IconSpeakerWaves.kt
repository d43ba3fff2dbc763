/*
 * Paints two layers: the main path with the inherited paint, then outlinePath from drawDoubleRing2
 * with outlinePaint, which, drawn second, covers the first where they overlap.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class IconSpeakerWaves : PathDrawable() {

    private val outlinePaint = Paint()
    private val outlinePath = PathBuilder()

    init {
        pathBuilder.relativeMoveTo(25.41f, 30.41f)
        pathBuilder.relativeLineTo(9.3f, -9.29f)
        GlyphSegments.drawCrossArc2(pathBuilder)
        pathBuilder.lineTo(24f, 26.17f)
        GlyphSegments.drawChevronReturn(pathBuilder)
        pathBuilder.fillType = Path.FillType.WINDING
        GlyphSegments.drawDoubleRing2(outlinePath)
        outlinePath.fillType = Path.FillType.WINDING
        // Puts outlinePaint in the inherited paints list alongside paint, so whatever the base
        // class does with that list also covers it.
        paints.add(outlinePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(outlinePath.path, outlinePaint)
    }
}
